/*
 * Draws a daily high/low temperature chart under a RecyclerView whose adapter is a
 * DayChartAdapter. onDraw takes the CityInfoDay entries at the visible positions and places each
 * column's centre from the first child's edge and width. It joins consecutive centres with two
 * buildCurve segments, one through maxTemp and one through minTemp, with heights from valueToY
 * above the chart area's bottom. Extra segments reach the neighbouring off-screen items at both
 * ends, and each column gets a guide and a baseline segment. Each pair of points is its own path,
 * no labels or dots are drawn, and x positions mirror in RTL locales.
 */
package com.transsion.weather.app.ui.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.adapter.DayChartAdapter
import com.transsion.weather.data.bean.CityInfoDay

import weather.temperature.TemperatureUnits as TempUtils

import java.util.Locale

class DayCurveDecoration : RecyclerView.ItemDecoration() {
    /**
     * One anti-aliased stroke paint draws every curve and line.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    /**
     * Both control points stay at their end's height and move inward by 30% of the span, so each
     * segment leaves and arrives flat; going from x 100 to 200 puts the controls at 130 and 170.
     * In RTL the span is negative and the offsets flip with it.
     */
    fun buildCurve(startX: Float, startY: Float, endX: Float, endY: Float): Path {
        val path = Path()
        path.moveTo(startX, startY)

        val ctrlOffset = (endX - startX) * 0.3f
        path.cubicTo(
            startX + ctrlOffset,
            startY,
            endX - ctrlOffset,
            endY,
            endX,
            endY
        )
        return path
    }

