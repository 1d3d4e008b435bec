/*
 * A RecyclerView that decides on each touch whether its parent may intercept. It blocks
 * interception on ACTION_DOWN, allows it during a move that is clearly vertical, blocks it during
 * other moves, and allows it again on ACTION_UP.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

open class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastDownX = 0
    private var lastDownY = 0
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Declared final, so subclasses cannot change this gesture handling.
     */
    final override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = ev.x.toInt()
                lastDownY = ev.y.toInt()
                // The down position is recorded as the origin for the move checks below.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            // Example with a slop of 8: dy 20 and dx 10 (below 16) lets the parent intercept,
            // while dx 16 keeps interception blocked.
            MotionEvent.ACTION_MOVE -> {
                val moveY = ev.y.toInt()
                val moveX = ev.x.toInt()
                // 纵向滑动明显且横向位移较小时，允许父布局拦截
                if (Math.abs(moveY - lastDownY) > touchSlop &&
                        Math.abs(moveX - lastDownX) < touchSlop * 2) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP->{
                // Lifting the finger hands interception back to the parent.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
