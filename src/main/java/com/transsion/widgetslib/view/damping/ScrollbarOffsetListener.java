/*
 * Damping callback that has the scrollbar layout recompute its rect p from the value, then lays
 * out o at p's edges; it does nothing while o is null.
 */
package com.transsion.widgetslib.view.damping;

/**
 * 动画回调，修改滚动条View位置
 */
public final class ScrollbarOffsetListener implements scroll.DampingListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarOffsetListener(OSScrollbarLayout scrollbarLayout) {
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public void onDamping(float value) {
        if(scrollbarLayout.o == null) {
            return;
        }
        // The rect is updated before layout, so o is placed at the new position in the same frame.
        scrollbarLayout.updateScrollbarRect(value);
        scrollbarLayout.o.layout(scrollbarLayout.p.left, scrollbarLayout.p.top, scrollbarLayout.p.right, scrollbarLayout.p.bottom);
    }
}
