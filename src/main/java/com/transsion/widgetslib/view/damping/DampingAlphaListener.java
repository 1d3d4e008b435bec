/*
 * Animator update listener that copies each Float animated value onto the layout's dampingView as
 * its alpha. It does nothing while that view is null or when the value is not a Float.
 */
package com.transsion.widgetslib.view.damping;

import android.animation.ValueAnimator;

/**
 * 动画Listener，用于设置视图的透明度渐变
 */
public final class DampingAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final DampingLayout layout;

    public DampingAlphaListener(DampingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (layout.dampingView == null) {
            return;
        }

        Object obj = animation.getAnimatedValue();
        if (obj instanceof Float) {
            layout.dampingView.setAlpha((float) obj);
        }
    }
}
