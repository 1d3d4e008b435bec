/*
 * Keeps a background view transparent while a transition runs, then fades it in over 150 ms once
 * the transition ends. Each animation frame goes to ShareElementFadeListener, which also switches
 * the item view's background.
 */
package app.weather

import android.animation.ValueAnimator
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.view.View

/**
 * 背景图片渐显监听器
 */
class FadeInTransitionListener(
    private val ivBg: View,
    private val itemView: View,
    private val backgroundRes: Int
) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        super.onTransitionEnd(transition)
        // Resetting alpha here makes the fade always start from fully transparent.
        ivBg.alpha = 0f
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener(ShareElementFadeListener(ivBg, itemView, backgroundRes))
        animator.duration = 150L
        animator.start()
    }

    override fun onTransitionStart(transition: Transition) {
        super.onTransitionStart(transition)
        ivBg.alpha = 0f
    }
}
