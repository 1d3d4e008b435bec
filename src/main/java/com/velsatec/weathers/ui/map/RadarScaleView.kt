/*
 * Draws a time scale: seven major ticks spread evenly across the width, three short divider ticks
 * between each pair, and an hour label centered under each major tick. setTextScale formats the
 * radar data's scale times into 12- or 24-hour labels and schedules a redraw. onMeasure sets the
 * height from tick length, label gap and font height, which onDraw then uses to place the text.
 * Everything mirrors horizontally for right-to-left locales, and a visibility change rebuilds the
 * labels when the clock style or time zone has changed.
 */
package com.velsatec.weathers.ui.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View

import com.velsatec.weathers.R

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.math.min

import radar.RadarData

import units.Dimens

internal class RadarScaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private var textHeight = 0f
    private var textBaseline = 0f
    private val textPaint: TextPaint
    private val lineLength = Dimens.dpToPxF(5.33f)
    private val tickInset = Dimens.dpToPx(3).toFloat()
    private val labelGap = Dimens.dpToPx(4).toFloat()
    private val segmentCount = 4
    private var scaleData: RadarData? = null
    private var primaryColor: Int = 0
    private val dividerColor: Int
    private val dividerWidth = Dimens.dpToPxF(0.33f)
    private val strokeWidth = Dimens.dpToPxF(0.67f)
    private val maxLabelWidth = Dimens.dpToPx(16).toFloat()
    private val scaleLabelTexts = ArrayList<String>()
    private var is24Hour = false
    private var scaleTimeZone: String
    fun setTextScale(data: RadarData) {
        // Data without frames is ignored, so the previous labels stay.
        if (data.frames.isEmpty()) return
        scaleData = data
        this.scaleLabelTexts.clear()
        is24Hour = DateFormat.is24HourFormat(context)
        var dateFormat = if (is24Hour) SimpleDateFormat("H", Locale.getDefault()) else SimpleDateFormat("h a", Locale.getDefault())
        for (t in data.scaleTimes) {
            this.scaleLabelTexts.add(dateFormat.format(t.time))
        }
        post(::invalidate)
    }

    override fun onDraw(canvas: Canvas) {
        // Seven ticks of strokeWidth leave six equal gaps: with a 700px width and a 1px stroke,
        // each gap is (700 - 7) / 6 = 115.5px.
        var labelWidth = (measuredWidth - 7 * strokeWidth.toFloat()) / 6
        val halfStroke = strokeWidth / 2
        paint.strokeWidth = strokeWidth.toFloat()

        val isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        for (i in 0..6) {
            paint.color = primaryColor
            paint.strokeWidth = strokeWidth.toFloat()
            // Each major tick is centered on its stroke: with the numbers above, tick 1 sits at
            // 115.5 + 1 + 0.5 = 117px.
            var startX =
                labelWidth * i + strokeWidth * i + halfStroke// strokeWidth * i means to add the previous scale width
            if (isRtl) {
                startX = measuredWidth - startX
            }

            val stopY = lineLength
            canvas.drawLine(startX, 0f, startX, stopY, paint)
            //绘制短刻度线
            if (i != 6) {
                paint.color = dividerColor
                paint.strokeWidth = dividerWidth.toFloat()
                // Three dividers split a gap into four segments: with a 0.5px divider width, each
                // segment is (115.5 - 1.5) / 4 = 28.5px.
                val divideWidth = (labelWidth - (segmentCount - 1) * dividerWidth) / segmentCount
                for (divideIndex in 0 until segmentCount - 1) {
                    // Offsets are measured from the major tick, and the two halfStroke terms add
                    // one full stroke width; right-to-left subtracts the offset instead of adding
                    // it.
                    var divideStartX =
                        divideWidth * (divideIndex + 1) + divideIndex * dividerWidth + halfStroke + halfStroke
                    if (isRtl) {
                        divideStartX = startX - divideStartX
                    } else {
                        divideStartX += startX
                    }
                    // Short ticks are centered vertically inside the major tick's length, so each
                    // is tickInset long.
                    val inset = (lineLength - tickInset) / 2
                    canvas.drawLine(divideStartX, inset, divideStartX, lineLength - inset, paint)
                }
            }
            paint.color = primaryColor

            // Labels appear only once data with at least one frame has been set.
            scaleData?.frames?.firstOrNull()?.let {
                // Places the font's bottom at the view's bottom, matching the height set in
                // onMeasure.
                val y = lineLength + labelGap + textHeight - textBaseline
                var textAvailableSpace = labelWidth
                // The last label is centered on the right edge, so only half of it fits inside;
                // its width is capped at twice the smaller of half a gap and maxLabelWidth.
                if (i == 6) {
                    textAvailableSpace = min(labelWidth / 2, maxLabelWidth) * 2
                }
                // Scale times fewer than seven leave the remaining labels empty.
                val text = scaleLabelTexts.getOrNull(i) ?: ""
                // Ellipsized with textPaint, the copy of paint made in init, then drawn centered
                // on the tick with paint.
                val ellipsizedText = TextUtils.ellipsize(
                    text, textPaint, textAvailableSpace, TextUtils.TruncateAt.END
                ).toString()
                canvas.drawText(ellipsizedText, startX, y, paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val fm = paint.fontMetrics
        textHeight = fm.bottom - fm.top
        textBaseline = fm.bottom
        // Width stays as measured by super; height holds the tick, the gap and one line of text.
        val height = lineLength + labelGap + textHeight
        setMeasuredDimension(measuredWidth, height.toInt())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val isTimeZoneChanged = TimeZone.getDefault().id != scaleTimeZone
        // Labels are rebuilt when the view turns visible with a changed 24-hour setting, or
        // whenever the default time zone id differs from the one recorded in init.
        if (visibility == View.VISIBLE && is24Hour != DateFormat.is24HourFormat(context) || isTimeZoneChanged) {
            scaleData?.run { setTextScale(this) }
        }
    }

    init {
        paint.textSize = Dimens.dpToPx(10).toFloat()
        paint.color = primaryColor
        paint.textAlign = Paint.Align.CENTER
        textPaint = TextPaint(paint)
        primaryColor = context.getColor(R.color.map_color)
        dividerColor = context.getColor(R.color.map_divider_short)
        scaleTimeZone = TimeZone.getDefault().id
    }
}
