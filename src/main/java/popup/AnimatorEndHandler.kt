/*
 * Works with AnimatorUpdateHandler: whatever alpha the last update left, the end sets it to 0 and
 * sends the listeners progress 0.
 */
package popup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.transsion.weather.app.ui.home.fragment.home.HomeEffectView

/**
 * Ends HomeEffectView's crossfade, also when it is cancelled: the back image is gone and the
 * listeners get the end value for the shown city.
 */
class AnimatorEndHandler(private val view: HomeEffectView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.backImage.alpha = 0f
        // With no city code callback, or a null code, the listeners are skipped, but the back
        // image is already hidden.
        val cityCode = view.getCityCodeCallback?.invoke() ?: return
        for (listener in view.listeners) {
            listener.onScrollUpdate(0f, cityCode)
        }
    }
}
