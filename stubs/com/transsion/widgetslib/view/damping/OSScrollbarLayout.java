// Stand-in for the OS UI library's layout with a draggable scrollbar (com.transsion.widgetslib, not
// served): a plain FrameLayout with the scrollbar members the app reads. It draws no thumb of its own,
// so o stays null unless a thumb view is set.
package com.transsion.widgetslib.view.damping;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class OSScrollbarLayout extends FrameLayout {
    /** The scrollbar thumb view. */
    public View o;
    /** Whether the scrollbar is shown. */
    public boolean n;
    /** Whether the thumb is kept visible (no fade-out). */
    public boolean q;
    /** The thumb's bounds. */
    public final Rect p = new Rect();
    /** Thumb top at rest, thumb height, bottom of the track. */
    public int l;
    public int d;
    public int m;
    public View overScrollView;

    public OSScrollbarLayout(Context context) {
        this(context, null);
    }

    public OSScrollbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollView(View view) {
        overScrollView = view;
    }

    /** Shows the thumb; it stays shown when keep is true. */
    public void a(boolean keep) {
        if (o != null) {
            o.setVisibility(VISIBLE);
        }
    }

    /** Shrinks the thumb from the top by the over-scroll distance. */
    public void h(float distance) {
        p.top = l;
        p.bottom = Math.max(l, l + d - (int) distance);
    }

    /** Puts the thumb back to its rest height. */
    public void e() {
        p.bottom = p.top + d;
    }
}
