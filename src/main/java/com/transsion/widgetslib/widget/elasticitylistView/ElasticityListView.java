/*
 * A ListView that stretches vertically when dragged past its top or bottom edge and springs back
 * on release, plus a short bump when a fling stops at an edge. Touch moves set scaleY directly
 * around a pivot on the edge being pulled. Release, cancel or a fling ending at an edge loads the
 * shared ScaleAnimator, and onDraw advances it each frame, invalidating until its state returns to
 * 0. An internal scroll listener caches the visible range used by the edge checks and forwards
 * each callback to the caller's listener.
 */
package com.transsion.widgetslib.widget.elasticitylistView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import animation.ScaleAnimator;

public class ElasticityListView extends ListView {

    public static final int DEFAULT_STATE = 0;
    /**
     * Shared by the touch, fling and draw paths; its state is 0 when idle, 2 while growing toward
     * toScale and 1 while shrinking back to 1.0.
     */
    public ScaleAnimator scaleAnimator;

    /**
     * Set through setOnScrollListener; it receives each callback after the internal listener has
     * updated the cached range.
     */
    public AbsListView.OnScrollListener externalScrollListener;

    /**
     * 0 anchors the stretch at the top edge; the measured height anchors it at the bottom edge.
     */
    public float pivotY = 0;

    public float currentScale = 1.000f;

    /**
     * Copied from the latest onScroll callback and checked alongside the live positions in isAtTop
     * and isAtBottom.
     */
    public int firstVisibleItem = 0;
    public int visibleItemCount = 0;

    /**
     * Zero means no gesture start is recorded, so the next move event becomes the start point.
     */
    public float touchDownY = 0;
    public float touchDeltaY = 0;

    /**
     * Adapter position under the finger at ACTION_DOWN, used to clear that row's pressed look once
     * stretching begins.
     */
    public int pressedPosition = 0;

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
     * Called by every constructor so the animator and internal listener exist before any touch,
     * scroll or draw.
     */
    public final void init() {
        getContext();
        scaleAnimator = new ScaleAnimator();
        // Goes to super because the override below only stores the caller's listener; calling it
        // here would never register the internal one.
        super.setOnScrollListener(new ElasticityScrollListener());
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        externalScrollListener = l;
    }

    public final class ElasticityScrollListener implements AbsListView.OnScrollListener {

