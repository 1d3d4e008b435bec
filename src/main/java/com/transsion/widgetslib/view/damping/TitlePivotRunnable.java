/*
 * Runnable that puts the title view's scale pivot at its top center: half its width at run time
 * across, and zero down.
 */
package com.transsion.widgetslib.view.damping;

/**
 * 将标题文字的缩放支点设置为其顶部中点
 */
public final class TitlePivotRunnable implements Runnable {
    public final DampingController controller;

    public TitlePivotRunnable(DampingController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.titleView.setPivotX(controller.titleView.getWidth() / 2f);
        controller.titleView.setPivotY(0f);
    }
}
