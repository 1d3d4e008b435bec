/*
 * Reads a platform dimension by name from the system resources, not the app's.
 */
package screen

import android.content.res.Resources

/**
 * Sizes of the system bars.
 */
object ScreenUtils {
    /**
     * The navigation bar height the system declares, 0 when it declares none.
     */
    fun navigationBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // A name that is not found gives id 0, which takes the 0 branch.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
