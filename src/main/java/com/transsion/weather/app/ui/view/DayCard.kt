/*
 * Wraps the day chart and title of the days card around one inflated binding. Callers fill it
 * through setChartList and setDayCount and attach the "more" row's click.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.databinding.ViewDaysCardBinding

/**
 * Card of the coming days: the day chart, a loading view while the "more" link is fetched, and
 * the "more" row that opens it.
 */
class DayCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The third argument true attaches the inflated layout to this card, so its views become
     * children of this FrameLayout.
     */
    val binding = ViewDaysCardBinding.inflate(LayoutInflater.from(context), this, true)

    private var cityId: String? = null

    /**
     * Reads the binding's view on each access.
     */
    val moreView: View?
        get() = binding.rlWeatherMore

    fun setCityId(cityId: String) {
        this.cityId = cityId
    }

    fun setChartList(days: List<CityInfoDay>) {
        binding.chartView.setDays(days)
    }

    fun setDayCount(count: Int) {
        // The count fills the title's format argument; for example, 7 gives the title for seven
        // days.
        binding.tvTitle.text = context.getString(R.string.days_card_title, count)
    }

    /**
     * Replaces any earlier listener, since a view holds a single click listener.
     */
    fun setMoreClickLisntener(listener: View.OnClickListener) {
        binding.rlWeatherMore.setOnClickListener(listener)
    }
}
