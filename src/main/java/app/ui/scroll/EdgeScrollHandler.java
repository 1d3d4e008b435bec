/*
 * Base for the two edge handlers. Each one gets a direction (1 for the start edge, -1 for the end
 * edge) and the shared ScrollContext, and turns edge events into calls on a SplineOverScroller.
 * notifyHost() lets subclasses run the context's item walk.
 */
package app.ui.scroll;

import android.view.MotionEvent;

public abstract class EdgeScrollHandler {
    public ScrollContext host;
    public int direction;

    public EdgeScrollHandler(int direction, ScrollContext host) {
        this.direction = direction;
        this.host = host;
    }

    public abstract boolean canHandle(int scrollX);

    public abstract void onEdgeRelease(SplineOverScroller scroller, int overX, int velocity);

    public abstract void onFlingStep(SplineOverScroller scroller, int overX, int velocityX,
            int maxOverScroll);

    public abstract void onPull(SplineOverScroller scroller, int overX, int velocityY);

    public abstract void onScrollBy(SplineOverScroller scroller, int overScrollMode, int velocity,
            int maxOverScroll);

    public abstract void onTouchEvent(int w, MotionEvent event);

    public final void notifyHost() {
        host.notifyItems();
    }
}