    /**
     * Reads direction from the default locale, not from the view.
     */
    fun isRtl(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The cast needs a non-null LinearLayoutManager; positions index dayList directly.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        val currentI = layoutManager.findLastVisibleItemPosition()

        val adapter = parent.adapter as DayChartAdapter?
        val dayList = adapter?.data
        if (dayList != null && dayList.isNotEmpty()) {
            // subList's end is exclusive, hence lastItem + 1.
            val cutList: MutableList<CityInfoDay> = dayList.subList(firstItem, lastItem + 1)
            // Child 0 is the column at firstItem; its edge anchors every x, and its width is used
            // for all columns.
            val firstChild = parent.getChildAt(0)

            val firstChildLeft = if (isRtl()) firstChild.right else firstChild.left
            val itemWidth = firstChild.width
            val halfItemWidth = firstChild.width / 2f

            val viewPlace = firstChild.findViewById<View>(R.id.view_place_chart)
            // The chart view's bottom is the baseline and its height is the vertical range,
            // falling back to the child's own bounds.
            var chartBottom = viewPlace?.bottom ?: firstChild.bottom
            var localHeight = firstChild.findViewById<View>(R.id.view_place_chart)?.height ?: firstChild.height
            // With items before the visible range, both curves run from the previous column's
            // centre to the first visible centre, using dayList[firstItem - 1] and
            // dayList[firstItem].
            if (firstItem != 0) {
                val firstLeft = if (isRtl()) {
                    firstChildLeft + itemWidth / 2f
                } else {
                    firstChildLeft - itemWidth / 2f
                }
                val firstRight = if (isRtl()) {
                    firstChildLeft - itemWidth / 2f
                } else {
                    firstChildLeft + itemWidth / 2f
                }

                c.drawPath(
                    buildCurve(
                        firstLeft,
                        (chartBottom - valueToY(localHeight, dayList[firstItem - 1].maxTemp)).toFloat(),
                        firstRight,
                        (chartBottom - valueToY(localHeight, dayList[firstItem].maxTemp)).toFloat()
                    ),
                    paint
                )


                c.drawPath(
                    buildCurve(
                        firstLeft,
                        (chartBottom - valueToY(localHeight, dayList[firstItem - 1].minTemp)).toFloat(),
                        firstRight,
                        (chartBottom - valueToY(localHeight, dayList[firstItem].minTemp)).toFloat()
                    ),
                    paint
                )

                c.drawLine(firstLeft, 0f, firstLeft, chartBottom.toFloat(), paint)
                c.drawLine(firstLeft, chartBottom.toFloat(), firstRight, chartBottom.toFloat(), paint)
            }

            // Centres step one itemWidth from firstChildLeft; with left 0 and width 120 they are
            // 60, 180, 300 in LTR.
            for (i in cutList.indices) {
                val curLeft: Float = if (isRtl()) {
                    firstChildLeft - itemWidth * i - itemWidth / 2f
                } else {
                    firstChildLeft + itemWidth * i + itemWidth / 2f
                }

                val maxCurValue: Float = (chartBottom - valueToY(localHeight, cutList[i].maxTemp)).toFloat()
                val minCurValue: Float = (chartBottom - valueToY(localHeight, cutList[i].minTemp)).toFloat()

                // Each column but the last draws both curves and a baseline segment to the next
                // centre from cutList[i + 1]; the last gets only its guide.
                if (i + 1 != cutList.size) {
                    val nextLeft: Float = if (isRtl()) {
                        curLeft - itemWidth
                    } else {
                        curLeft + itemWidth
                    }
                    c.drawPath(
                        buildCurve(
                            curLeft,
                            maxCurValue,
                            nextLeft,
                            (chartBottom - valueToY(
                                localHeight,
                                cutList[i + 1].maxTemp
                            )).toFloat()
                        ),
                        paint
                    )


                    c.drawPath(
                        buildCurve(
                            curLeft,
                            minCurValue,
                            nextLeft,
                            (chartBottom - valueToY(
                                localHeight,
                                cutList[i + 1].minTemp
                            )).toFloat()
                        ),

                        paint
                    )

                    c.drawLine(curLeft, 0f, curLeft, chartBottom.toFloat(), paint)
                    c.drawLine(curLeft, chartBottom.toFloat(), nextLeft, chartBottom.toFloat(), paint)
                } else {
                    c.drawLine(curLeft, 0f, curLeft, chartBottom.toFloat(), paint)
                }

                TempUtils.convertTemp(cutList[0].maxTemp)
            }

            // With items after the visible range, both curves run from the last child's centre to
            // the centre one column beyond it, using dayList[lastItem] and dayList[lastItem + 1].
            if (lastItem != dayList.size - 1) {
                val lastChild: View = parent.getChildAt(parent.childCount - 1)

                val preLeft: Float = if (isRtl()) {
                    lastChild.right - itemWidth / 2f
                } else {
                    lastChild.left + halfItemWidth
                }
                val endLeft: Float = if (isRtl()) {
                    lastChild.right - itemWidth - itemWidth / 2f
                } else {
                    lastChild.left + itemWidth + halfItemWidth
                }

                val preMaxValue: Float = (chartBottom - valueToY(localHeight, dayList[lastItem + 1].maxTemp)).toFloat()
                c.drawPath(
                    buildCurve(
                        preLeft,
                        (chartBottom - valueToY(localHeight, dayList[lastItem].maxTemp)).toFloat(),
                        endLeft,
                        preMaxValue
                    ),
                    paint
                )

                val preMinValue: Float = (chartBottom - valueToY(localHeight, dayList[lastItem + 1].minTemp)).toFloat()
                c.drawPath(
                    buildCurve(
                        preLeft,
                        (chartBottom - valueToY(localHeight, dayList[lastItem].minTemp)).toFloat(),
                        endLeft,
                        preMinValue
                    ),
                    paint
                )

                c.drawLine(preLeft, 0f, preLeft, chartBottom.toFloat(), paint)
                c.drawLine(preLeft, chartBottom.toFloat(), endLeft, chartBottom.toFloat(), paint)
            }
        }
    }



    /**
     * Linear mapping: the fraction (itemValue - minValue) / (maxValue - minValue) is scaled by
     * localHeight plus both paddings and offset by topWith; callers subtract it from chartBottom,
     * so higher temperatures draw higher.
     */
    fun valueToY(localHeight: Int, itemValue: Int): Int {
        val topWith = 0
        val bottomWith = 0
        val maxValue = 0
        val minValue = 0
        val tempValue: Float = (itemValue - minValue) * 1f / (maxValue - minValue)
        return (tempValue * (localHeight + topWith + bottomWith)).toInt() + topWith
    }
}
