/*
 * Draws an hourly temperature chart under a RecyclerView whose adapter is a HourChartAdapter.
 * onDraw reads every item's temp and keeps the values at the visible positions. It places one
 * point at the centre of each visible column, with its height from valueToY measured up from the
 * bottom of the chart area. When items lie off screen on either side, it adds a neighbour point
 * there so the curve runs past the edges. Each point gets a guide line, a label and a dot, and one
 * smoothed cubic path then joins all the points in order.
 */
package com.transsion.weather.app.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.adapter.HourChartAdapter
import com.transsion.weather.common.base.BaseApp

import weather.temperature.TemperatureUnits as TempUtils

import java.util.Locale

import app.config.AppInfo as DensityUtils

class CurveDecoration : RecyclerView.ItemDecoration() {
    /**
     * Stroke paint shared by the guide lines, baseline segments and curve; labels and dots build
     * their own fill paints for each item.
     */
    private val linePaint = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    /**
     * Direction comes from the default locale, not the view, and flips every x offset below.
     */
    fun isRtl(): Boolean {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Positions are adapter positions; the cast needs a non-null LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        val lastItem = layoutManager.findLastVisibleItemPosition()
        val currentI = layoutManager.findLastVisibleItemPosition()

        val adapter = parent.adapter as HourChartAdapter?
        val hourList = adapter?.data
        if (hourList != null) {
            val numbers = mutableListOf<Int>()
            for (item in hourList) {
                numbers.add(item.temp)
            }

            if (!numbers.isEmpty()) {
                // subList's end is exclusive, hence lastItem + 1; visible positions 3..7 give five
                // temperatures.
                val cutList: MutableList<Int> = numbers.subList(firstItem, lastItem + 1)
                // Child 0 is the column at firstItem; its left edge (right in RTL) anchors every x
                // position, and its width is used for all columns.
                val firstChild = parent.getChildAt(0)

                val firstChildLeft = if (isRtl()) firstChild.right else firstChild.left
                val itemWidth = firstChild.width
                val halfItemWidth = firstChild.width / 2f

                val ttt =
                    firstChild.findViewById<View>(R.id.view_place_chart)
                // The chart view's bottom is the baseline and its height is the vertical range;
                // the child's own bounds are used when the view is absent.
                var chartBottom = ttt?.bottom ?: firstChild.bottom
                var localHeight = firstChild.findViewById<View>(R.id.view_place_chart)?.height ?: firstChild.height
                val horizontals = mutableListOf<PointF>()

                // When earlier items exist, the previous column's centre (firstChildLeft -
                // halfItemWidth in LTR) gets a point from numbers[firstItem - 1], so the curve
                // enters from the edge.
                if (firstItem != 0) {
                    val firstLeft: Float = if (isRtl()) {
                        firstChildLeft + halfItemWidth
                    } else {
                        firstChildLeft - halfItemWidth
                    }
                    val firstValue: Float =
                        (chartBottom - valueToY(localHeight, numbers[firstItem - 1])).toFloat()
                    horizontals.add(PointF(firstLeft, firstValue))
                    val firstRight = if (isRtl()) {
                        firstChildLeft - halfItemWidth
                    } else {
                        firstChildLeft + halfItemWidth
                    }

                    c.drawLine(firstLeft, 0f, firstLeft, chartBottom.toFloat(), linePaint)
                    c.drawLine(firstLeft, chartBottom.toFloat(), firstRight, chartBottom.toFloat(), linePaint)
                }

                // Column i's centre is firstChildLeft ± (itemWidth * i + halfItemWidth); with left
                // 0 and width 100 that gives 50, 150, 250 in LTR.
                for (i in cutList.indices) {
                    val curLeft: Float = if (isRtl()) {
                        firstChildLeft - itemWidth * i - halfItemWidth
                    } else {
                        firstChildLeft + itemWidth * i + halfItemWidth
                    }
                    val curValue: Float =
                        (chartBottom - valueToY(localHeight, cutList[i])).toFloat()
                    horizontals.add(PointF(curLeft, curValue))

                    // Each point except the last draws a baseline segment to the next centre; the
                    // last gets only its vertical guide.
                    if (i + 1 != cutList.size) {
                        val nextLeft: Float = if (isRtl()) {
                            curLeft - itemWidth
                        } else {
                            curLeft + itemWidth
                        }
                        c.drawLine(curLeft, 0f, curLeft, chartBottom.toFloat(), linePaint)
                        c.drawLine(curLeft, chartBottom.toFloat(), nextLeft, chartBottom.toFloat(), linePaint)
                    } else {
                        c.drawLine(curLeft, 0f, curLeft, chartBottom.toFloat(), linePaint)
                    }

                    val tempText = BaseApp.app.getString(
                        R.string.num_unit, TempUtils.formatTemp(cutList[i])
                    )
                    val temperaturePaint = Paint()
                    temperaturePaint.textAlign = Paint.Align.CENTER
                    temperaturePaint.color = Color.WHITE
                    temperaturePaint.textSize = DensityUtils.dpToPx(12f)
                    // Text is centred on the point with its baseline at the point's y, so the
                    // label sits above the dot.
                    c.drawText(tempText, curLeft, curValue - 0f, temperaturePaint)

                    val radius = DensityUtils.dpToPx(2.5f)
                    val paint = Paint()
                    paint.color = Color.WHITE
                    c.drawCircle(curLeft, curValue, radius, paint)
                }

                // When later items exist, the last child's centre and the centre one column beyond
                // it are added from numbers[lastItem] and numbers[lastItem + 1], so the curve
                // leaves through the edge.
                if (lastItem != numbers.size - 1) {
                    val lastChild = parent.getChildAt(parent.childCount - 1)
                    val lastPreValue = numbers[lastItem]

                    val preLeft: Float = if (isRtl()) {
                        lastChild.right - halfItemWidth
                    } else {
                        lastChild.left + halfItemWidth
                    }
                    val preValue: Float =
                        (chartBottom - valueToY(localHeight, lastPreValue)).toFloat()
                    val endLeft: Float = if (isRtl()) {
                        lastChild.right - itemWidth - halfItemWidth
                    } else {
                        lastChild.left + itemWidth + halfItemWidth
                    }
                    val endValue: Float =
                        (chartBottom - valueToY(localHeight, numbers[lastItem + 1])).toFloat()
                    horizontals.add(PointF(preLeft, preValue))
                    horizontals.add(PointF(endLeft, endValue))
                    c.drawLine(preLeft, 0f, preLeft, chartBottom.toFloat(), linePaint)
                    c.drawLine(preLeft, chartBottom.toFloat(), endLeft, chartBottom.toFloat(), linePaint)
                }

                // Each cubic segment's first control point offsets the previous point by the slope
                // kept from the step before, which is zero on the first step.
                val path = Path()
                path.reset()
                var lastPoint = horizontals[0]
                path.moveTo(lastPoint.x, lastPoint.y)
                var rLeft = 0f
                var rRight = 0f
                val size: Int = horizontals.size
                for (i in 1 until size) {
                    // 当前坐标
                    val curPoint = horizontals[i]
                    // 前一点坐标
                    lastPoint = horizontals[i - 1]
                    // 下一个点坐标， 如果是最后一个点则下个点坐标取当前点坐标
                    val nextPoint: PointF = if (i + 1 < horizontals.size) {
                        horizontals[i + 1]
                    } else {
                        horizontals[i]
                    }
                    // 控制点1
                    val leftControlX = lastPoint.x + rLeft
                    val leftControlY = lastPoint.y + rRight
                    // 线条平滑度系数
                    val curvature = 0.35f
                    // 控制点2
                    // 计算系数 = (下一个点X坐标 - 前一个点X坐标) / 2 * 曲线平滑度系数
                    rLeft = (nextPoint.x - lastPoint.x) / 2 * curvature
                    // For neighbours at x 50 and 250, rLeft = 200 / 2 * 0.35 = 35, so the second
                    // control point sits 35 px before the current point.
                    rRight = (nextPoint.y - lastPoint.y) / 2 * curvature

                    path.cubicTo(
                        leftControlX, leftControlY,
                        /* 重新计算控制点，控制点1与当前点同高时控制点2也保持同高 */
                        curPoint.x - rLeft, if (leftControlY == curPoint.y) leftControlY else curPoint.y - rRight,
                        curPoint.x, curPoint.y
                    )
                }
                c.drawPath(path, linePaint)
            }
        }
    }

    /**
     * Maps itemValue linearly: the fraction (itemValue - minValue) / (maxValue - minValue) is
     * scaled by localHeight plus both paddings, truncated to Int and offset by topWith; callers
     * subtract the result from chartBottom, so larger values draw higher.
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
