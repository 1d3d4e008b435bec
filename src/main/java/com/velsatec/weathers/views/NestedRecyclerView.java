/*
 * Decides for each gesture whether a drag belongs to this list or to its parent. ACTION_DOWN
 * records the start point. After that, any move more than 1 pixel sideways asks the parent not to
 * intercept and lets the list scroll. A move that stays within 1 pixel sideways but passes 100
 * pixels vertically lets the parent intercept and consumes the event. Lists with one child or none
 * skip the check.
 */
package com.velsatec.weathers.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * RecyclerView和ViewPager滑动冲突
 * RecyclerView 在拖动时会锁定ViewPager条目不能滑动
 */
public final class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both arguments must be non-null, so this view can only be built with an AttributeSet.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    private float touchStartX;

    private float touchStartY;

    /**
     * Set during ACTION_MOVE and not reset on ACTION_DOWN, so between the two thresholds it keeps
     * whatever value it had last.
     */
    private boolean isVerticalScroll;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if(e == null) {
            return super.onTouchEvent(e);
        }
        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                touchStartX = e.getX();
                touchStartY = e.getY();
                return super.onTouchEvent(e);
            }
            case MotionEvent.ACTION_MOVE -> {
                if(getChildCount() <= 1) {
                    return super.onTouchEvent(e);
                }
                // For example, starting at x 50 and moving to x 52 is 2 pixels off and counts as
                // horizontal. Starting at y 10 with x unchanged and reaching y 150 counts as
                // vertical.
                if(!(touchStartX - e.getX() > 1
                        || e.getX() - touchStartX > 1)) {
                    if(touchStartY - e.getY() > 100
                            || e.getY() - touchStartY > 100) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        isVerticalScroll = true;
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isVerticalScroll = false;
                }
                if(!isVerticalScroll) {
                    return super.onTouchEvent(e);
                }
            }
            case MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A vertical gesture ends with the parent still free to intercept, and it returns
                // true without passing the event to RecyclerView.
                if(isVerticalScroll) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if(!isVerticalScroll) {
                    return super.onTouchEvent(e);
                }
            }
            default -> {
                return super.onTouchEvent(e);
            }
        }
        return true;
    }
}
