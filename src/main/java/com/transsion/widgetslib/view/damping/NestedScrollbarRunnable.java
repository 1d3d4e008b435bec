/*
 * Runnable that syncs the scrollbar with a nested scroll view. If the view's vertical scroll range
 * equals the cached scrollRange, it returns early. Otherwise it stores the new range, clears
 * lastScrollOffset, redraws the scrollbar from the current offset and awakens it.
 */
package com.transsion.widgetslib.view.damping;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;

/**
 * 滚动条更新，用于在滚动范围变化后更新滚动条
 */
public final class NestedScrollbarRunnable implements Runnable {
    public final OSScrollbarLayout scrollbarLayout;
    public final OverBoundNestedScrollView scrollView;

    public NestedScrollbarRunnable(OSScrollbarLayout scrollbarLayout, OverBoundNestedScrollView scrollView) {
        this.scrollbarLayout = scrollbarLayout;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        final int totalHeight = scrollView.computeVerticalScrollRange();
        if (scrollbarLayout.scrollRange == totalHeight) {
            return;
        }
        scrollbarLayout.scrollRange = totalHeight;
        scrollbarLayout.lastScrollOffset = 0;
        scrollbarLayout.updateScrollbar(scrollView, totalHeight, scrollView.computeVerticalScrollOffset());
        scrollbarLayout.awakenScrollbar();
    }
}
