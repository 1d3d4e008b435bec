/*
 * Two decode pixel-format preferences: PREFER_ARGB_8888 or PREFER_RGB_565.
 */
package app.option;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
