/*
 * Handles the start edge (direction 1). Flings and scroll steps go to SplineOverScroller.fling(),
 * while pulls and releases become fixed-duration scrolls back to 0; touch handling and canHandle()
 * first run the context's item check.
 */
package app.ui.scroll;

import android.view.MotionEvent;

public final class StartEdgeHandler extends EdgeScrollHandler {
    public StartEdgeHandler(ScrollContext host) {
        super(1, host);
    }

    @Override
    public final void onEdgeRelease(SplineOverScroller overScroller, int i10, int i11) {
        int abs = Math.abs(i10);
        this.host.notifyItems();
        // Always moves from |i10| to 0 over i11 ms whatever the sign, so -40 and 40 both run from
        // 40 to 0.
        overScroller.startScroll(abs, 0 - Math.abs(i10), i11);
    }

    @Override
    public final void onFlingStep(SplineOverScroller overScroller, int i10, int i11, int i12) {
        overScroller.fling(i10, i11, i12);
    }

    @Override
    public final void onPull(SplineOverScroller overScroller, int i10, int i11) {
        // startScroll adds -i10 to i10, so this scrolls from i10 back to 0.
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
            // The second notify runs when x is at or past i10, or is NaN.
            if (!(x10 < i10 + 0)) {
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
