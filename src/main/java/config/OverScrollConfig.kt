/*
 * A mutable app-wide flag, on by default, that any code may change at run time.
 */
package config

/** Whether the home pager bounces at its first and last page. */
object OverScrollConfig {
    var enabled = true
}
