/*
 * Shows a two-column grid of weather details through a WeatherInfoAdapter, which callers fill
 * through updateWeather and setTemperature. After each layout pass, the custom layout manager
 * copies each attached child's bottom edge into bottomByPosition. onApplyWindowInsets keeps the
 * latest bottom system inset in bottomInset, so outside code can read both values. itemSet is a
 * shared set that callers fill and empty through clearExposurePosition.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.view.decoration.GridSpaceDecorator
import com.transsion.weather.app.ui.view.manager.NoScrollGridLayoutManager
import com.transsion.weather.data.bean.WeatherInfoItem

class WeatherDetailInfoView : RecyclerView {

    private val mWeatherInfoAdapter by lazy { WeatherInfoAdapter() }

    private val mSpace by lazy { GridSpaceDecorator() }

    var bottomInset: Int = 0
        private set

    /**
     * Keys count attached children in layout order from 0, so they match adapter positions only
     * when the grid starts at position 0; entries are overwritten but never removed.
     */
    val bottomByPosition = mutableMapOf<Int, Int>()

    val itemSet = mutableSetOf<Any?>()

    /**
     * Forgets the exposure events already logged, so a new city logs them again.
     */
    fun clearExposurePosition() {
        itemSet.clear()
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        adapter = mWeatherInfoAdapter
        layoutManager = object : NoScrollGridLayoutManager(context, 2) {
            var childIndex = 0
            override fun onLayoutCompleted(state: State?) {
                super.onLayoutCompleted(state)
                children.forEach {
                    bottomByPosition[childIndex++] = it.bottom
                }
                // Reset after each pass so that the next onLayoutCompleted writes keys from 0
                // again.
                childIndex = 0
            }
        }.apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Position 4 takes both columns only when air data is missing, so after rows
                    // [0,1] and [2,3] it fills a row alone.
                    val spanSize = if (mWeatherInfoAdapter.isAirDataMissing() && position == 4) 2 else 1

                    return spanSize
                }
            }
        }
        // Removing it first means the lazy decorator is never attached twice.
        removeItemDecoration(mSpace)
        addItemDecoration(mSpace)
    }

    fun refreshHourFormat() {
        // Rebinds every item with a payload instead of doing a full refresh.
        mWeatherInfoAdapter.notifyItemRangeChanged(0, mWeatherInfoAdapter.itemCount, "PAYLOAD_HOUR_FORMAT")
    }

    /**
     * 更新带数据
     * @param weatherInfo 天气数据
     * @param currentTime 当前时间
     *
     */
    fun updateWeather(weatherInfo: WeatherInfoItem, currentTime: String) {
        mWeatherInfoAdapter.apply {
            this.currentTime = currentTime
            this.weatherInfo = weatherInfo
            // A single full notify runs after both fields are set.
            notifyDataSetChanged()
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom

        } else insets.systemWindowInsetBottom

        this.bottomInset = bottomInset

        return super.onApplyWindowInsets(insets)
    }

    /**
     * Nothing is notified here, so the value reaches the views only on a later rebind.
     */
    fun setTemperature(temperature: Int?) {
        mWeatherInfoAdapter.temperature = temperature
    }
}
