/*
 * Fades an image with scroll progress, but only for the city that getCityCode returns and only
 * while the view is visible. Alpha goes from HomeFragment.maxAlpha at progress 0 down to 0 at
 * progress 1. A negative progress while the image is fully transparent fades it back in over 400
 * ms instead. onAnimatorUpdate runs on every animation frame.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import anim.EffectAnimatorListener
import com.transsion.weather.app.ui.home.fragment.HomeFragment

class DetailHourCardImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), EffectAnimatorListener {

    var onAnimatorUpdate: (() -> Unit)? = null

    var getCityCode: (() -> String)? = null

    private val ivHourBgAnimator by lazy {
        // The 0.95 target is replaced by setFloatValues before the animator's only start in this
        // class.
        ValueAnimator.ofFloat(0f, 0.95f).apply {
            duration = 400
            addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
                onAnimatorUpdate?.invoke()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling on detach stops the update listener from changing alpha and calling
        // onAnimatorUpdate on a view that is no longer in a window.
        if (ivHourBgAnimator.isRunning) {
            ivHourBgAnimator.cancel()
        }
    }

    override fun onScrollUpdate(progress: Float, cityCode: String) {
        // If getCityCode is unset, the comparison is against null, so every update is ignored.
        if (cityCode != getCityCode?.invoke() || visibility != VISIBLE) {
            return
        }
        // Scroll updates are dropped while the fade-in runs, so they never overwrite the animated
        // alpha.
        if (ivHourBgAnimator.isRunning) {
            return
        }
        if (progress < 0) {
            // Fade in only from full transparency, and only when maxAlpha is above 0; otherwise a
            // negative progress changes nothing.
            if (alpha <= 0f && HomeFragment.maxAlpha > 0f) {
                ivHourBgAnimator.setFloatValues(0f, HomeFragment.maxAlpha)
                ivHourBgAnimator.start()
            }
            return
        }
        // For example, maxAlpha 0.8 and progress 0.25 give 0.8 × 0.75 = 0.6.
        alpha = HomeFragment.maxAlpha * (1f - progress)
    }

}
