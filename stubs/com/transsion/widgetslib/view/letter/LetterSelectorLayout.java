// Stand-in for the OS UI library's letter index bar (com.transsion.widgetslib, not served): a plain
// FrameLayout holding only the state that the letter bubble's animation listeners (widget/letter/*)
// read and set. It draws no bubble of its own.
package com.transsion.widgetslib.view.letter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LetterSelectorLayout extends FrameLayout {
    /** Alpha (0..255) and scale of the shown letter's bubble. */
    public int mAlpha;
    public float mScale;
    public boolean mAnimCanceled;
    /** Set while the bubble waits for its animators to end before it is dismissed. */
    public boolean mWillDismissShowing;
    public ValueAnimator mAlphaAnimatorIn;
    public ValueAnimator mAlphaAnimatorOut;

    public LetterSelectorLayout(Context context) {
        this(context, null);
    }

    public LetterSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the letter bubble. */
    public void dismiss() {
        mWillDismissShowing = false;
        mAlpha = 0;
        mScale = 0.0F;
        invalidate();
    }
}