        /**
         * Remembers the previous state so the switch from fling to idle can be detected.
         */
        public int lastScrollState = OnScrollListener.SCROLL_STATE_IDLE;
        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            ElasticityListView.this.firstVisibleItem = firstVisibleItem;
            ElasticityListView.this.visibleItemCount = visibleItemCount;
            if (externalScrollListener != null) {
                externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a fling coming to rest starts the bump; a drag released at an edge springs back
            // through onTouchEvent instead.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && lastScrollState == OnScrollListener.SCROLL_STATE_FLING) {
                if (isAtTop()) {
                    pivotY = 0;
                    currentScale = 1.02f;
                }
                // When the content fits both checks, this branch runs second, so the pivot ends up
                // at the bottom.
                if (isAtBottom()) {
                    pivotY = getMeasuredHeight();
                    currentScale = 1.02f;
                }
                if (currentScale != 1.0f) {
                    // 回弹：先从 1.0 放大到 currentScale
                    scaleAnimator.target = ElasticityListView.this;
                    scaleAnimator.fromScale = 1.0f;
                    scaleAnimator.toScale = currentScale;
                    scaleAnimator.pivotY = pivotY;
                    // State 2 makes onDraw grow from 1.0 to 1.02 and then chain into the shrink
                    // back to 1.0.
                    scaleAnimator.state = 2;
                    scaleAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scaleAnimator.duration = 150.0f;
                    // Reset after copying so the next gesture starts from an unstretched value;
                    // invalidate starts the onDraw loop.
                    currentScale = 1.0f;
                    invalidate();
                }
            }
            lastScrollState = scrollState;
            if (externalScrollListener != null) {
                externalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    public final boolean isAtTop() {
        int firstVisibleItemPosition = getFirstVisiblePosition();
        // Both the live first position and the cached value must be 0 before the first child's top
        // is checked.
        if (firstVisibleItemPosition == 0&&firstVisibleItem==0) {
            View firstVisibleItemView = getChildAt(0);
            return firstVisibleItemView != null && firstVisibleItemView.getTop() + getPaddingTop() >= 0;
        }
        return false;
    }

    public final boolean isAtBottom() {
        int firstVisibleItemPosition = getFirstVisiblePosition();
        int lastVisibleItemPosition = getLastVisiblePosition();
        int itemCount = getCount();
        if (lastVisibleItemPosition == itemCount - 1 || (firstVisibleItem + visibleItemCount == itemCount)) {
            // Subtracting the first position turns the adapter position into a child index, e.g.
            // positions 5..9 give index 4.
            View lastVisibleItemView = getChildAt(lastVisibleItemPosition - firstVisibleItemPosition);
            return lastVisibleItemView != null && lastVisibleItemView.getBottom() + getPaddingBottom() <= getHeight();
        }
        return false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 动画逻辑
        if (scaleAnimator.state != 0) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // Elapsed time over duration, capped at 1; 75 ms into a 150 ms phase gives 0.5.
            float progress = Math.min((now - scaleAnimator.startTime) / scaleAnimator.duration, 1.0f);
            float interpolation = scaleAnimator.interpolator.getInterpolation(progress);
            float from = scaleAnimator.fromScale;
            // With from 1.0, to 1.02 and an interpolation of 0.5, scale is 1.01.
            float scale = (scaleAnimator.toScale - from) * interpolation + from;
            int state = scaleAnimator.state;
            if (state != 1) {
                if (state == 2) {
                    scaleAnimator.target.setPivotY(scaleAnimator.pivotY);
                    scaleAnimator.target.setScaleY(scale);
                    // 放大结束后，再缩回 1.0
                    if (now - scaleAnimator.startTime > scaleAnimator.duration) {
                        scaleAnimator.state = 1;
                        // The shrink starts from the last scale the growth produced, so the two
                        // 150 ms phases join without a jump.
                        scaleAnimator.fromScale = scale;
                        scaleAnimator.toScale = 1.0f;
                        scaleAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                        scaleAnimator.duration = 150.0f;
                    }
                }
            } else {
                scaleAnimator.target.setPivotY(scaleAnimator.pivotY);
                scaleAnimator.target.setScaleY(scale);
                if (now - scaleAnimator.startTime > scaleAnimator.duration) {
                    scaleAnimator.state = 0;
                }
            }
            // Redraw keeps coming only while a phase is still running.
            if (scaleAnimator.state != 0) {
                invalidate(); // 动画未完成，重绘
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running animation; scaleY stays wherever that animation
                // left it.
                if (scaleAnimator.state != 0) {
                    scaleAnimator.state = 0;
                }
                touchDownY = event.getY();
                pressedPosition = pointToPosition((int) event.getX(), (int) touchDownY);
                currentScale = 1.0f;
                touchDeltaY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Covers moves that arrive after a release reset touchDownY to 0 without a new
                // down event.
                if (touchDownY == 0) {
                    touchDownY = event.getY();
                    currentScale = 1.0f;
                }
                touchDeltaY = event.getY() - touchDownY;
                if (getChildCount() > 0) {
                // A 10 px dead zone keeps small finger jitter from stretching the list.
                if (Math.abs(touchDeltaY) > 10) {
                    boolean needUpdate = false;
                    // Content fits on screen, so the drag direction alone picks the edge: down
                    // stretches from the top, up from the bottom.
                    if (isAtTop() && isAtBottom()) {
                        if (touchDeltaY > 0) {
                            pivotY = 0;
                            setPivotY(0);
                            // Dragging 200 px on a 1000 px list gives 1 + 200 × 0.1 / 1000 = 1.02;
                            // the 1.10 cap is reached at a drag equal to the height.
                            currentScale = 1.0f + touchDeltaY * 0.1f / getMeasuredHeight();
                            if (currentScale < 1.0f) {
                                currentScale = 1.0f;
                            } else {
                                if (currentScale > 1.10f) {
                                    currentScale = 1.10f;
                                }
                                setScaleY(currentScale);
                                needUpdate = true;
                            }
                        } else {
                            pivotY = getMeasuredHeight();
                            setPivotY(pivotY);
                            // Subtracting makes an upward (negative) drag grow the scale: −300 px
                            // on 1000 px gives 1.03.
                            currentScale = 1.0f - touchDeltaY * 0.1f / getMeasuredHeight();
                            if (currentScale < 1.0f) {
                                currentScale = 1.0f;
                            } else {
                                if (currentScale > 1.1f) {
                                    currentScale = 1.10f;
                                }
                                setScaleY(currentScale);
                                needUpdate = true;
                            }
                        }
                    } else if (isAtTop()) {
                            pivotY = 0;
                            setPivotY(0);
                            currentScale = 1.0f + touchDeltaY * 0.1f / getMeasuredHeight();
                            if (currentScale < 1.0f) {
                                currentScale = 1.0f;
                            } else {
                                if (currentScale > 1.10f) {
                                    currentScale = 1.10f;
                                }
                                setScaleY(currentScale);
                                needUpdate = true;
                            }
                    } else if (isAtBottom()) {
                        pivotY = getMeasuredHeight();
                        setPivotY(pivotY);
                        currentScale = 1.0f - touchDeltaY * 0.1f / getMeasuredHeight();
                        if (currentScale < 1.0f) {
                            currentScale = 1.0f;
                        } else {
                            if (currentScale > 1.10f) {
                                currentScale = 1.10f;
                            }
                            setScaleY(currentScale);
                            needUpdate = true;
                        }
                    }
                    // Once the list is stretched, the touched row must not stay pressed or fire a
                    // click, so the pressed state and pending input callbacks are cleared.
                    if (needUpdate) {
                        setPressed(false);
                        View child = getChildAt(pressedPosition - getFirstVisiblePosition());
                        if (child != null) {
                            child.setPressed(false);
                        }
                        onCancelPendingInputEvents();
                    }
                }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a stretched list animates back; scaleY shrinks to 1.0 over 150 ms around
                // the same pivot.
                if (getScaleY() != 1.0f) {
                    scaleAnimator.target = this;
                    scaleAnimator.fromScale = getScaleY();
                    scaleAnimator.toScale = 1.0f;
                    scaleAnimator.pivotY = pivotY;
                    scaleAnimator.state = 1;
                    scaleAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                    scaleAnimator.duration = 150.0f;
                    currentScale = 1.0f;
                    touchDownY = 0;
                    touchDeltaY = 0;
                    invalidate();
                }
                break;
        }
        // While scaleY differs from 1 by more than 0.01, the event is consumed and
        // super.onTouchEvent is skipped, so the list does not scroll while stretched.
        return Math.abs(getScaleY() - 1.0f) > 0.01f || super.onTouchEvent(event);

    }
}
