/*
 * View pager that gives up touch interception while WeatherHorizontalScrollView reports a drag in
 * progress.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class WeatherViewPager extends ViewPager {

    public WeatherViewPager(Context context) {
        this(context,null);
    }

    public WeatherViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves horizontal moves to the inner scroller, so its swipes don't also
        // page.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && WeatherHorizontalScrollView.isDragging)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

}
