/*
 * Clears the layout's pending-dismiss flag and sets mScale to zero when an animation ends or is
 * cancelled. Only the end path calls invalidate to redraw the layout.
 */
package widget.letter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterFadeOutListener extends AnimatorListenerAdapter {
    public final LetterSelectorLayout layout;

    public LetterFadeOutListener(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        this.layout.mWillDismissShowing = false;
        this.layout.mScale = 0.0F;
        this.layout.invalidate();
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
        this.layout.mWillDismissShowing = false;
        this.layout.mScale = 0.0F;
    }
}
