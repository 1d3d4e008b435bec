/*
 * A ScrollView that caps its height at the max_height attribute and tells a listener when
 * scrolling moves and settles. Each scroll change reports scrollOver(false, ...), recomputes
 * whether the view sits at its end and reposts mDragThread as a 100 ms debounce. When no further
 * change arrives, that runnable reports scrollOver(true, ...) if the finger is up and clears
 * isScrolling. onTouchEvent tracks the finger: lifting it while nothing is pending reports the end
 * at once, since no debounce will fire.
 */
package com.cloud.tupdate.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import com.cloud.tupdate.R
import com.cloud.tupdate.net.utils.LogUtil

class MaxHeightScrollView : ScrollView {
    private var mListener: onScrollOverListener? = null
    var isFingerUp: Boolean = true
    val mDragDelayTime: Long = 100
    var isScrolling: Boolean = false
    var isBottom: Boolean = false

    // Reports the end of a scroll once the finger has left the screen.
    private fun runDragCheck(){
        if (null != mListener) {
            if (isFingerUp) {
                mListener?.scrollOver(true , isBottom)
            }
            isScrolling = false
        }
    }

    /**
     * Posted to the view's message queue as a Runnable, so runDragCheck runs on the UI thread
     * rather than in a thread of its own.
     */
    var mDragThread = Thread(::runDragCheck)

    constructor(context: Context?) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // A missing attribute yields 0, which onMeasure treats as no cap.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_max_height, 0)
    }

    /**
     * Each change calls requestLayout so that onMeasure applies the new cap.
     */
    var maxHeight = 0
    set(value) {
        field = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST lets the view be shorter than maxHeight but never taller; with maxHeight 600 and
        // 400 px of content, the view measures 400.
        super.onMeasure(
            widthMeasureSpec,
            if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) else heightMeasureSpec
        )
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        try {
            if (null != mListener) {
                isScrolling = true
                // Cancelling the pending check before reposting restarts the wait, so the end is
                // reported only after 100 ms with no scroll change.
                removeCallbacks(mDragThread)
                // This passes the isBottom value from the previous scroll change, because it is
                // recomputed only below.
                mListener?.scrollOver(false , isBottom)
                postDelayed(mDragThread, mDragDelayTime)

                // The end offset is child height minus view height: a 1000 px child in a 400 px
                // view is at its end when scrollY is 600.
                val scrollY = this.scrollY
                val scrollViewMeasuredHeight = this.height
                val measuredHeight: Int = this.getChildAt(0).height
                // isBottom becomes true only at the end offset; every other position sets it
                // false.
                if (scrollY <= 0) {
                    isBottom = false
                } else if (scrollY == measuredHeight - scrollViewMeasuredHeight) {
                    isBottom = true
                } else {
                    isBottom = false
                }
            }
        } catch (e: Exception) {
            LogUtil.printThrowable(e)
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_UP) {
            isFingerUp = true
            // When no scroll change is pending, no debounce will report the end, so it is reported
            // here.
            if (!isScrolling) {
                if (mListener != null) {
                    mListener?.scrollOver(true , isBottom)
                }
            }
        } else if (ev?.action == MotionEvent.ACTION_MOVE) {
            isFingerUp = false
        }
        return super.onTouchEvent(ev)
    }

    fun setListener(listener: onScrollOverListener?) {
        this.mListener = listener
    }

    interface onScrollOverListener {
        fun scrollOver(isFingerUp:Boolean, isBottom:Boolean)
    }
}
