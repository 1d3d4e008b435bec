/*
 * Ties a BaseCircleIndicator to a ViewPager2. setViewPager keeps the pager, resets the last
 * position and rebuilds the indicators from the adapter's item count and current item, then hands
 * a page change callback to the pager. A pager without an adapter is stored, but nothing is
 * rebuilt.
 */
package com.velsatec.weathers.views.circleindicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Page indicator that follows the pages of a ViewPager2.
 */
public final class CircleIndicator extends BaseCircleIndicator {
    private ViewPager2 viewPager;

    private final ViewPager2.OnPageChangeCallback pageChangeListener = new IndicatorPageChangeCallback(this);

    private final RecyclerView.AdapterDataObserver adapterDataObserver = new IndicatorAdapterObserver(this);

    /**
     * setViewPager does not attach this observer, which is only exposed through this getter.
     */
    public final RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return adapterDataObserver;
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        if(viewPager == null) {
            return;
        }
        if(this.viewPager.getAdapter() == null) {
            return;
        }
        // The last position is set to -1, which no page index equals, before the rebuild.
        setMLastPosition(-1);
        updateIndicator();

        // The same callback object is passed to n and then to g, and its c then receives the
        // current item.
        this.viewPager.n(pageChangeListener);
        this.viewPager.g(pageChangeListener);
        pageChangeListener.c(this.viewPager.getCurrentItem());
    }

    public static final void refresh(CircleIndicator indicator) {
        indicator.updateIndicator();
    }

    public static final ViewPager2 getViewPager(CircleIndicator indicator) {
        return indicator.viewPager;
    }

    /**
     * Returns 0 when there is no adapter, but viewPager itself must already be set, and refresh
     * and updateIndicator both assume it is.
     */
    private int totalCount() {
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private void updateIndicator() {
        // With 3 pages and page 1 shown, this calls createIndicators(3, 1).
        createIndicators(totalCount(), this.viewPager.getCurrentItem());
    }
}
