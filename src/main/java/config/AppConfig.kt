/*
 * A mutable app-wide flag, off by default, that any code may change at run time.
 */
package config

/** Whether empty pages show the static no-data image in place of the animation. */
object AppConfig {
    var useStaticEmptyImage = false
}
