/*
 * Lays out one item per hour and draws a single curve of the hourly temperatures over them.
 * setHours feeds the curve, its range and the adapter. scrollToTime moves the chart to a day, sets
 * scrollByTab and reports the first hour shown. A user drag clears scrollByTab again.
 */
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

    /**
     * Public, so the card can set sunrise, sunset and the time format on it.
     */
    val chartAdapter = HourChartAdapter()

    private val curve = SmoothCurveDecoration(SmoothCurveDecoration.BOTTOM_LABEL)

    /** Set while the chart stands where a day tab put it, until the user drags it. */
    @JvmField
    var scrollByTab = false

    /** Told the first hour shown when the chart scrolls (HourScrollListener) or a tab moves it. */
    @JvmField
    var onFirstItemScrollListener: OnFirstItemScrollListener? = null

    fun interface OnFirstItemScrollListener {
        fun onItemScrolled(hour: CityInfoHour)
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = chartAdapter
        addItemDecoration(curve)
    }

    fun setHours(hours: List<CityInfoHour>) {
        val temps = hours.map { it.temp.toFloat() }
        curve.updateNodes(temps)
        // The range spans the listed temperatures. For example, 18, 22 and 20 give 22 to 18; all
        // at 20 gives 21 to 20; an empty list gives 1 to 0.
        val max = temps.maxOrNull() ?: 0F
        val min = temps.minOrNull() ?: 0F
        // A flat curve still needs a non-zero range.
        curve.setRange(if (max > min) max else min + 1F, min)
        // The list is set after the curve is updated, so the relayout draws the new nodes.
        chartAdapter.setList(hours)
    }

    /** Puts the first hour of date ("yyyy-MM-dd", a day tab's date) at the chart's start. */
    fun scrollToTime(date: String) {
        // The first hour whose timeZ begins with date is chosen; if none matches, nothing moves
        // and scrollByTab keeps its value.
        val position = chartAdapter.data.indexOfFirst { it.timeZ.startsWith(date) }
        if (position < 0) return
        // Set before scrolling, so code reacting to the move can tell that a tab caused it.
        scrollByTab = true
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // The listener is told at once; position is valid because it came from indexOfFirst on the
        // same data.
        onFirstItemScrollListener?.onItemScrolled(chartAdapter.getItem(position))
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only a user drag clears the flag; settling and idle states leave it as it was.
        if (state == SCROLL_STATE_DRAGGING) scrollByTab = false
    }
}
