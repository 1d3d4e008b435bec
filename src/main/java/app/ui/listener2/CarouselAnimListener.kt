/*
 * Drives a carousel transition frame by frame from a ValueAnimator's float value. It can
 * cross-fade the incoming and outgoing views, then passes a width-or-offset value and an
 * interpolated height to the carousel's onScaleAnimationListener, if one is set.
 */
package app.ui.listener2

import android.animation.ValueAnimator
import android.view.View
import com.transsion.weather.app.ui.view.CarouselView

class CarouselAnimListener(
    private val fade: Boolean,
    private val carousel: CarouselView,
    private val viewIn: View,
    private val viewOut: View,
    private val horizontal: Boolean,
    private val distance: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value must be a Float, or the cast throws. Fade and size both treat it as
     * running from 0 to 1.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Float
        val fadeV = currentValue
        if (fade) {
            // The first half fades viewOut out and the second half fades viewIn in. At 0.25,
            // viewOut is 0.5 and viewIn is 0. At 0.75, viewIn is 0.5. At exactly 0.5 both are 0.
            if (fadeV > 0.5f) {
                viewIn.alpha = (fadeV - 0.5f) * 2
                viewOut.alpha = 0f
            } else {
                viewIn.alpha = 0f
                viewOut.alpha = 1 - 2f * fadeV
            }
        }

        val w = viewIn.width
        val h = viewIn.height
        val w0 = viewOut.width
        val h0 = viewOut.height
        // Linear interpolation from viewOut's size to viewIn's size. For example, w0=100, w=200
        // and value 0.3 give 130.
        val w1 = w0 + (w - w0) * currentValue
        val h1 = h0 + (h - h0) * currentValue
        val listener = carousel.onScaleAnimationListener
        // Horizontal passes distance scaled by the value, so distance 400 at 0.25 gives 100.
        // Otherwise it passes the interpolated width. The height is interpolated in both cases.
        val scrPercent = if (horizontal) {
            (distance * currentValue).toInt()
        } else {
            w1.toInt()
        }
        listener?.onScale(scrPercent, h1.toInt())
    }
}
