/*
 * On Android 10 (API 29) and later, excludes the top two thirds of the layout bounds from system
 * back-gesture handling after each layout, so edge swipes in that area reach the drawer and its
 * content.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

public class WeatherDrawerLayout extends DrawerLayout {

    List<Rect> exclusionRects = new ArrayList<>();
    Rect rect = new Rect();

    public WeatherDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The same list and Rect are reused on each layout, and clearing first leaves exactly
            // one rectangle.
            exclusionRects.clear();
            Log.d("WeatherMainScrollView", "left:" + l + " top:" + t + " right:" + r + " bottom:" + b);
            rect.left = l;
            rect.top = t;
            rect.right = r;
            // Example: b = 1800 gives a bottom edge of 1200.
            rect.bottom = (int) (b*2 / (float) 3);
            exclusionRects.add(rect);
            setSystemGestureExclusionRects(exclusionRects);
        }
    }
}
