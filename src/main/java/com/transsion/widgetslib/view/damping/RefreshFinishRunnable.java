/*
 * Runnable that runs the layout's refreshFinishAnim, so the finish animation can be scheduled on a
 * handler.
 */
package com.transsion.widgetslib.view.damping;

/**
 * 执行刷新完成动画的回调
 */
public final class RefreshFinishRunnable implements Runnable {

    public final DampingLayout layout;

    public RefreshFinishRunnable(DampingLayout layout) {
        this.layout = layout;
    }


    @Override
    public void run() {
        layout.refreshFinishAnim();
    }
}
