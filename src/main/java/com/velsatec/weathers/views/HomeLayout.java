/*
 * Wraps a layout holding a ViewPager2 with id view_page and lets the pager page only on mostly
 * horizontal drags. dispatchTouchEvent records where each gesture starts. It turns the pager's
 * user input off once a move has gone further vertically than horizontally, and turns it back on
 * when the gesture ends, is cancelled or goes outside. Every event is still passed on to
 * ConstraintLayout, and the pager is found lazily on first use.
 */
package com.velsatec.weathers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.velsatec.weathers.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeLayout extends ConstraintLayout {
    /**
     * Resolved on the first getValue and cached after that, so the pager must already be inflated
     * when the first touch reaches this layout.
     */
    private final Lazy viewPagerLazy = LazyKt.lazy(new ViewPagerFinder());

    public HomeLayout(Context context, AttributeSet attrs) {
        // Mask 12 sets bits 4 and 8, so the defaulting constructor keeps attrs and uses 0 for both
        // defStyleAttr and defStyleRes.
        this(context, attrs, 0, 0, 12, null);
    }

    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Fills in the defaults for the arguments whose bits are set in mask.
    public HomeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    /**
     * Touch point of the latest ACTION_DOWN, and every later move is measured against it.
     */
    private float touchStartX;

    private float touchStartY;

    final class ViewPagerFinder extends Lambda<ViewPager2> implements Function0<ViewPager2> {
        ViewPagerFinder() {
            super(0);
        }

        @Override
        public final ViewPager2 invoke() {
            // Returns null if view_page is absent; getViewPager then throws.
            return (ViewPager2) findViewById(R.id.view_page);
        }
    }

    private final ViewPager2 getViewPager() {
        Object value = this.viewPagerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-viewPager>(...)");
        return (ViewPager2) value;
    }

    // Keeps the pager from paging while a gesture moves mostly vertically.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.touchStartX = event.getX();
                    this.touchStartY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveX = event.getX();
                    float moveY = event.getY();
                    float dx = Math.abs(moveX - this.touchStartX);
                    float dy = Math.abs(moveY - this.touchStartY);
                    // For example, a start of (100, 100) and a move to (110, 140) give dx 10 and
                    // dy 40, so paging is turned off, while equal distances leave it on. Once off,
                    // it stays off for the rest of the gesture even if later moves run sideways.
                    if(dx < dy) {
                        ViewPager2 viewPager2 = getViewPager();
                        if(viewPager2.isUserInputEnabled()) {
                            getViewPager().setUserInputEnabled(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_UP:
                    // Input is re-enabled unconditionally, so the next gesture starts with paging
                    // allowed.
                    getViewPager().setUserInputEnabled(true);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
