/*
 * Horizontal scroller for the first child's content that adds an elastic pull at either end. When
 * a drag starts there, the child is shifted by half the finger movement. On release,
 * ScrollRunnable eases it back to x = 0. The static isDragging flag is set on touch-down and
 * cleared once the child is back in place, and WeatherViewPager reads it to stop paging during
 * these drags. In right-to-left layouts, a layout pass that changes the bounds scrolls to the far
 * end of wider content.
 */
package com.velsatec.weathers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;

import com.velsatec.weathers.activity.CityFragment;

public class WeatherHorizontalScrollView extends HorizontalScrollView {

    private float lastX;
    private float deltaX;
    private View content;
    private float downX;
    private float downY;
    /**
     * Static, so it is shared by all instances and read directly by WeatherViewPager.
     */
    public static boolean isDragging;
    private CityFragment fragment;

    public WeatherHorizontalScrollView(Context context) {
        this(context,null);
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child is treated as the scrolled content.
            content = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (content == null) {
            if (getChildCount() == 0) return;
            content = getChildAt(0);
        }
        int w = content.getMeasuredWidth();
        // The scroll is applied only on layouts that change the bounds, so a later layout pass
        // does not reset the user's scroll position.
        if (changed && getLayoutDirection() ==LAYOUT_DIRECTION_RTL && w > r) {
            scrollTo(w, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts as horizontal when its x distance from the down point is larger
                // than its y distance.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // Parents are asked not to intercept once a move is mostly horizontal, so horizontal swipes stay here.
        if (getParent() != null && action == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag is raised on every touch-down, before any movement is known.
                isDragging = true;
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An offset child is animated back, and isDragging is cleared only when that
                // animation ends; otherwise the flag is cleared at once.
                if(content != null && content.getX() != 0){
                    new ScrollRunnable((int)content.getX(),0).run();
                } else
                    isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - lastX;
                // Pulling right at the start or left at the end moves the child by half the
                // finger's travel, which gives the rubber-band effect.
                if(content != null && deltaX > 0 && isAtStart()){
                    content.setX(content.getX() + deltaX / 2);
                } else if(content != null && deltaX < 0 && isAtEnd()) {
                    content.setX(content.getX() + deltaX / 2);
                }
                lastX = event.getX();
                break;
        }

        // The superclass still handles normal scrolling for every event.
        return super.onTouchEvent(event);
    }

    class ScrollRunnable implements Runnable {

        public ScrollRunnable(int currentX,int finalX) {
            mFinalX = finalX;
            mCurrentX = currentX;
            mInterpolator = new DecelerateInterpolator();
        }

        private long mStartTime=-1;
        private int mCurrentX;
        private int mFinalX;
        private final Interpolator mInterpolator;

        /**
         * The first call only records the start time and posts itself again after 16 ms. Each
         * later call moves the child by the interpolated fraction of its remaining distance.
         * Example: 100 px left at 200 ms gives t = 0.5, a decelerate value of 0.75, and a move to
         * 25. From 400 ms on the fraction is 1, so the child lands on mFinalX and the loop stops.
         */
        @Override
        public void run() {
            long newTime=System.currentTimeMillis();
            long mTouchScrollTime = 400;
            long distahceTime=newTime-mStartTime;
            if(mStartTime==-1){
                mStartTime=System.currentTimeMillis();
            }else{
                long normalizedTime=(1000*distahceTime)/mTouchScrollTime;
                normalizedTime=Math.max(Math.min(normalizedTime,1000), 0);
                int deltaX=Math.round((mCurrentX-mFinalX)* mInterpolator.getInterpolation(normalizedTime/1000f));
                mCurrentX-=deltaX;
                if(content != null)
                     content.setX(mCurrentX);
            }
            if (mCurrentX != mFinalX) {
                // Posted through the enclosing scroll view, so later steps run on its UI thread.
                postDelayed(this, 16);// 60fps
            }else {
                isDragging = false;
            }
        }

    }

    public void setFragment(CityFragment fragment) {
        this.fragment = fragment;
    }

    public boolean isAtStart() {
        return getScrollX() <= 0;
    }

    public boolean isAtEnd() {
        // The end counts as reached once the content width fits within the scroll offset plus the
        // view width.
        return content != null && content.getMeasuredWidth() <= getScrollX() + getWidth();
    }

    public void onDestroyView() {
        if(content != null) content = null;
        if(fragment != null) fragment = null;
    }
}
