/*
 * A ListView that stretches vertically when the user drags past its top or bottom edge, then
 * springs back when the finger lifts. onTouchEvent measures the drag from touchStartY, and
 * applyElasticScale turns it into a scaleY between 1.0 and 1.1, pinned at the edge being pulled.
 * isAtTop and isAtBottom use the item indices that the inner ScrollForwarder records in onScroll.
 * On release, the ElasticScroller is given the current scale and pivot, and onDraw keeps
 * invalidating while it runs. When a fling settles, bounceBack plays a small 1.02 bounce at
 * whichever edge the list rests on.
 */
package transsion.widgetslib.widget.elasticitylistView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import transsion.widgetslib.animation.ElasticScroller;

public class ElasticityListView extends ListView  {

    /**
     * Scale origin: 0 for the top edge, the measured height for the bottom edge.
     */
    private float pivotY = 0;
    private float scaleFactor = 1.0f;
    /**
     * Copied from onScroll callbacks so the edge checks can cross-check the positions the adapter
     * reports.
     */
    private int firstVisibleItem = 0;
    private int visibleItemCount = 0;
    private ElasticScroller scroller;
    private ScrollForwarder scrollHelper;

    private float touchStartY = 0.0f;
    private float touchDeltaY = 0.0f;
    /**
     * Adapter position under the finger at ACTION_DOWN, used later to clear that row's pressed
     * state.
     */
    private int pressedPosition = 0;

    private AbsListView.OnScrollListener outerScrollListener;

    public ElasticityListView(Context context) {
        super(context);
        init();
    }

    public ElasticityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ElasticityListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The forwarder goes straight to super, so the edge tracking cannot be replaced by callers.
     */
    private void init() {
        scroller = new ElasticScroller(getContext());
        scrollHelper = new ScrollForwarder();
        super.setOnScrollListener(scrollHelper);
    }

    /**
     * Stores the caller's listener instead of installing it; ScrollForwarder relays every callback
     * to it.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        outerScrollListener = l;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running spring-back so it does not fight the new drag.
                if (!scroller.isFinished()) {
                    scroller.finish();
                }
                touchStartY = ev.getY();
                pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                scaleFactor = 1.0f;
                touchDeltaY = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Springs back only if the list is actually stretched; touchStartY is reset to 0
                // here, which ACTION_MOVE reads as "no start recorded".
                if (getScaleY() != 1.0f) {
                    scroller.springBack(this, getScaleY(), pivotY);
                    scaleFactor = 1.0f;
                    touchStartY = 0.0f;
                    touchDeltaY = 0.0f;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers moves whose start was cleared by a previous release, or whose DOWN was
                // never seen, so the drag is measured from this point.
                if (touchStartY == 0.0f) {
                    touchStartY = ev.getY();
                    scaleFactor = 1.0f;
                }
                touchDeltaY = ev.getY() - touchStartY;
                if (getChildCount() > 0) {
                    // A 10 px dead zone keeps small finger jitter from stretching the list or
                    // cancelling a tap.
                    if (Math.abs(touchDeltaY) > 10.0f) {
                        boolean scaled = applyElasticScale(touchDeltaY);
                        if (scaled) {
                            // Once the list stretches, this clears the pressed highlight on the
                            // list and on the touched row and drops pending input callbacks, so
                            // the drag cannot end as a click.
                            setPressed(false);
                            View view = getChildAt(pressedPosition - getFirstVisiblePosition());
                            if (view != null) {
                                view.setPressed(false);
                            }
                            onCancelPendingInputEvents();
                        }
                    }
                }
                break;
        }
        // While the scale is off 1.0 by more than 0.01, the event is consumed so the list
        // underneath does not scroll or click.
        if (Math.abs(getScaleY() - 1.0f) > 0.01f) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Maps drag distance to scale as 1 + 0.1 × distance / height, clamped to 1.1. For example,
     * with a height of 1000, pulling down 500 px at the top gives 1.05, and pulling 2000 px gives
     * 1.2, which is clamped to 1.1. A drag toward the edge that is not open gives a value below 1,
     * so it returns false without touching scaleY. Returns true only when a scale was applied.
     */
    private boolean applyElasticScale(float dltY) {
        boolean result = false;
		// When all items fit, both edges are open, so the drag direction chooses the pivot.
		if(isAtTop() && isAtBottom()) {
			if (dltY > 0) { // to bottom
					pivotY = 0;
					setPivotY(pivotY);
					scaleFactor = (1.0f + 0.1f * dltY / getMeasuredHeight());
					if (scaleFactor < 1.0f) {
						scaleFactor = 1.0f;
						return false;
					} else if (scaleFactor > 1.1f) {
						scaleFactor = 1.1f;
						result = true;
					} else {
						result = true;
					}
					setScaleY(scaleFactor);
			} else {//up
					pivotY = getMeasuredHeight();
					setPivotY(pivotY);
					// The sign is flipped because an upward drag has a negative dltY; for example,
					// -300 on a height of 1000 gives 1.03.
					scaleFactor = (1.0f - 0.1f * dltY / getMeasuredHeight());
					if (scaleFactor < 1.0f) {
						scaleFactor = 1.0f;
						return false;
					} else if (scaleFactor > 1.1f) {
						scaleFactor = 1.1f;
						result = true;
					} else {
						result = true;
					}
					setScaleY(scaleFactor);
			}
		} else if (isAtTop()) { // to bottom
                pivotY = 0;
                setPivotY(pivotY);
                scaleFactor = (1.0f + 0.1f * dltY / getMeasuredHeight());
                if (scaleFactor < 1.0f) {
                    scaleFactor = 1.0f;
                    return false;
                } else if (scaleFactor > 1.1f) {
                    scaleFactor = 1.1f;
                    result = true;
                } else {
                    result = true;
                }
                setScaleY(scaleFactor);
            } else if (isAtBottom()) { //up
                pivotY = getMeasuredHeight();
                setPivotY(pivotY);
                scaleFactor = (1.0f - 0.1f * dltY / getMeasuredHeight());
                if (scaleFactor < 1.0f) {
                    scaleFactor = 1.0f;
                    return false;
                } else if (scaleFactor > 1.1f) {
                    scaleFactor = 1.1f;
                    result = true;
                } else {
                    result = true;
                }
                setScaleY(scaleFactor);
            }
        return result;
    }

