/*
 * Shows one item per day, with a curve of the daily maxima and a curve of the daily minima drawn
 * over them. setDays feeds both curves and gives them one shared range, so the two curves stay
 * comparable.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.app.ui.home.adapter.DayChartAdapter
import com.transsion.weather.data.bean.CityInfoDay

/**
 * Horizontal list of the coming days (DayChartAdapter) with two curves over the items, the daily
 * maximum (its temperature above each point) and the daily minimum (below), on one scale.
 */
class DayChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    val chartAdapter = DayChartAdapter()

    private val maxCurve = SmoothCurveDecoration(SmoothCurveDecoration.BOTTOM_LABEL)
    /**
     * The minimum curve is added second, so it is drawn after the maximum curve.
     */
    private val minCurve = SmoothCurveDecoration(SmoothCurveDecoration.TOP_LABEL)

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = chartAdapter
        addItemDecoration(maxCurve)
        addItemDecoration(minCurve)
    }

    fun setDays(days: List<CityInfoDay>) {
        maxCurve.updateNodes(days.map { it.maxTemp.toFloat() })
        minCurve.updateNodes(days.map { it.minTemp.toFloat() })
        // The range runs from the highest daily maximum to the lowest daily minimum; an empty list
        // gives 0 for both.
        val max = days.maxOfOrNull { it.maxTemp }?.toFloat() ?: 0F
        val min = days.minOfOrNull { it.minTemp }?.toFloat() ?: 0F
        // A flat curve still needs a non-zero range.
        val top = if (max > min) max else min + 1F
        // For example, maxima 20 and 25 with minima 10 and 12 give a range from 25 to 10. Days all
        // at 15 give 16 to 15, and an empty list gives 1 to 0.
        maxCurve.setRange(top, min)
        minCurve.setRange(top, min)
        // The list is set after the curves are updated, so the relayout it causes draws the new
        // nodes.
        chartAdapter.setList(days)
    }

    /**
     * 0 is Celsius and 1 Fahrenheit; the labels are formatted through TemperatureUnits, so only
     * the curves are redrawn here.
     */
    fun setUnitType(unitType: Int) {
        // Invalidating the decorations also requests a layout, so the item offsets and the curves
        // are computed again.
        invalidateItemDecorations()
    }
}
