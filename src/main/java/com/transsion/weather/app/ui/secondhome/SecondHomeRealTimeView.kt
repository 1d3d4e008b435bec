/*
 * Shows a city name and temperature, fading and scaling the temperature in or out as a horizontal
 * scroll crosses a threshold. One animator serves both directions: fadeIn sets it to 0→1 over 250
 * ms, and a backward scroll sets it to 1→0 over 150 ms. Each fade-in caused by scrolling is
 * reported to the event tracker with cityId.
 */
package com.transsion.weather.app.ui.secondhome

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.CubicBezierInterpolator as SmoothInterpolator
import com.transsion.weather.databinding.ViewSecondHomeRealtimeBinding
import tracker.EventTracker
import weather.temperature.TemperatureUnits

/**
 * 实时天气view
 */
class SecondHomeRealTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding =
        ViewSecondHomeRealtimeBinding.inflate(LayoutInflater.from(context), this)

    private val mAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 250
            interpolator = SmoothInterpolator()
        }
    }

    var cityId: String? = null

    init {
        binding.tvName.enableSubLine = false
        // Alpha and scale share one animated value, so the temperature grows as it appears and
        // shrinks as it fades.
        mAnimator.addUpdateListener { valueAnimator ->
            binding.tvTemperature.alpha = valueAnimator.animatedValue as Float
            binding.tvTemperature.scaleX = valueAnimator.animatedValue as Float
            binding.tvTemperature.scaleY = valueAnimator.animatedValue as Float
        }
    }

    /**
     * The direction comes from comparing scrollX with oldLeft. For example, with switchWidth 300,
     * scrollX 320 and oldLeft 310, the view fades in if it is not already opaque.
     */
    fun onScrollChanged(scrollX: Int, oldLeft: Int, switchWidth: Int) {
        if (scrollX > oldLeft) {
            // Requiring alpha below 1 and no running animation stops repeated scroll events from
            // restarting the fade or tracking the same event twice.
            if (scrollX > switchWidth && binding.tvTemperature.alpha != 1.0f && !mAnimator.isRunning) {
                fadeIn()
                EventTracker.track(cityId, 1)
            }
        } else {
            // Fades out only from fully visible, so an unfinished fade-in is never reversed
            // mid-way.
            if (scrollX < switchWidth && binding.tvTemperature.alpha == 1.0f && !mAnimator.isRunning) {
                mAnimator.setFloatValues(1.0f, 0.0f)
                mAnimator.duration = 150
                mAnimator.start()
            }
        }

    }

    /** Shows the city's name and temperature (kept in °C, shown in the chosen unit); null clears the temperature. */
    fun setCity(name: String?, temperature: Int?) {
        binding.tvName.text = name
        binding.tvTemperature.text = temperature?.let { TemperatureUnits.formatTemp(it) }
    }

    fun fadeIn() {
        mAnimator.setFloatValues(0.0f, 1.0f)
        // Duration is set again because a fade-out leaves it at 150 ms.
        mAnimator.duration = 250
        mAnimator.start()
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
