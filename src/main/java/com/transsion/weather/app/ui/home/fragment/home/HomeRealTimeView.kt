/*
 * Home page header showing the city name and temperature; the temperature text fades in and out as
 * the page scrolls past a threshold. The animator has no values until animateForScroll sets them.
 * Its only listener copies each animated value into the temperature view's alpha.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.animation.CubicBezierInterpolator
import app.util.getTemperatureText
import com.transsion.weather.app.config.initial.TemperatureUnitStartup
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.view.SubLineTextView
import com.transsion.weather.databinding.ViewHomeRealtimeBinding

/**
 * 天气详情页 - 实时数据
 */
class HomeRealTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ViewHomeRealtimeBinding
    private val mAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            setDuration(250L)
            interpolator = CubicBezierInterpolator()
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_realtime, this)
        binding = ViewHomeRealtimeBinding.bind(this)
        mAnimator.addUpdateListener {
            binding.tvTemperature.alpha = it.animatedValue as Float
        }
    }

    /**
     * Shows the city's name and temperature (kept in °C, shown in the chosen unit); null clears
     * them.
     */
    fun attachOwner(city: String?, temp: Int?) {
        binding.tvName.text = city
        binding.tvTemperature.text = temp?.let { getTemperatureText(it, TemperatureUnitStartup.isCelsius()) }
    }

    /**
     * Scrolling down past the threshold fades the text in over 250 ms, and scrolling up (or not
     * moving) below it fades the text out over 150 ms. Example: with threshold 200, old 240, new
     * 250 and alpha 0, the fade-in starts. A running fade is never interrupted, so a direction
     * change mid-fade waits for a later scroll event.
     */
    fun animateForScroll(scrollY: Int, scrollOldY: Int, threshold: Int) {
        if (scrollY > scrollOldY) {
            if (scrollY > threshold && binding.tvTemperature.alpha != 1F) {
                if (!mAnimator.isRunning) {
                    mAnimator.setFloatValues(0F, 1F)
                    mAnimator.duration = 250L
                    mAnimator.start()
                }
            }
        } else {
            // Only a fully shown text fades out; alpha 0 or a partial value is left alone.
            if (scrollY < threshold && binding.tvTemperature.alpha == 1F) {
                if (!mAnimator.isRunning) {
                    mAnimator.setFloatValues(1F, 0F)
                    mAnimator.duration = 150L
                    mAnimator.start()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
