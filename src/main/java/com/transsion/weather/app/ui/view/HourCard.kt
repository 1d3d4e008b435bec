/*
 * Links a horizontal row of day tabs to the hour chart in both directions. A tapped tab is handled
 * by HourCardClickHandler. The chart's first-item listener calls selectDay, which highlights the
 * matching tab. updateWeather fills the chart and the tabs, while setInfo, setUnitType and
 * set24HourFormat change only how the existing items are shown.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener2.HourScrollListener
import com.transsion.weather.app.ui.home.adapter.HourTabTitleAdapter
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.data.bean.CityInfoHour
import com.transsion.weather.databinding.ViewHoursCardBinding
import weather.hourly.HourCardClickHandler

/**
 * Card of the coming hours: a row of day tabs (HourTabTitleAdapter) above the hour chart.
 */
class HourCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = ViewHoursCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Its selectedPosition is the highlighted tab, read and moved by selectDay.
     */
    private val tabAdapter = HourTabTitleAdapter()

    /**
     * Written only by updateWeather.
     */
    var cityId: String? = null
        private set

    val logTag = "HourCard"

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = tabAdapter
        // A tapped day tab moves the chart to that day; the chart's first hour selects its day's tab.
        tabAdapter.setOnItemClickListener(HourCardClickHandler(this, binding.recyclerView, binding, 0))
        // Inside this block, this is the chart, so layoutManager is the chart's own, which
        // HourChartView sets to a LinearLayoutManager in its init.
        with(binding.hourChart) {
            setOnScrollChangeListener(HourScrollListener(this, layoutManager as LinearLayoutManager))
            // Each first hour reported by the chart selects its day's tab.
            onFirstItemScrollListener = HourChartView.OnFirstItemScrollListener { selectDay(it) }
        }
    }

    /** Selects the tab of the hour's day, rebinding the old and new tabs' backgrounds. */
    private fun selectDay(hour: CityInfoHour) {
        // A tab matches when the hour's timeZ begins with the tab's date. Tabs with empty dates
        // are skipped, because every string starts with an empty string.
        val position = tabAdapter.data.indexOfFirst { it.date.isNotEmpty() && hour.timeZ.startsWith(it.date) }
        // With no matching tab, or with the matching tab already selected, nothing is rebound.
        if (position < 0 || position == tabAdapter.selectedPosition) return
        val old = tabAdapter.selectedPosition
        tabAdapter.selectedPosition = position
        // The old tab is notified as well, so it loses its selected background.
        tabAdapter.notifyItemChanged(old, "ONLY_CHANGE_BG")
        tabAdapter.notifyItemChanged(position, "ONLY_CHANGE_BG")
    }

    /**
     * Sunrise and sunset decide which hours get the night icon; only the icons are rebound.
     */
    fun setInfo(sunrise: String?, sunset: String?) {
        binding.hourChart.chartAdapter.run {
            // Both values are set before the notify call, so the rebound icons use them.
            this.sunrise = sunrise
            this.sunset = sunset
            // Every hour is rebound with the icon payload.
            notifyItemRangeChanged(0, data.size, "PAYLOAD_ICON")
        }
    }

    /**
     * hourNumber is how many hours the server sent (0 when unknown: then all of them are shown);
     * hourWarning has no place on this card.
     */
    fun updateWeather(
        cityId: String,
        hours: List<CityInfoHour>?,
        hourWarning: String?,
        hourNumber: Int,
        days: List<CityInfoDay>?,
    ) {
        this.cityId = cityId
        val list = hours.orEmpty()
        // For example, hourNumber 24 with 48 hours shows the first 24. A hourNumber of 0 or less
        // shows all 48, and a hourNumber above the list size shows the whole list.
        binding.hourChart.setHours(if (hourNumber > 0) list.take(hourNumber) else list)
        tabAdapter.setList(days)
    }

    /**
     * 0 is Celsius and 1 Fahrenheit; the temperatures are formatted through TemperatureUnits, so
     * the tabs rebind their temperatures and the curve is redrawn.
     */
    fun setUnitType(unitType: Int) {
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.data.size, "TEMPERATURE_UNIT")
        // Redraws the curve, whose labels depend on the unit.
        binding.hourChart.invalidateItemDecorations()
    }

    fun set24HourFormat(flag: Boolean) {
        // No rebind is requested here, so the new format appears only when items are next bound.
        binding.hourChart.chartAdapter.is24HourFormat = flag
    }
}
