/*
 * Update listener that shrinks mScale from 1.0 as the animated value grows, then redraws the
 * layout.
 */
package widget.letter;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterFadeInUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LetterSelectorLayout layout;

    public LetterFadeInUpdater(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The value over 200 is scaled by about 0.4, so 0 gives 1.0, 100 gives 0.8 and 200 gives
        // about 0.6.
        layout.mScale = 1.0f - (float) (Float) valueAnimator.getAnimatedValue() / 200.0F * 0.39999998F;
        this.layout.invalidate();
    }
}
