/*
 * Draws a smooth line chart across a horizontal RecyclerView, with one node for each adapter
 * position, plus a dot at each node and an optional rounded temperature label. updateNodes turns
 * the raw values into nodes with control values taken from their neighbours, and setRange sets the
 * value window that maps values to y. Both must be called before a draw that should show data.
 * onDraw takes the node spacing and the chart height from the view_place_chart view inside the
 * first visible child. It then starts at that child's adapter position and draws a quadratic or
 * cubic segment from each node to the next. Segments, dots and labels are all drawn with one
 * reused Path and three fixed white paints.
 */
package com.transsion.weather.app.ui.view

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp
import app.weather.DimenUtils
import java.util.Locale
import kotlin.math.roundToInt
import weather.temperature.TemperatureUnits

/**
 * labelMode picks between no label, TOP_LABEL and BOTTOM_LABEL, and it cannot change after
 * construction.
 */
class SmoothCurveDecoration(
    private val labelMode: Int = NO_LABEL
) : RecyclerView.ItemDecoration() {

    companion object {
        const val NO_LABEL = 0
        const val TOP_LABEL = 1
        const val BOTTOM_LABEL = 2
    }

    /**
     * A negative controlPrev or controlNext marks a node with no control on that side, which is
     * how onDraw recognises the first and last nodes.
     */
    class Node {
        var value: Float = -1.0F
        var controlPrev: Float = -1.0F
        var controlNext: Float = -1.0F
    }

    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = DimenUtils.dpToPx(1.5F).toFloat()
        color = Color.WHITE
        style = Paint.Style.STROKE
    }

    private val pointPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        // Converts 12 sp to pixels, rounding to the nearest whole pixel.
        textSize = (Resources.getSystem().displayMetrics.scaledDensity * 12.0F + 0.5F).toInt().toFloat()
        textAlign = Paint.Align.CENTER
    }

    var pointRadius: Float = DimenUtils.dpToPx(2.5F).toFloat()
    var textOffset: Float = DimenUtils.dpToPx(3.0F).toFloat()

    private var nodes: ArrayList<Node> = ArrayList()
    /**
     * Holds Node objects from earlier updateNodes calls so they can be reused instead of allocated
     * again.
     */
    private var spareNodes: ArrayList<Node> = ArrayList()

    private var minValue: Float = 0.0F
    private var valueRange: Float = 0.0F

    /**
     * Shared by every segment and reset before each one, so no segment carries over the previous
     * one's contour.
     */
    private var path = Path()

    private val strBuilder = StringBuilder()

    private val unitTextLazy = lazy {
        WeatherApp.getApp().getString(R.string.unit)
    }

    private val isRtl
        get() = (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL)

    /**
     * The nodes match result index for index, so onDraw's adapter positions must line up with this
     * list.
     */
    fun updateNodes(result: List<Float>) {
        spareNodes.addAll(nodes)
        nodes.clear()
        result.forEachIndexed { i, value ->
            val node = if (spareNodes.isEmpty()) Node() else spareNodes.removeAt(spareNodes.lastIndex)
            // Clears controls left over from a reused node, so that the first and last nodes end
            // with -1 on both sides.
            node.controlNext = -1.0F
            node.controlPrev = node.controlNext
            node.value = value
            // Inner points get control values shifted so the curve passes through the point
            if (i != 0 && i != result.size - 1) {
                val prevValue = result[i - 1]
                val nextValue = result[i + 1]
                // Example for the values 10, 20, 12 at the node with value 20: min1 is 15, min2 is
                // 16 and middleValue is 15.5, giving controlPrev 19.5 and controlNext 20.5.
                val min1 = (value + prevValue) / 2.0F
                val min2 = (value + nextValue) / 2.0F
                val middleValue = (min1 + min2) / 2.0F
                node.controlPrev = value - middleValue + min1
                node.controlNext = value - middleValue + min2
            }
            nodes.add(node)
        }
    }

    /**
     * onDraw maps y as textBaseline minus (value - min) / range * chartHeight, so min sits on
     * textBaseline and max sits chartHeight above it.
     */
    fun setRange(max: Float, min: Float) {
        minValue = min
        valueRange = max - min
    }

    @SuppressLint("WrongConstant")
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (nodes.isEmpty()) return
        val layoutManager = parent.layoutManager as LinearLayoutManager
        // Takes the position one before the first visible item, clamped to 0, and uses it only to
        // set how many nodes the loop walks.
        val firstVisibleItem = (layoutManager.findFirstVisibleItemPosition() - 1)
            .takeIf { it >= 0 } ?: 0
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val child0 = parent.getChildAt(0) ?: return
        val chartView = child0.findViewById<View>(R.id.view_place_chart) ?: return
        // The chart view's width is used as the horizontal distance between neighbouring nodes.
        val nodeWidth = chartView.width
        // Subtracts two line heights of label text, leaving room for a label above and below the
        // curve.
        val chartHeight = chartView.height -
                (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) * 2
        val textBaseline = chartView.bottom -
                (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)

        // The first child's horizontal centre is the x position of node firstPos.
        val basePos = (child0.right + child0.left) / 2.0F
        val firstPos = layoutManager.getPosition(child0)
        // Returns early when the child has no adapter position, which is a negative value.
        if (firstPos < 0) return
        var node = nodes[firstPos]
        var i = 0
        // True when the first child is cut off at the leading edge, the right edge in RTL and the
        // left edge otherwise.
        val isLeftOver =
            if (isRtl) child0.right >= parent.width else child0.left <= 0
        var nodePos: Float
        var controlPos: Float
        var nextNodePos: Float
        var nextControlPos: Float
        // Segment coming in from the partly scrolled out previous item
        if (node.controlPrev > 0.0F && isLeftOver && (firstPos - 1) >= 0) {
            val prevNode = nodes[firstPos - 1]
            val left = if (isRtl) basePos + nodeWidth else basePos - nodeWidth
            val baseY = textBaseline -
                    (prevNode.value - minValue) / valueRange * chartHeight
            path.reset()
            path.moveTo(left.toFloat(), baseY.toFloat())
            val controlX0 =
                textBaseline - (node.controlPrev - minValue) / valueRange * chartHeight
            // This is a height above textBaseline, not a y coordinate, so it is subtracted from
            // textBaseline when used.
            val nodePos2 = (node.value - minValue) / valueRange * chartHeight
            val pointX0 = (if (isRtl) left - nodeWidth / 2 else left + nodeWidth / 2).toFloat()
            val pointX1 = (if (isRtl) (left - nodeWidth) else (left + nodeWidth)).toFloat()
            // When the previous node is the first node, it has no controlNext, so a quadratic
            // curve uses only this node's controlPrev.
            if (prevNode.controlNext < 0.0F) {
                path.quadTo(
                    pointX0, controlX0.toFloat(),
                    pointX1, (textBaseline - nodePos2).toFloat()
                )
                canvas.drawPath(path, linePaint)
            } else {
                nextControlPos = textBaseline -
                        (prevNode.controlNext - minValue) / valueRange * chartHeight
                nextNodePos = textBaseline -
                        (node.value - minValue) / valueRange * chartHeight
                path.cubicTo(
                    pointX0, nextControlPos.toFloat(),
                    pointX0, controlX0.toFloat(),
                    pointX1, nextNodePos.toFloat()
                )
                canvas.drawPath(path, linePaint)
            }
        }

        var nextNode: Node
        // Each pass draws the segment from node pos to the next node, and then that node's dot and
        // label. It stops at the last node or after lastVisibleItem - firstVisibleItem + 1 nodes.
        while (true) {
            val pos = i + firstPos
            if (pos >= nodes.size) {
                break
            }
            if (i > lastVisibleItem - firstVisibleItem) {
                break
            }
            node = nodes[pos]
            // The x position of node i steps one nodeWidth per node from basePos, leftward in RTL.
            val left = (if (isRtl) basePos - nodeWidth * i else basePos + nodeWidth * i)
            val baseY = textBaseline -
                    (node.value - minValue) / valueRange * chartHeight
            val pointX0: Float
            val pointX1: Float
            // This node has no forward control, so the curve is quadratic and uses the next node's
            // controlPrev at the midpoint x.
            if (node.controlNext < 0.0F) {
                pointX0 = (if (isRtl) left - nodeWidth / 2 else left + nodeWidth / 2).toFloat()
                pointX1 = if (isRtl) (left - nodeWidth).toFloat() else (left + nodeWidth)
                nodePos = baseY.toFloat()
                // Incrementing here both selects the next node and advances the loop, so the last
                // node gets a dot and a label but no outgoing segment.
                i++
                if (i + firstPos < nodes.size) {
                    nextNode = nodes[i + firstPos]
                    path.reset()
                    path.moveTo(left.toFloat(), nodePos)
                    // Despite the names, the end y comes from nextNode.value and the control y
                    // comes from nextNode.controlPrev.
                    controlPos = (textBaseline -
                            (nextNode.value - minValue) / valueRange * chartHeight).toFloat()
                    nextNodePos = (textBaseline -
                            (nextNode.controlPrev - minValue) / valueRange * chartHeight).toFloat()
                    path.quadTo(
                        pointX0,
                        nextNodePos,
                        pointX1,
                        controlPos
                    )
                    canvas.drawPath(path, linePaint)
                }
            } else {
                // Both control points of a cubic segment share the midpoint x, pointX0, and only
                // their y values differ.
                pointX0 = (if (isRtl) left - nodeWidth / 2 else left + nodeWidth / 2).toFloat()
                pointX1 = if (isRtl) (left - nodeWidth).toFloat() else (left + nodeWidth)
                controlPos = (textBaseline -
                        (node.controlNext - minValue) / valueRange * chartHeight).toFloat()
                i++
                if (i + firstPos < nodes.size) {
                    nextNode = nodes[i + firstPos]
                    path.reset()
                    path.moveTo(left.toFloat(), baseY.toFloat())
                    nextNodePos = (textBaseline -
                            (nextNode.value - minValue) / valueRange * chartHeight).toFloat()
                    // When the next node is the last one, it has no controlPrev, so only this
                    // node's controlNext shapes the curve.
                    if (nextNode.controlPrev < 0.0F) {
                        path.quadTo(
                            pointX0, controlPos,
                            pointX1, nextNodePos
                        )
                        canvas.drawPath(path, linePaint)
                    } else {
                        nextControlPos = (textBaseline -
                                (nextNode.controlPrev - minValue) / valueRange * chartHeight).toFloat()
                        path.cubicTo(
                            pointX0, controlPos,
                            pointX0,
                            nextControlPos,
                            pointX1,
                            nextNodePos
                        )
                        canvas.drawPath(path, linePaint)
                    }
                }
            }

            // The dot is drawn after the segment so it covers the line's end.
            canvas.drawCircle(left.toFloat(), baseY.toFloat(), pointRadius, pointPaint)
            if (labelMode != NO_LABEL) {
                strBuilder.clear()
                // The label shows the value rounded to a whole number, and a formatting exception
                // leaves the label empty without interrupting the drawing.
                val temperature = node.value.roundToInt()
                strBuilder.append(
                    try {
                        TemperatureUnits.formatTemp(temperature)
                    } catch (e: Exception) {
                        ""
                    }
                )

                val text = strBuilder.toString()
                val fontMetrics = textPaint.fontMetrics
                when (labelMode) {
                    TOP_LABEL -> {
                        // fontMetrics.top is negative, so this puts the text's top edge textOffset
                        // below the dot.
                        canvas.drawText(
                            text,
                            left.toFloat(),
                            baseY + textOffset - fontMetrics.top,
                            textPaint
                        )
                    }

                    BOTTOM_LABEL -> {
                        // Puts the text's bottom edge textOffset above the dot.
                        canvas.drawText(
                            text,
                            left.toFloat(),
                            baseY - textOffset - fontMetrics.bottom,
                            textPaint
                        )
                    }
                }
            }
        }

    }

}
