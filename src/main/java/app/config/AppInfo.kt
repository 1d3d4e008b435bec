package app.config

import android.content.res.Resources
import android.util.TypedValue

/**
 * Unit conversions for the widgets, with the system display metrics.
 */
object AppInfo {

    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    fun toPx(dp: Float): Float = dpToPx(dp)

    fun sp2px(sp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), Resources.getSystem().displayMetrics)

    fun getScaledFontSize(sp: Int): Float = sp2px(sp)
}
