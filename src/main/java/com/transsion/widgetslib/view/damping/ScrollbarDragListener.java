package com.transsion.widgetslib.view.damping;

/**
 * 动画监听，通过此监听器修改滚动条View的位置
 */
public final class ScrollbarDragListener implements animation.DampingAnimation.OnValueUpdateListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarDragListener(OSScrollbarLayout scrollbarLayout) {
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public void onValueUpdate(float value) {
        if(scrollbarLayout.scrollbarView == null) {
            return;
        }
        // The drag magnitude is added below scrollbarTop; scrollbarTop 10 and value -30 give 40.
        scrollbarLayout.scrollbarRect.top = (int) Math.abs(value) + scrollbarLayout.scrollbarTop;
        // Clamped so the bar's bottom never goes past layoutHeight.
        if(scrollbarLayout.scrollbarRect.top + scrollbarLayout.scrollbarHeight >= scrollbarLayout.layoutHeight) {
            scrollbarLayout.scrollbarRect.top = scrollbarLayout.layoutHeight - scrollbarLayout.scrollbarHeight;
        }
        scrollbarLayout.scrollbarView.layout(scrollbarLayout.scrollbarRect.left, scrollbarLayout.scrollbarRect.top, scrollbarLayout.scrollbarRect.right, scrollbarLayout.scrollbarRect.bottom);
    }
}
