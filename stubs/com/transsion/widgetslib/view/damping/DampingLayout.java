// Stand-in for the OS UI library's over-scroll (damping) container (com.transsion.widgetslib, not
// served): a plain FrameLayout; content scrolls without the damping effect. It carries the library's
// fields its damping listeners move (the damped view, its bounds, the smallest visible size); it
// starts no refresh, so the refresh-finish animation has nothing to finish.
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DampingLayout extends FrameLayout {
    /** The view the damping moves, its bounds, and the height of it that stays shown. */
    public View dampingView;
    public final Rect dampingRect = new Rect();
    public int minVisibleSize;

    public DampingLayout(Context context) {
        this(context, null);
    }

    public DampingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Ends a refresh; the stand-in never starts one. */
    public void refreshFinishAnim() {
    }
}
