// Stand-in for the vendor UI library's over-bound scroll container (com.transsion.widgetslib, not
// served): a vertical ScrollView that, pulled down past its top, reports the damped pull distance to
// the listener of setUpOverScroll(true), and reports it easing back to 0 after the finger lifts.
package com.transsion.widgetslib.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

open class OverBoundNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {

    class OverScrollDecor {
        internal var listener: ((Float) -> Unit)? = null

        fun setOverScrollUpdateListener(listener: (Float) -> Unit) {
            this.listener = listener
        }
    }

    private var decor: OverScrollDecor? = null
    private var downY = 0f
    private var pulling = false
    private var distance = 0f
    private var release: ValueAnimator? = null

    fun setUpOverScroll(enable: Boolean): OverScrollDecor? {
        decor = if (enable) OverScrollDecor() else null
        return decor
    }

    /** The vendor bounce at the ends; here the platform's over-scroll effect. */
    fun enableTranBounceEffect() {
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    /** Public in the library (its scrollbar runnables read them), as in NestedScrollView. */
    public override fun computeVerticalScrollRange(): Int = super.computeVerticalScrollRange()

    public override fun computeVerticalScrollOffset(): Int = super.computeVerticalScrollOffset()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (decor == null) return super.dispatchTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                release?.cancel()
                downY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> if (!canScrollVertically(-1) && (pulling || ev.y > downY)) {
                pulling = true
                update(((ev.y - downY) * DAMPING).coerceAtLeast(0f))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) {
                pulling = false
                release = ValueAnimator.ofFloat(distance, 0f).apply {
                    duration = RELEASE_DURATION
                    addUpdateListener { update(it.animatedValue as Float) }
                    start()
                }
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun update(value: Float) {
        distance = value
        decor?.listener?.invoke(value)
    }

    private companion object {
        const val DAMPING = 0.5f
        const val RELEASE_DURATION = 300L
    }
}
