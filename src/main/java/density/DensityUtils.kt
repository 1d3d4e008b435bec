/*
 * Overwrites the given context's display metrics so that the width in pixels divided by 360
 * becomes the density. A 1080-pixel-wide screen gets density 3.0 and 480 dpi, and landscape gives
 * a larger density. The text ratio is kept, so a second call keeps the same font scale.
 */
package density

import android.content.Context

/** Density adaptation: dp are scaled so that the screen is 360 dp wide. */
object DensityUtils {
    private const val DESIGN_WIDTH_DP = 360f

    fun adapt(context: Context) {
        val metrics = context.resources.displayMetrics
        val systemMetrics = context.applicationContext.resources.displayMetrics
        val density = metrics.widthPixels / DESIGN_WIDTH_DP
        // Text keeps the user's font scale.
        val fontScale = systemMetrics.scaledDensity / systemMetrics.density
        metrics.density = density
        metrics.scaledDensity = density * fontScale
        metrics.densityDpi = (density * 160).toInt()
    }
}
