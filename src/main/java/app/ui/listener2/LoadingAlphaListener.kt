/*
 * Applies a ValueAnimator's float on each frame, either as a WarningView's alpha or as an
 * OSLoadingView's u followed by a redraw request, chosen by kind.
 */
package app.ui.listener2

import android.animation.ValueAnimator
import android.view.View
import com.transsion.weather.app.ui.view.WarningView
import com.transsion.widgetslib.view.OSLoadingView

class LoadingAlphaListener(private val view: View, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind 0 expects a WarningView and any other kind expects an OSLoadingView. A view of the
        // wrong type makes the cast throw ClassCastException.
        when(kind){
            0 -> {
                view as WarningView
                view.alpha = animation.animatedValue as Float
            }
           else -> {
                view as OSLoadingView
                view.u = animation.animatedValue as Float
                view.invalidate()
            }
        }
    }
}
