/*
 * Damping callback that shrinks the dampingView from the bottom: the bottom becomes its
 * layout-params height minus the value, floored at minVisibleSize, with the other edges unchanged.
 */
package com.transsion.widgetslib.view.damping;

import android.view.ViewGroup;

/**
 * 动画回调，修改视图底部位置
 */
public final class DampingFooterBottomListener implements scroll.DampingListener {
    public final DampingLayout layout;
    public DampingFooterBottomListener(DampingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDamping(float value) {
        if (layout.dampingView == null) {
            return;
        }

        final ViewGroup.LayoutParams params = layout.dampingView.getLayoutParams();
        // e.g. height 300 and value 100 give bottom 200; value 295 gives 5, which is raised to a
        // minVisibleSize of 20.
        layout.dampingRect.bottom = (int) (params.height - value);
        if (layout.dampingRect.bottom <= layout.minVisibleSize) {
            // 限制bottom不小于最小可见高度
            layout.dampingRect.bottom = layout.minVisibleSize;
        }
        layout.dampingView.layout(layout.dampingRect.left, layout.dampingRect.top, layout.dampingRect.right, layout.dampingRect.bottom);
    }
}
