/*
 * Update listener that maps the animated value onto the layout's mAlpha and mScale, then redraws
 * the layout.
 */
package widget.letter;

import android.animation.ValueAnimator;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LetterSelectorLayout layout;

    public LetterAlphaUpdater(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The value is divided by 200. A value of 100 gives 0.5, so mAlpha becomes 127 and mScale
        // 0.6 + 0.5 × 0.4 ≈ 0.8. A value of 200 gives mAlpha 255 and mScale about 1.0.
        float alphaFraction = ((float) (Float) valueAnimator.getAnimatedValue()) / 200.0F;
        layout.mAlpha = (int) (255.0f * alphaFraction);
        layout.mScale = alphaFraction * 0.39999998F + 0.6F;
        this.layout.invalidate();
    }
}
