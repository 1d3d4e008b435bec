/*
 * Clips an image view's drawing to a rounded rectangle covering the whole view. The radius is read
 * once from styled attributes, onLayout rebuilds the path at the current size, and onDraw clips to
 * it before the image draws, so drawing relies on a prior layout pass.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.velsatec.weathers.R

open class ClipRoundedImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    private val clipPath = Path()
    private var cornerRadius = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ClipRoundedImageView)
        // Reads the styleable's first attribute; when it is absent the radius is 0, which gives
        // square corners.
        cornerRadius =
            typedArray.getDimensionPixelSize(0, 0)
                .toFloat()
        typedArray.recycle()
    }

    final override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }

    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The rectangle is in local coordinates, so left 20 and right 120 give a width of 100
        // starting at x 0.
        clipPath.reset()
        clipPath.addRoundRect(
            0f,
            0f,
            right - left + 0f,
            bottom - top + 0f,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
    }
}
