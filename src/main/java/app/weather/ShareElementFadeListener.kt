/*
 * Applies each animated value as the background view's alpha. Below alpha 0.95 the item keeps its
 * background resource; from 0.95 on, that background is removed.
 */
package app.weather

import android.animation.ValueAnimator
import android.view.View

/**
 * 背景图片渐显监听器
 */
class ShareElementFadeListener(
    private val ivBg: View,
    private val itemView: View,
    private val backgroundRes: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        ivBg.alpha = value
        if (ivBg.alpha < 0.95f) {
            itemView.setBackgroundResource(backgroundRes)
        } else {
            itemView.background = null
        }
    }
}
