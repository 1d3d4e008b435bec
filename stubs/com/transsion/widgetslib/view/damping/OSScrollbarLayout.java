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
    /** The scroll range the thumb was last placed for, and the last scroll offset. */
    public int scrollRange;
    public int lastScrollOffset;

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

    /** The library's name for showing the thumb a moment: shows it as a(q) does. */
    public void awakenScrollbar() {
        a(q);
    }

    /** The library's name for moving the thumb by an over-scroll value: shrinks it as h does. */
    public void updateScrollbarRect(float value) {
        h(Math.abs(value));
    }

    /** Places the thumb along the track in proportion to the view's scroll offset within range. */
    public void updateScrollbar(View view, int range, int offset) {
        int scrollable = Math.max(1, range - view.getHeight());
        p.top = l + (int) ((long) Math.max(0, m - l - d) * Math.min(offset, scrollable) / scrollable);
        p.bottom = p.top + d;
        lastScrollOffset = offset;
    }

    /** Puts the thumb back to its rest height. */
    public void e() {
        p.bottom = p.top + d;
    }
}
