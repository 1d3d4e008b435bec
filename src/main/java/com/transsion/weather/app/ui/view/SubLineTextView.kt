/*
 * When a TextView has empty text, it draws a short horizontal bar in place of the text, aligned by
 * horizontal gravity and layout direction. onMeasure also makes the empty view at least as large
 * as the bar.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.weather.DimenUtils
import kotlin.math.max
import app.util2.RtlUtils

open class SubLineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Lazy because the dp conversion needs the view's context.
     */
    private val subLineWidthLazy = lazy {
        DimenUtils.dpToPx(context, 8)
    }

    private val subLineHeightLazy = lazy {
        DimenUtils.dpToPx(context, 1)
    }

    private val subLineWidth: Int
        get() = subLineWidthLazy.value as Int

    private val subLineHeight: Int
        get() = subLineHeightLazy.value as Int


    /** Whether the short line stands in for empty text; views that show nothing when empty turn it off. */
    var enableSubLine = true

    public final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draws a short line in place of empty text
        if (enableSubLine && text.isNullOrEmpty()) {
            val rtl = RtlUtils.isRtl()
            // The relative mask keeps START and END apart from LEFT and RIGHT, so the when
            // branches can compare against START and END.
            val horizontalGravity = gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
            val left = if (rtl) {
                when (horizontalGravity) {
                    // Example: with a 100 px width and a 16 px bar, the bar's left edge is at 42
                    // px.
                    Gravity.CENTER_HORIZONTAL -> (measuredWidth - subLineWidth) / 2.0F
                    Gravity.START -> measuredWidth - subLineWidth + 0.0F
                    else -> 0.0F
                }
            } else {
                when (horizontalGravity) {
                    Gravity.CENTER_HORIZONTAL -> (measuredWidth - subLineWidth) / 2.0F
                    Gravity.END -> measuredWidth - subLineWidth + 0.0F
                    else -> 0.0F
                }
            }
            // The bar's bottom edge rests on the text baseline.
            val top = baseline - subLineHeight + 0.0F

            val right = left + subLineWidth.toFloat()
            val bottom = top + subLineHeight.toFloat() + 0.0F

            // Drawing with the text paint gives the bar the same colour as the text.
            canvas.drawRect(left, top, right, bottom, paint)
        }
    }


    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size is enforced even when enableSubLine is false.
        if (text.isNullOrEmpty()) {
            setMeasuredDimension(
                max(measuredWidth, subLineWidth),
                max(subLineHeight, measuredHeight)
            )
        }
    }
}
