/*
 * Animator update listener that applies each Float animated value as alpha to the scrollbar
 * layout's o, but only while its flag n is true.
 */
package com.transsion.widgetslib.view.damping;

import android.animation.ValueAnimator;

public final class ScrollbarAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final OSScrollbarLayout scrollbarLayout;

    public ScrollbarAlphaListener(OSScrollbarLayout scrollbarLayout) {
        this.scrollbarLayout = scrollbarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        final Object alpha = animation.getAnimatedValue();
        // A non-Float value or a false n leaves the current alpha unchanged.
        if (alpha instanceof Float && scrollbarLayout.n) {
            scrollbarLayout.o.setAlpha((float)alpha);
        }
    }
}
