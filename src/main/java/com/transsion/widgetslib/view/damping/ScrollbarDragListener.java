/*
 * Damping callback that moves the scrollbar layout's o vertically: p.top becomes the value's
 * magnitude plus l, capped at m minus d, and o is laid out at p's edges.
 */
package com.transsion.widgetslib.view.damping;

/**
 * 动画监听，通过此监听器修改滚动条View的位置
 */
public final class ScrollbarDragListener implements scroll.DampingListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarDragListener(OSScrollbarLayout scrollbarLayout) {
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public void onDamping(float value) {
        if(scrollbarLayout.o == null) {
            return;
        }
        // e.g. value -40 and l 10 give top 50; with d 30 and m 70, 80 ≥ 70 gives top 40.
        scrollbarLayout.p.top = (int) Math.abs(value) + scrollbarLayout.l;
        if(scrollbarLayout.p.top + scrollbarLayout.d >= scrollbarLayout.m) {
            scrollbarLayout.p.top = scrollbarLayout.m - scrollbarLayout.d;
        }
        scrollbarLayout.o.layout(scrollbarLayout.p.left, scrollbarLayout.p.top, scrollbarLayout.p.right, scrollbarLayout.p.bottom);
    }
}
