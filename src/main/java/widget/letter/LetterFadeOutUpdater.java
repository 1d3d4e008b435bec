/*
 * Update listener that lowers the layout's mAlpha as the animated value rises; it does not
 * invalidate the layout.
 */
package widget.letter;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterFadeOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LetterSelectorLayout layout;

    public LetterFadeOutUpdater(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The value over 100 gives the fraction, so 0 gives alpha 255, 50 gives 127 and 100 gives
        // 0.
        float fraction = (float) (Float) valueAnimator.getAnimatedValue() / 100.0F;
        this.layout.mAlpha = (int) (255.0f - fraction * 255.0f);
    }
}
