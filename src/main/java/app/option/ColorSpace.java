/*
 * Lists the two selectable color spaces: SRGB and DISPLAY_P3.
 */
package app.option;

public enum ColorSpace {
    SRGB,
    DISPLAY_P3
}
