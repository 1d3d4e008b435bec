/*
 * Offers view-root helpers that build a background-blur Drawable for a View and notify a View of
 * inset changes; every method and the constructor throw a RuntimeException here.
 */
package com.transsion.hubsdk.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public class TranViewRootImpl {
    public Drawable createBackgroundBlurDrawable(View view, int blurRadius, int cornerRadius, float blurBehindRatio) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Overload that takes only a blur radius, with no corner radius or behind ratio.
     */
    public Drawable createBackgroundBlurDrawable(View view, int blurRadius) {
        throw new RuntimeException("Stub!");
    }

    public void notifyInsetsChanged(View view) {
        throw new RuntimeException("Stub!");
    }

    public TranViewRootImpl() {
        throw new RuntimeException("Stub!");
    }
}
