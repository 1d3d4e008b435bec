/*
 * Resets a view to full opacity when its animator ends. Cancel, repeat and start do nothing.
 */
package com.transsion.weather.app.utils

import android.animation.Animator
import android.view.View

class SharedElementAlphaListener(private val view: View) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) = Unit

    /**
     * Android also calls this after a cancel, so alpha is restored either way.
     */
    override fun onAnimationEnd(animator: Animator) {
        view.alpha = 1f
    }

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {}
}
