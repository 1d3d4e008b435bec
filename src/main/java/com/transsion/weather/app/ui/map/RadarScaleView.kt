/*
 * Draws a horizontal time ruler for the radar timeline: seven major ticks spread edge to edge,
 * three shorter ticks in each gap, and a time label centred under each major tick, all mirrored
 * for right-to-left layouts. setTextScale formats the labels and posts a redraw, and onMeasure
 * sets the height from the tick height, the gap and the font line height. Labels are rebuilt when
 * the 12/24-hour setting or the default time zone has changed.
 */
package com.transsion.weather.app.ui.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.View
import com.velsatec.weathers.R
import dimen.DimenUtils
import direction.LayoutDirectionUtils
import radar.RadarData
import timeformat.DateFormatHelper
import java.util.TimeZone
import kotlin.math.min

class RadarScaleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr, 0) {

    private val paint: Paint = Paint()
    /**
     * Despite its name, this holds the full font line height (bottom minus top), set in onMeasure.
     */
    private var textAscent = 0f
    private var textDescent = 0f
    private var textPaint = TextPaint(paint)
    private var data: RadarData? = null
    private var is24Hour = false

    private val scaleHeight = DimenUtils.dpToPx(5.33f)
    private val tickInset = DimenUtils.dpIntToPx(3)
    private val gap = DimenUtils.dpIntToPx(4)
    private val subdivisions = 4
    private val primaryColor = context.getColor(R.color.map_color)

    private val dividerColor = context.getColor(R.color.map_divider_short)
    private val minStrokeWidth = DimenUtils.dpToPx(0.33f)
    private val maxStrokeWidth = DimenUtils.dpToPx(0.67f)
    private val maxLabelWidth = DimenUtils.dpIntToPx(16)

    private val labels = mutableListOf<String>()

    private var timeZoneId = TimeZone.getDefault().id

    init {
        paint.apply {
            textSize = DimenUtils.dpIntToPx(10)
            color = primaryColor
            textAlign = Paint.Align.CENTER
        }
        textPaint.set(paint)
    }

    override fun onDraw(canvas: Canvas) {
        val size = 7
        // This is the width between adjacent major ticks after the seven stroke widths are taken
        // out. Example: a width of 706px with a 1px stroke gives (706 − 7) / 6 = 116.5, so tick
        // centres run from 0.5 (i = 0) to 6 × 116.5 + 0.5 + 6 = 705.5 (i = 6), each half a stroke
        // inside the edges.
        val eachWidth =
            (measuredWidth - size * maxStrokeWidth + 0f) / (size - 1)
        paint.strokeWidth = maxStrokeWidth

        // 向右偏移
        val widthOffset = maxStrokeWidth / 2

        val isRtl = LayoutDirectionUtils.isRtl()
        for (i in 0 until size) {
            paint.color = primaryColor
            paint.strokeWidth = maxStrokeWidth

            var distance = i * eachWidth + widthOffset + i * maxStrokeWidth
            if (isRtl) {
                distance = measuredWidth - distance
            }
            canvas.drawLine(distance, 0f, distance, scaleHeight, paint)

            if (i == size - 1) {
                continue
            }
            paint.color = dividerColor
            paint.strokeWidth = minStrokeWidth
            val div = (eachWidth - (subdivisions - 1) * minStrokeWidth) / subdivisions
            // 此处 * 2 是因为多了一部分大刻度的宽度
            val offset = widthOffset + widthOffset
            for (j in 0 until subdivisions - 1) {
                // Each minor tick is offset from the current major tick's centre by j + 1 gaps,
                // one major stroke width and the preceding minor strokes; the offset is subtracted
                // in RTL and added otherwise.
                var left = (j + 1) * div + offset + j * minStrokeWidth
                if (isRtl) {
                    left = distance - left
                } else {
                    left += distance
                }
                // Minor ticks are centred vertically in the scale band and are tickInset long,
                // because top and bottom each sit (scaleHeight − tickInset) / 2 inside the band.
                canvas.drawLine(
                    left,
                    (scaleHeight - tickInset) / 2,
                    left,
                    scaleHeight - (scaleHeight - tickInset) / 2,
                    paint
                )
            }
        }

        paint.color = primaryColor
        data ?: return
        data?.frames?.firstOrNull() ?: return
        // With textAscent = bottom − top and textDescent = bottom, this equals scaleHeight + gap −
        // top, so the top of the text sits one gap below the ticks.
        val baseline = scaleHeight + gap + textAscent - textDescent

        for (i in 0 until size) {
            val w = if (i == size - 1) {
                // 最后一个如果是大刻度（刻度值居中），最多绘制宽16dp
                min(eachWidth / 2, maxLabelWidth) * 2
            } else eachWidth
            var start = i * eachWidth + widthOffset + i * maxStrokeWidth
            if (isRtl) {
                start = measuredWidth - start
            }
            // Labels come from scaleTimes, not frames. With fewer than seven labels the remaining
            // ticks get an empty label, and any extra labels are never drawn.
            val label = labels.getOrElse(i) { "" }
            val text =
                TextUtils.ellipsize(label, textPaint, w, TextUtils.TruncateAt.END).toString()
            canvas.drawText(text, start, baseline, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val fontMetrics = paint.fontMetrics
        textDescent = fontMetrics.bottom
        textAscent = fontMetrics.bottom - fontMetrics.top

        val height = (scaleHeight + gap + textAscent).toInt()
        setMeasuredDimension(measuredWidth, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val timeZoneChange = TimeZone.getDefault().id != timeZoneId
        if ((visibility == VISIBLE && is24Hour != DateFormat.is24HourFormat(context)) || timeZoneChange) {
            data?.let { setTextScale(it) }
        }
    }

    fun setTextScale(data: RadarData) {
        if (data.frames.isEmpty()) {
            return
        }
        this.data = data
        labels.clear()
        // The apply block records the current 12/24-hour setting in is24Hour so that
        // onVisibilityChanged can tell when it has changed.
        val formatter = if (DateFormat.is24HourFormat(context).apply { is24Hour = this }) {
            DateFormatHelper.getFormat("H")
        } else {
            DateFormatHelper.getFormat("h a")
        }
        data.scaleTimes.forEach {
            labels.add(formatter.format(it.timeMillis))
        }
        post { invalidate() }
    }
}
