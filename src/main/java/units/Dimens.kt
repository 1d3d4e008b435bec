/*
 * Multiplies dp by the system display density without rounding; for example, 10dp at density 2.5
 * is 25f.
 */
package units

import android.content.res.Resources

/**
 * dp to pixels on the device's display.
 */
object Dimens {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPxF(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
