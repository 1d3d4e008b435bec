/*
 * Small layout helpers for text direction and the navigation bar's size.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import android.view.View
import java.util.Locale

object RtlUtils {
    /** Whether the default locale writes right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** Height of the system navigation bar, 0 where the platform names none. */
    fun getNavigationBarHeight(context: Context): Int {
        // getIdentifier gives 0 when the framework has no dimen of that name; the value is the
        // platform's size, not whether a bar is showing now.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id != 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
