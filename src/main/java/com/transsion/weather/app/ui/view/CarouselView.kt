/*
 * Cycles through a list of strings one at a time, using two TextViews that swap the roles of shown
 * and incoming. scrollToNext advances mIndex circularly and picks a line limit from uiState and
 * mExpend. It then measures the text with paint to choose a width and hands the text to showText.
 * showText fills one view, updates currentTV, and calls animateSwitch, which runs a 400 ms
 * ValueAnimator through CarouselAnimListener or posts a CarouselSwitchTask when delayed. setData
 * only replaces the list, and the next scrollToNext displays it.
 */
package com.transsion.weather.app.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.listener2.CarouselAnimListener
import app.ui.listener2.CarouselSwitchTask
import com.velsatec.weathers.R
import app.weather.DimenUtils

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_DISPLAY_TYPE = 0
    }

    interface ScaleAnimationListener {
        fun onScale(old: Int, new: Int)
    }

    @setparam:IntRange(from = 0, to = 1)
    var uiState = 0
        set(value) {
            // Stepping back and then advancing re-shows the same item under the new state.
            // Example: with 3 items, index 1 goes to 0 and back to 1. With a single item the index
            // stays 0.
            if (field == value) return
            field = value
            retreatIndex()
            cancelAnimation()
            scrollToNext(false)
        }
    /**
     * Created once on first run and reused afterwards, while its listeners are replaced on each
     * run.
     */
    private var animator: ValueAnimator? = null
    val data: MutableList<String> = ArrayList()
    lateinit var currentTV: TextView
    lateinit var mTV1: TextView
    lateinit var mTV2: TextView
    /**
     * Maximum text width of 260 dp converted to pixels, used as the breakText limit.
     */
    val mTextMaxWidth = DimenUtils.dpToPx(context, 260).toFloat()
    var mIndex = 0
    /**
     * When true, the line limit is lifted regardless of uiState.
     */
    var mExpend = false

    var onScaleAnimationListener: ScaleAnimationListener? = null

    val paint = Paint().apply {
        textSize = DimenUtils.dpToPx(context, 12).toFloat()
    }

    val usingTypeface: Typeface? by lazy {
        ResourcesCompat.getFont(context, R.font.alisans_regular)
    }

    init {
        // The child views are built only outside the layout editor. mTV1 starts visible at alpha
        // 1, mTV2 starts hidden at alpha 0, and mTV1 is the initial currentTV.
        if (!isInEditMode) {
            mTV1 = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 12f
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                alpha = 1f
                setPadding(DimenUtils.dpToPx(context, 10), 0, DimenUtils.dpToPx(context, 10), 0)
                addView(this)
            }

            mTV2 = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 12f
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                alpha = 0f
                setPadding(DimenUtils.dpToPx(context, 10), 0, DimenUtils.dpToPx(context, 10), 0)
                addView(this)
            }

            currentTV = mTV1

            mTV1.textDirection = View.TEXT_DIRECTION_LOCALE

            mTV2.textDirection = View.TEXT_DIRECTION_LOCALE
        }
    }

    fun animateSwitch(v1: View, v2: View, isUp: Boolean, delay: Boolean, newSizeValue: Int) {
        // Any running animation is cancelled before a new switch starts.
        if (animator?.isRunning == true) {
            animator?.cancel()
        }

        // A delayed switch is posted to the view's message queue instead of running immediately.
        if (delay) {
            post(CarouselSwitchTask(this, v1, v2, isUp, newSizeValue))
        } else {
            runAnimation(v1, v2, isUp, false, newSizeValue)
        }
    }

    fun runAnimation(
        v1: View,
        v2: View,
        isUp: Boolean,
        isSwap: Boolean,
        newSizeValue: Int
    ) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 400
            }
        }
        val listener = CarouselAnimListener(
            isUp,
            this,
            v1,
            v2,
            isSwap,
            newSizeValue
        )
        // Old listeners are cleared so that only this run's CarouselAnimListener drives the
        // updates.
        animator?.removeAllListeners()
        animator?.removeAllUpdateListeners()
        animator?.addUpdateListener(listener)

        animator?.start()
    }

    @Synchronized
    fun retreatIndex() {
        // With 0 or 1 items the index does not move. Example: 3 items at index 0 wrap back to 2.
        if (data.size > 1) {
            --mIndex
            if (mIndex < 0) {
                mIndex = data.size - 1
            }
        }
    }

    /**
     * 滚动到下一条
     */
    fun scrollToNext(isUp: Boolean, keepIndex: Boolean = false) {
        Log.i("WarningView", "scrollToNext")
        // keepIndex re-shows the current item without advancing. Example: 3 items at index 2 wrap
        // forward to 0.
        if (!keepIndex) {
            synchronized(this) {
                ++mIndex
                if (mIndex >= data.size) {
                    mIndex = 0
                }
            }
        }
        // Returns without changing anything when the list is empty or the index is out of range.
        val txt = data.getOrNull(mIndex) ?: return

        if (!mExpend) {
            if (uiState == 1){
                mTV1.maxLines = 1
                mTV2.maxLines = 1
            }else{
                mTV1.maxLines = 3
                mTV2.maxLines = 3
            }

        }else{
            mTV1.maxLines  = Integer.MAX_VALUE
            mTV2.maxLines  = Integer.MAX_VALUE
        }

        val msWidths = floatArrayOf(0f)
        paint.typeface = usingTypeface
        // Returns how many characters fit within mTextMaxWidth and writes their measured width
        // into msWidths[0].
        val charSize = paint.breakText(
            txt, 0, txt.length, true,
            mTextMaxWidth, msWidths
        )
        val fontScale = context.resources.configuration.fontScale
        // If the text overflows, the width is the maximum. If it fits and keepIndex is set, it is
        // 1 + measured × fontScale + 20 dp of padding, so 150 px at scale 1.0 with 10 dp = 30 px
        // gives 211. Otherwise the width is WRAP_CONTENT.
        val viewW = if (charSize < txt.length) {
            mTextMaxWidth
        } else if (charSize == txt.length && keepIndex) {
            1 + msWidths[0].toInt() * fontScale + DimenUtils.dpToPx(context, 10) * 2
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        Log.i("WarningView", "mIndex = $mIndex, txt =$txt, viewW=$viewW,  charSize=$charSize,allSize =${txt.length} measuredWidth=${msWidths.contentToString()},fontScale=$fontScale")

        // The new text goes into whichever view is not currentTV.
        if (currentTV == mTV1) {
            showText(viewW.toInt(), txt, mTV2, mTV1, isUp, keepIndex)
        } else {
            showText(viewW.toInt(), txt, mTV1, mTV2, isUp, keepIndex)
        }
    }

    /**
     * Returns 1 when the last line is ellipsized, 2 when there are more than 3 lines, and
     * DEFAULT_DISPLAY_TYPE when there is no layout, no lines, or neither case applies.
     */
    fun getTextDisplayType(): Int {
        val layout = currentTV.layout
        val lines = layout?.lineCount ?: 0
        if (lines <= 0) return DEFAULT_DISPLAY_TYPE
        return if (layout != null && layout.getEllipsisCount(lines - 1) > 0) {
            1
        } else if (lines > 3) {
            2
        } else {
            DEFAULT_DISPLAY_TYPE
        }
    }

    fun cancelAnimation() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

    fun showText(
        w: Int,
        txt: String,
        v1: TextView,
        v2: TextView,
        isUp: Boolean,
        keepIndex: Boolean = false
    ) {
        // With keepIndex, v2 (the current view) is rewritten and the switch is delayed, while
        // currentTV stays the same. Otherwise v1 receives the text, switches immediately, and
        // becomes currentTV.
        if (keepIndex) {
            v2.layoutParams.width = w
            v2.text = txt
            v2.requestLayout()

            animateSwitch(v2, v1, isUp, keepIndex, w)
        } else {
            v1.layoutParams.width = w
            v1.text = txt
            v1.requestLayout()
            animateSwitch(v1, v2, isUp, keepIndex, w)

            currentTV = v1
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Detaching stops any running animation.
        cancelAnimation()
    }

    fun setData(data: List<String>) {
        this.data.clear()
        this.data.addAll(data)

        // An empty list clears both views and applies the font. A non-empty list is not shown
        // until scrollToNext is called.
        if (data.isEmpty()) {
            mTV1.text = ""
            mTV1.typeface = usingTypeface

            mTV2.text = ""
            mTV2.typeface = usingTypeface
        }
    }
}
