/*
 * Runnable posted by DampingController when no refresh listener is set; it collapses the header
 * from titleHeight down to minHeight.
 */
package com.transsion.widgetslib.view.damping;

/**
 * 刷新2秒后的收起回调
 */
public final class CollapseRunnable implements Runnable {
    public final DampingController controller;

    public CollapseRunnable(DampingController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // 刷新2s后开始收起
        controller.animateCollapse(controller.titleHeight);
    }
}
