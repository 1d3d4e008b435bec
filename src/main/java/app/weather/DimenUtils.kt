/*
 * Pixel sizes from dp, plus a pt scale tied to the screen width.
 */
package app.weather

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** Sizes measured against a 360-unit wide design. */
object DimenUtils {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Sets the dpi that pt units use, so that one pt is 1/360 of the screen width
     * (TWActivity passes widthPixels * 72 / 360).
     */
    fun applyDensity(resources: Resources, xdpi: Float) {
        // This changes the shared DisplayMetrics, so every later pt conversion uses it: width 1080
        // gives xdpi 216, so 1 pt is 216 / 72 = 3 px and 360 pt is 1080 px.
        resources.displayMetrics.xdpi = xdpi
    }

    /** dp in whole pixels of this context's display. */
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** dp in whole pixels of the system display (for code that has no context). */
    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
