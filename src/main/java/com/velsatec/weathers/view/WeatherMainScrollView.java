/*
 * Vertical scroll view that latches a flag the first time an overscroll is clamped at a positive
 * scroll offset, that is, at the bottom edge.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WeatherMainScrollView extends ScrollView {
    private boolean reachedBottom = false;

    public WeatherMainScrollView(Context context) {
        super(context);
    }

    public WeatherMainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherMainScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Clamping at the top edge has scrollY 0, so only the bottom edge sets the flag, and
        // nothing here resets it.
        if(!reachedBottom && clampedY && scrollY > 0) {
            reachedBottom = true;
        }
    }
}
