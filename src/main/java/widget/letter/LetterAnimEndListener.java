/*
 * Dismisses the layout when an animation ends, but only if no cancel has happened, a dismiss is
 * pending and both alpha animators exist and have stopped. A cancel marks the layout as cancelled,
 * clears the pending dismiss and sets mScale to zero.
 */
package widget.letter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.transsion.widgetslib.view.letter.LetterSelectorLayout;

public final class LetterAnimEndListener extends AnimatorListenerAdapter {
    public final LetterSelectorLayout layout;

    public LetterAnimEndListener(LetterSelectorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Both animators must be stopped, so an end that arrives while either one still runs does
        // nothing.
        if (!layout.mAnimCanceled && layout.mWillDismissShowing && layout.mAlphaAnimatorIn != null && !layout.mAlphaAnimatorIn.isRunning() && layout.mAlphaAnimatorOut != null && !layout.mAlphaAnimatorOut.isRunning()) {
            layout.dismiss();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        layout.mAnimCanceled = true;
        layout.mWillDismissShowing = false;
        layout.mScale = 0.0F;
    }
}
