/*
 * Turns fixed dp gaps into pixels with the system display density, rounding to the nearest pixel.
 */
package spacing

import android.content.res.Resources

/**
 * Half the gap between the two columns of the detail grid (6dp each side, 12dp between cells).
 */
class SpacingInitializer : () -> Int {
    /**
     * Adding 0.5 before truncating rounds the value; at density 2.75, 6dp is 16.5 and becomes 17
     * px.
     */
    override fun invoke(): Int = (6 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}

/**
 * Gap above every cell of the detail grid (12dp).
 */
object TopSpacingInitializer : () -> Int {
    override fun invoke(): Int = (12 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
