/*
 * Paints a rounded bar filled with a left-to-right colour gradient, used as a colour scale.
 * setColorData stores the colours and defers building the gradient to a posted callback that then
 * redraws; onDraw paints nothing until both the colours and the gradient exist.
 */
package com.transsion.weather.app.ui.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class RadarColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = defaultValue
) : View(context, attrs, defStyleAttr, 0) {

    private var colorData: List<Int>? = null
    private var shader: LinearGradient? = null
    private val paint: Paint = Paint()
    private val rect: RectF = RectF()
    private val path = Path()

    companion object {
        private const val defaultValue = 0
    }

    override fun onDraw(canvas: Canvas) {
        if (colorData == null) {
            return
        }
        // The shader is built in a post callback, which redraws once it is set; a draw before that
        // returns here and draws nothing.
        val shader = shader ?: return

        rect.apply {
            left = 0f
            top = 0f
            right = 0f + measuredWidth
            bottom = 0f + measuredHeight
        }
        path.apply {
            reset()
            // The corner radius is 10 raw pixels, not dp, and the rect covers the whole measured
            // view.
            addRoundRect(rect, 10f, 10f, Path.Direction.CW)
        }
        paint.shader = shader
        canvas.drawPath(path, paint)
    }

    fun setColorData(colorData: List<Int>) {
        this.colorData = colorData
        // Deferred with post so the gradient's end point uses the measured width; with a null
        // positions array the colours are spaced evenly across it, and CLAMP extends the edge
        // colours beyond it.
        post {
            shader = LinearGradient(
                0f,
                0f,
                measuredWidth.toFloat(),
                0f,
                colorData.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
            invalidate()
        }
    }
}
