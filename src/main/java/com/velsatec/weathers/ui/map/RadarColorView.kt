/*
 * Paints a horizontal color bar with rounded corners. setColorData stores the colors and, once
 * layout has run, builds a left-to-right gradient across the measured width. onDraw then fills a
 * rounded rectangle covering the whole view with it, and draws nothing until that first gradient
 * exists.
 */
package com.velsatec.weathers.ui.map

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

internal class RadarColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG
) : View(context, attrs, defStyleAttr) {
    private var colorData: List<Int>? = null
    private val paint = Paint()
    private var gradient: LinearGradient? = null
    private val bounds = RectF()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // colorData为空 或gradient为空 不进行绘制
        if (colorData == null || gradient == null) return
        // The indexed assignment calls RectF.set(left, top, right, bottom), so the bounds span the
        // full measured size.
        bounds[0f, 0f, measuredWidth + 0f] = measuredHeight + 0f
        path.reset()
        path.addRoundRect(bounds, 10f, 10f, Path.Direction.CW)
        paint.shader = gradient
        canvas.drawPath(path, paint)
    }

    fun setColorData(data: List<Int>) {
        colorData = data
        // Posted so measuredWidth is read after layout; null positions space the colors evenly and
        // CLAMP repeats the edge colors.
        post { // 每次更新colorData 都需要设置一下gradient
            gradient = LinearGradient(
                0f,
                0f,
                measuredWidth.toFloat(),
                0f,
                data.toIntArray(),
                null,
                Shader.TileMode.CLAMP
            )
            invalidate()
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

}
