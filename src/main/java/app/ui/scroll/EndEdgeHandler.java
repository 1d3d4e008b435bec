/*
 * Handles the end edge (direction -1). Flings and scroll steps go to SplineOverScroller.fling(),
 * while pulls and releases become fixed-duration scrolls; touch handling and canHandle() first run
 * the context's item check.
 */
package app.ui.scroll;

import android.view.MotionEvent;

public final class EndEdgeHandler extends EdgeScrollHandler {
    public EndEdgeHandler(ScrollContext host) {
        super(-1, host);
    }

    @Override
    public final void onEdgeRelease(SplineOverScroller overScroller, int i10, int i11) {
        this.host.notifyItems();
        // Scrolls from i10 by |i10| over i11 ms, so -40 ends at 0 while 40 goes on to 80.
        overScroller.startScroll(i10, Math.abs(i10) + 0, i11);
    }

    @Override
    public final void onFlingStep(SplineOverScroller overScroller, int i10, int i11, int i12) {
        overScroller.fling(i10, i11, i12);
    }

    @Override
    public final void onPull(SplineOverScroller overScroller, int i10, int i11) {
        overScroller.startScroll(i10, -i10, i11);
    }

    @Override
    public final void onScrollBy(SplineOverScroller overScroller, int i10, int i11, int i12) {
        overScroller.fling(i10, i11, i12);
    }

    @Override
    public final void onTouchEvent(int i10, MotionEvent motionEvent) {
        float x10 = motionEvent.getX();
        motionEvent.getY();
        if (this.host.items.size() > 0) {
            notifyHost();
            // !(x > 0) also holds for NaN, so the second notify runs when x is zero or less, or is
            // NaN.
            if (!(x10 > 0)) {
                notifyHost();
            }
        }
    }

    @Override
    public final boolean canHandle(int i10) {
        this.host.notifyItems();
        int i11 = this.direction * 0;
        return Math.abs(i10 - i11) <= 8 && i11 != 0;
    }
}
