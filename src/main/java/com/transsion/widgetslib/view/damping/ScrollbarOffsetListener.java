package com.transsion.widgetslib.view.damping;

/**
 * 动画回调，修改滚动条View位置
 */
public final class ScrollbarOffsetListener implements animation.DampingAnimation.OnValueUpdateListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarOffsetListener(OSScrollbarLayout scrollbarLayout) {
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public void onValueUpdate(float value) {
        if(scrollbarLayout.scrollbarView == null) {
            return;
        }
        // The rect is recomputed from the value first and then applied, so the view always lays
        // out at the new rect.
        scrollbarLayout.updateScrollbarRect(value);
        scrollbarLayout.scrollbarView.layout(scrollbarLayout.scrollbarRect.left, scrollbarLayout.scrollbarRect.top, scrollbarLayout.scrollbarRect.right, scrollbarLayout.scrollbarRect.bottom);
    }
}
