/*
 * Damping callback that moves the dampingView's top edge down by the magnitude of the value, so
 * negative and positive values act alike. The top is capped so that minVisibleSize pixels stay
 * visible.
 */
package com.transsion.widgetslib.view.damping;

import android.view.ViewGroup;

/**
 * 动画回调，修改视图顶部位置
 */
public final class DampingHeaderTopListener implements scroll.DampingListener {
    public final DampingLayout layout;

    public DampingHeaderTopListener(DampingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDamping(float value) {
        if (layout.dampingView == null) {
            return;
        }

        final ViewGroup.LayoutParams params = layout.dampingView.getLayoutParams();
        layout.dampingRect.top = (int) Math.abs(value);
        // e.g. height 300, minVisibleSize 20 and value -290 give top 290; since 310 ≥ 300, the top
        // becomes 280.
        if (layout.dampingRect.top + layout.minVisibleSize >= params.height) {
            // 限制top，使视图至少保留最小可见高度
            layout.dampingRect.top = params.height - layout.minVisibleSize;
        }
        layout.dampingView.layout(layout.dampingRect.left, layout.dampingRect.top, layout.dampingRect.right, layout.dampingRect.bottom);
    }
}