    /**
     * Advances the scroller's animation each frame and asks for another frame while computeScale
     * reports it is still running.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!scroller.isFinished()) {
            if (scroller.computeScale()) {
                invalidate();
            }
        }
    }

    private void bounceBack() {
        if (isAtTop()) {
            pivotY = 0;
            // When both edges are open, the bottom check below overrides this and the bounce
            // pivots at the bottom.
            scaleFactor = 1.02f;
        }
        if (isAtBottom()) {
            pivotY = getMeasuredHeight();
            scaleFactor = 1.02f;
        }
        if (scaleFactor != 1.0f) {
            scroller.bounce(this, scaleFactor, pivotY);
            scaleFactor = 1.0f;
            invalidate();
        }
    }

    /**
     * True only if position 0 is first both in the layout and in the last onScroll report, and the
     * first child's top plus the top padding is not negative.
     */
    public boolean isAtTop() {
        boolean ret = false;
        final int position = this.getFirstVisiblePosition();
        if (position == 0 && firstVisibleItem == 0) {
            final View item = this.getChildAt(0);
            ret = item != null && (item.getTop() + getPaddingTop() >= 0);
        }
        return ret;
    }

    public boolean isAtBottom() {
        boolean ret = false;
        final int count = this.getCount();
        final int lastVisibleItem = firstVisibleItem + visibleItemCount;
        int firstPosition = this.getFirstVisiblePosition();
        final int lastPosition = this.getLastVisiblePosition();
        // Either the layout or the last onScroll report may show the final item. The last child's
        // bottom plus the bottom padding must then fit within the view height. If no such child
        // exists, the result is false.
        if (lastPosition == count-1 || lastVisibleItem == count) {
            final View item = this.getChildAt(lastPosition - firstPosition);
            ret = item != null && getHeight() >= item.getBottom() + getPaddingBottom();
        }
        return ret;
    }

    private class ScrollForwarder implements AbsListView.OnScrollListener {
        private int lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;

        /**
         * Bounces only on a change from FLING to IDLE, so a drag that ends by the finger lifting
         * does not trigger it.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastScrollState == OnScrollListener.SCROLL_STATE_FLING) {
                bounceBack();
            }
            lastScrollState = scrollState;
            if (outerScrollListener != null) {
                outerScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ElasticityListView.this.firstVisibleItem = firstVisibleItem;
            ElasticityListView.this.visibleItemCount = visibleItemCount;
            if (outerScrollListener != null) {
                outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
