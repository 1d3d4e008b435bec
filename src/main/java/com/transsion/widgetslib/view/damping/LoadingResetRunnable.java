/*
 * Runnable posted 60 ms after a refresh starts: it shows the loading indicator as fully pulled,
 * sets loadingIndex to 0, then resets and restarts the loading animation.
 */
package com.transsion.widgetslib.view.damping;

import com.transsion.widgetslib.view.OSLoadingView;

/**
 * 刷新开始后将loading切换为满格并重新开始loading动画
 */
public final class LoadingResetRunnable implements Runnable {
    public final DampingController controller;

    public LoadingResetRunnable(DampingController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.loadingView.setPullPercent(1f);
        OSLoadingView loadingView = controller.loadingView;
        loadingView.loadingIndex = 0;
        loadingView.resetLoading();
        loadingView.startLoading();
    }
}
