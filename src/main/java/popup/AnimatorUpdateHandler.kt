/*
 * Reads each frame's animated float and uses it both as the back image's alpha and as the progress
 * sent to the view's listeners.
 */
package popup

import android.animation.ValueAnimator
import com.transsion.weather.app.ui.home.fragment.home.HomeEffectView

/**
 * Steps HomeEffectView's crossfade: the back image (the last background, drawn on top) fades by
 * the animated value, and the view's listeners get that value for the shown city.
 */
class AnimatorUpdateHandler(private val view: HomeEffectView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator; with any other value type it throws here.
        val progress = animation.animatedValue as Float
        view.backImage.alpha = progress
        // The city code is asked for on every frame. A null code stops only the listener calls,
        // after the alpha has already been set.
        val cityCode = view.getCityCodeCallback?.invoke() ?: return
        for (listener in view.listeners) {
            listener.onScrollUpdate(progress, cityCode)
        }
    }
}
