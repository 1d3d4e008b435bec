/*
 * Runnable that refreshes the scrollbar for a RecyclerView whose content height may have changed.
 * An unchanged scroll range is skipped. A new range is cached with the offset memory cleared, then
 * the scrollbar is redrawn at the current offset and made visible again.
 */
package com.transsion.widgetslib.view.damping;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView滚动条更新回调，用于在滚动范围变化后更新滚动条
 */
public final class RecyclerScrollbarRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final OSScrollbarLayout scrollbarLayout;

    public RecyclerScrollbarRunnable(OSScrollbarLayout scrollbarLayout, RecyclerView recyclerView) {
        this.scrollbarLayout = scrollbarLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        final int totalHeight = recyclerView.computeVerticalScrollRange();
        if (scrollbarLayout.scrollRange == totalHeight) {
            return;
        }
        scrollbarLayout.scrollRange = totalHeight;
        scrollbarLayout.lastScrollOffset = 0;
        // scrollRange was just set to totalHeight, so this passes that same value.
        scrollbarLayout.updateScrollbar(recyclerView, scrollbarLayout.scrollRange, recyclerView.computeVerticalScrollOffset());
        scrollbarLayout.awakenScrollbar();
    }
}
