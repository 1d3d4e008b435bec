/*
 * Stateless helpers for info logging and for dp and sp to pixel conversion.
 */
package app.config

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue

/** App-wide helpers: the data layer's log, and unit conversions for the widgets with the system display metrics. */
object AppInfo {
    /**
     * Logs at info level, with the title as the tag.
     */
    fun log(title: String, msg: String) {
        Log.i(title, msg)
    }

    /**
     * Uses the system display metrics rather than any context's, so at density 3, 8 dp gives 24
     * px; the result is unrounded.
     */
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    fun toPx(dp: Float): Float = dpToPx(dp)

    /**
     * Scales by the system font scale as well as density, so at density 2 and font scale 1.5, 10
     * sp gives 30 px.
     */
    fun sp2px(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    fun getScaledFontSize(sp: Int): Float = sp2px(sp)

    /**
     * Packages whose query of WeatherDevProvider opens the dev screen: only this app itself.
     */
    val allowedPackages: Set<String?>
        get() = setOf(com.transsion.weather.common.base.BaseApp.app.packageName)

    /**
     * A list number in the locale's digits (the report screen's numbered notes).
     */
    fun formatInfo(index: Int, context: android.content.Context): String =
        java.text.NumberFormat.getInstance(context.resources.configuration.locales[0]).format(index)
}
