package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.home.adapter.HourChartAdapter
import com.transsion.weather.data.bean.CityInfoHour

/**
 * Horizontal list of the coming hours (HourChartAdapter) with the temperature curve drawn over the
 * items by SmoothCurveDecoration, the temperature written above each point.
 */
class HourChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    val chartAdapter = HourChartAdapter()

    private val curve = SmoothCurveDecoration(SmoothCurveDecoration.BOTTOM_LABEL)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = chartAdapter
        addItemDecoration(curve)
    }

    fun setHours(hours: List<CityInfoHour>) {
        val temps = hours.map { it.temp.toFloat() }
        curve.updateNodes(temps)
        val max = temps.maxOrNull() ?: 0F
        val min = temps.minOrNull() ?: 0F
        // A flat curve still needs a non-zero range.
        curve.setRange(if (max > min) max else min + 1F, min)
        chartAdapter.setList(hours)
    }
}
