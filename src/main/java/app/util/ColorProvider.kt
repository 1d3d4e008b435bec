/*
 * Returns null on every call, so callers always use their fallback colour.
 */
package app.util

/**
 * The widget text colour a custom OS theme sets; this build knows of none, so callers fall back
 * to the wallpaper-based colour.
 */
object ColorProvider {
    fun getCustomTextColor(): Int? = null
}
