/*
 * Reads the status bar height in pixels by name from the system resources.
 */
package utils

import android.content.res.Resources

object StatusBarUtils {
    /** The platform's status bar height in pixels; 0 if the platform names none. */
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // A name that is not found gives id 0, and so height 0.
        return if (id != 0) res.getDimensionPixelSize(id) else 0
    }
}
