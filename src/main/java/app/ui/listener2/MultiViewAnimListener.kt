/*
 * Applies a ValueAnimator's float on each frame to one of three view types, chosen by kind: a
 * WarningView's alpha, a WeatherRefreshLayout's content offset and title layout, or an
 * OSLoadingView's u with a redraw request.
 */
package app.ui.listener2

import android.animation.ValueAnimator
import android.view.View
import com.transsion.weather.app.ui.view.WarningView
import com.transsion.weather.app.view.WeatherRefreshLayout
import com.transsion.widgetslib.view.OSLoadingView

class MultiViewAnimListener(private val view: View, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Only 0 and 1 are named, and every other kind falls to the OSLoadingView branch. A view
        // that does not match its branch's type makes the cast throw.
        when(kind){
            0 -> { (view as WarningView).alpha = animation.animatedValue as Float }
            1 -> {
                (view as WeatherRefreshLayout).run {
                    val floatValue = animation.animatedValue as Float
                    // When layoutContent is null, the translation is skipped but
                    // refreshTitleLayout still gets the same value.
                    layoutContent?.translationY=floatValue
                    refreshTitleLayout(floatValue)
                }
            }
            else -> {
                (view as OSLoadingView).run {
                    u = animation.animatedValue as Float
                    invalidate()
                }
            }
        }
    }
}
