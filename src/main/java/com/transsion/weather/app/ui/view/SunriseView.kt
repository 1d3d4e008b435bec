/*
 * Draws a thin half-ellipse and a small filled circle on it, whose position follows offset.
 * Setting offset clamps it to 0..1 and triggers a redraw.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Arc of the sun's path from sunrise (left) to sunset (right) with the sun drawn at offset, the
 * fraction of daylight elapsed (0 before sunrise, 1 after sunset).
 */
class SunriseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var offset: Float = 0F
        set(value) {
            // For example, 1.3 becomes 1 and -0.2 becomes 0.
            field = value.coerceIn(0F, 1F)
            invalidate()
        }

    /**
     * Pixels per dp: the stroke is 1 dp wide and the sun's radius is 4 dp.
     */
    private val density = resources.displayMetrics.density
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = density
        color = Color.argb(0x80, 0xFF, 0xFF, 0xFF)
    }
    private val sunPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 4 * density
        // The width leaves room for the sun on both sides. The height leaves room only at the top,
        // since the arc's ends lie on the bottom edge of the padding box.
        val w = width - paddingLeft - paddingRight - 2 * radius
        val h = height - paddingTop - paddingBottom - radius
        // A view too small for the sun draws nothing.
        if (w <= 0 || h <= 0) return
        // The half ellipse spans the width; its top is the noon position.
        oval.set(paddingLeft + radius, paddingTop + radius, paddingLeft + radius + w, paddingTop + radius + 2 * h)
        // Angles run clockwise from the right: a start of 180 at the left with a sweep of 180
        // passes the top and ends at the right.
        canvas.drawArc(oval, 180F, 180F, false, arcPaint)
        // Offset 0 gives 180 degrees (the left end), 0.5 gives 270 (the top), and 1 gives 360 (the
        // right end).
        val angle = Math.toRadians((180.0 + 180.0 * offset))
        val cx = oval.centerX() + (w / 2) * Math.cos(angle).toFloat()
        // At 270 degrees, cos is 0 and sin is -1, so the sun sits at the horizontal centre and h
        // above the bottom line.
        val cy = oval.centerY() + h * Math.sin(angle).toFloat()
        canvas.drawCircle(cx, cy, radius, sunPaint)
    }
}
