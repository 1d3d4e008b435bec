/*
 * Keeps one mutable string in a process-wide singleton.
 */
package app.util2

object TextHolder {
    var value = ""
}
