package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.home.adapter.HourTabTitleAdapter
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.data.bean.CityInfoHour
import com.transsion.weather.databinding.ViewHoursCardBinding

/**
 * Card of the coming hours: a row of day tabs (HourTabTitleAdapter) above the hour chart.
 */
class HourCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = ViewHoursCardBinding.inflate(LayoutInflater.from(context), this, true)

    private val tabAdapter = HourTabTitleAdapter()

    var cityId: String? = null
        private set

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = tabAdapter
    }

    /**
     * Sunrise and sunset decide which hours get the night icon; only the icons are rebound.
     */
    fun setInfo(sunrise: String?, sunset: String?) {
        binding.hourChart.chartAdapter.run {
            this.sunrise = sunrise
            this.sunset = sunset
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
        binding.hourChart.setHours(if (hourNumber > 0) list.take(hourNumber) else list)
        tabAdapter.setList(days)
    }

    /**
     * 0 is Celsius and 1 Fahrenheit; the temperatures are formatted through TemperatureUnits, so
     * the tabs rebind their temperatures and the curve is redrawn.
     */
    fun setUnitType(unitType: Int) {
        tabAdapter.notifyItemRangeChanged(0, tabAdapter.data.size, "TEMPERATURE_UNIT")
        binding.hourChart.invalidateItemDecorations()
    }

    fun set24HourFormat(flag: Boolean) {
        binding.hourChart.chartAdapter.is24HourFormat = flag
    }
}
