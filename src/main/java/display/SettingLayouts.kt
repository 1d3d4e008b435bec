/*
 * Reads the navigation bar height from the platform's own resources, not the app's.
 */
package display

import android.content.res.Resources

/**
 * Heights shared by the settings screens.
 */
object SettingLayouts {
    /**
     * The spacer under the notification settings: the navigation bar's height, which the
     * edge-to-edge screen (ImmersiveAction) draws over; 0 when the system names none.
     */
    fun contentHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier gives 0 for a name it cannot find, so only an id above 0 is read; for
        // example, 48dp at density 3 gives 144 px.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
