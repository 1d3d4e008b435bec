/*
 * A pull-to-refresh wrapper around an over-scrolling nested scroll view. After inflation it moves
 * its single child into a new FrameLayout under an inflated header holding a spinner and a status
 * text, and a posted runnable then measures them to set titleHeight and loadingHeight. The scroll
 * helper feeds pullDistance, and touch handling moves the content by that distance while scaling
 * and fading the header views. A release past titleHeight enters the refreshing state and calls
 * onRefresh, or resets itself after two seconds if no listener is set. finishRefresh or
 * onRefreshFinished end the refresh and move the content back to 0.
 */
package com.velsatec.weathers.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.velsatec.weathers.R;
import com.transsion.overscroll.core.ScrollHelper;
import com.transsion.overscroll.core.ScrollListener;
import com.transsion.widgetslib.view.LoadingView;
import com.transsion.widgetslib.view.OverBoundNestedScrollView;

public class CustomDampingLayout extends OverBoundNestedScrollView {
    private static final String TAG = CustomDampingLayout.class.getSimpleName();

    private View titleView;
    /**
     * Starts as 15dp; once the header is measured it grows by loadingHeight and then caps the
     * text's translation in updateRefreshViews.
     */
    private float titleOffset;
    /**
     * Cap on the spinner's downward translation, 6dp.
     */
    private float maxLoadingOffset;
    private int loadingHeight;
    private int titleHeight;
    private TextView refreshText;
    private LoadingView loadingView;
    private View contentView;
    /**
     * Created only when a refresh starts with no listener; its presence decides whether detaching
     * cancels it or calls finishRefresh.
     */
    private Runnable resetRunnable;
    private com.transsion.widgetslib.widget.timepicker.wheel.CubicBezierInterpolator pullInterpolator;

    /**
     * Last over-scroll value reported by the scroll helper, compared against titleHeight to pick
     * the pull stage.
     */
    private float pullDistance;
    private boolean refreshing;
    /**
     * Set when finishRefresh runs while the content is still pulled; the reset then waits until
     * the scroll helper reports 0.
     */
    private boolean refreshFinishing;
    /**
     * Makes onPullStart fire once per gesture; it is reset on up and on any action other than down
     * or move.
     */
    private boolean firstMove = true;

    private CustomDampingLayout.RefreshListener refreshListener;
    private ValueAnimator scrollAnimator;

    public CustomDampingLayout(Context context) {
        this(context, null);
    }

    public CustomDampingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDampingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        bindScrollListener();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At a density of 3 this gives 45px here and 18px for maxLoadingOffset.
        titleOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, metrics);
        maxLoadingOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
    }

    private void bindScrollListener() {
        ScrollHelper helper = getScrollHelper();
        if (helper != null) {
            helper.addListener(new ScrollListener() {
                @Override
                public void onScroll(float y) {
                    onPullChanged(y);
                }
            });
        }
    }

    private void onPullChanged(float y) {
        pullDistance = y;
        if (refreshing) {
            // A finish requested mid-pull is deferred until the pull is back at 0, and only then
            // animated back.
            if (y == 0 && refreshFinishing) {
                animateBackAndReset();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With any other child count nothing is wrapped, loadingHeight stays 0, and move and up
        // events never drive the header.
        if (getChildCount() == 1) {
            setFillViewport(true);
            contentView = getChildAt(0);
            pullInterpolator = new com.transsion.widgetslib.widget.timepicker.wheel.CubicBezierInterpolator(.25f, 0, 0, 1);
            FrameLayout.LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            // The child must leave this view before the wrapper can take it, because a view can
            // have only one parent.
            removeView(contentView);
            titleView = inflate(getContext(), R.layout.os_damping_layout_title, null);
            FrameLayout temp = new FrameLayout(getContext());
            temp.addView(titleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            temp.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The wrapper reuses the child's original layout params, so the scroll view lays it
            // out as before.
            addView(temp, lp);

            refreshText = (TextView) findViewById(R.id.damping_text_loading);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) refreshText.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            refreshText.setLayoutParams(layoutParams);

            TextViewCompat.setAutoSizeTextTypeWithDefaults(refreshText, 1);
            // Text auto-sizes between 12 and 15sp in 1sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(refreshText, 12, 15, 1, TypedValue.COMPLEX_UNIT_SP);
            // Initial state: the text is at half size and invisible, and the spinner is at 20%
            // size and invisible; updateRefreshViews grows both to full as the pull nears
            // titleHeight.
            refreshText.setScaleX(.5f);
            refreshText.setScaleY(refreshText.getScaleX());
            refreshText.setAlpha(0f);

            loadingView = (LoadingView) findViewById(R.id.loading_view);
            loadingView.setScaleX(.2f);
            loadingView.setScaleY(loadingView.getScaleX());
            loadingView.setAlpha(0f);
            loadingView.setAutoAnim(false);

            // Heights are known only after layout, hence the post. Example: a spinner of 60px,
            // text of 40px and titleOffset of 45px give a header of 145px, and titleOffset becomes
            // 105.
            post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
                    loadingHeight = loadingView.getHeight();
                    lp.height = (int) (loadingHeight
                            + refreshText.getHeight()
                            + titleOffset);
                    titleView.setLayoutParams(lp);
                    titleHeight = lp.height;
                    titleOffset += loadingHeight;
                }
            });
        }
    }

    /**
     * Does the wrapping on touch down if the child has not been wrapped yet. Unlike
     * onFinishInflate, it leaves the text size and height settings alone.
     */
    private void ensureLayout() {
        // Returns once onFinishInflate has wrapped the child (titleView set) or the header has
        // been measured.
        if (loadingHeight > 0 || titleView != null) {
            return;
        }
        if (getChildCount() == 1) {
            setFillViewport(true);
            contentView = getChildAt(0);
            pullInterpolator = new com.transsion.widgetslib.widget.timepicker.wheel.CubicBezierInterpolator(.25f, 0, 0, 1);
            FrameLayout.LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            removeView(contentView);
            titleView = inflate(getContext(), R.layout.os_damping_layout_title, null);
            FrameLayout temp = new FrameLayout(getContext());
            temp.addView(titleView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            temp.addView(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            addView(temp, lp);

            refreshText = (TextView) findViewById(R.id.damping_text_loading);
            refreshText.setScaleX(.5f);
            refreshText.setScaleY(refreshText.getScaleX());
            refreshText.setAlpha(0f);

            loadingView = (LoadingView) findViewById(R.id.loading_view);
            loadingView.setScaleX(.2f);
            loadingView.setScaleY(loadingView.getScaleX());
            loadingView.setAlpha(0f);
            loadingView.setAutoAnim(false);

            post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) titleView.getLayoutParams();
                    loadingHeight = loadingView.getHeight();
                    lp.height = (int) (loadingHeight
                            + refreshText.getHeight()
                            + titleOffset);
                    titleView.setLayoutParams(lp);
                    titleHeight = lp.height;
                    titleOffset += loadingHeight;
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With no pending reset or no handler it finishes the refresh; otherwise it only removes
        // the pending delayed reset.
        if (resetRunnable == null || getHandler() == null) {
            finishRefresh();
        } else {
            getHandler().removeCallbacks(resetRunnable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener can opt out per event; the scroll view still receives the touch either way.
        if (refreshListener != null && refreshListener.shouldSkipTouch()) {
            return super.dispatchTouchEvent(ev);
        }
        // While refreshing, touches pass through without moving the header.
        if (!refreshing) {
            handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ensureLayout();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Waits until the posted measurement has set loadingHeight.
                if (loadingHeight == 0)
                    return;
                if (firstMove) {
                    firstMove = false;
                    if (refreshListener != null) {
                        refreshListener.onPullStart(loadingView);
                    }
                }
                if (pullDistance > 0) {
                    // Up to the header height the content follows the pull; beyond it the content
                    // is animated to titleHeight and held there. With titleHeight 145, a pull of
                    // 100 moves it by 100, and a pull of 200 animates it to 145.
                    if (pullDistance <= titleHeight) {
                        contentView.setTranslationY(pullDistance);
                        refreshText.setText(R.string.os_dampingl_down_pull_refresh);
                        updateRefreshViews(pullDistance);
                    } else {
                        refreshText.setText(R.string.os_dampingl_release_for_refresh);
                        if (contentView.getTranslationY() < titleHeight) {
                            animateToRefreshPosition();
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (loadingHeight == 0)
                    return;
                firstMove = true;
                // A release at or past titleHeight starts a refresh; shorter pulls animate back to
                // 0.
                if (pullDistance >= titleHeight) {
                    refreshing = true;
                    refreshText.setText(R.string.os_dampingl_refreshing);
                    loadingView.start();
                    if (contentView.getTranslationY() < titleHeight) {
                        animateToRefreshPosition();
                    }
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    } else {
                        // With no listener nothing would call finishRefresh, so a runnable resets
                        // the layout after 2000ms.
                        if (resetRunnable == null) {
                            resetRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    animateBackAndReset();
                                }
                            };
                        }
                        if (getHandler() != null) {
                            getHandler().postDelayed(resetRunnable, 2000);
                        }
                    }
                } else {
                    animateBackAndReset();
                }
                break;
            }
            default: {
                firstMove = true;
            }
        }
    }

    /**
     * If the pull is already 0 it animates back, but only when refreshing; otherwise it marks the
     * refresh as finishing, releases the spinner and shows the finish text, and onPullChanged
     * completes the reset when the pull reaches 0.
     */
    public void finishRefresh() {
        if (pullDistance == 0) {
            refreshFinishing = false;
            if (refreshing) {
                animateBackAndReset();
            }
        } else {
            refreshFinishing = true;
            loadingView.release();
            refreshText.setText(R.string.os_dampingl_refresh_finish);
        }
    }

    /**
     * Unlike finishRefresh, it does not wait for the pull to reach 0; it jumps back at once
     * through snapBack.
     */
    public void onRefreshFinished() {
        refreshFinishing = false;
        if (refreshing) {
            snapBack();
        }
    }

    private void snapBack() {
        float y = contentView.getTranslationY();
        if (y >= 0) {
            ValueAnimator snapAnimator = ValueAnimator.ofFloat(y, 0);
            // A duration of 0 makes the move back immediate, though the end listener still clears
            // the state.
            snapAnimator.setDuration(0);
            snapAnimator.setInterpolator(pullInterpolator);
            snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object object = animation.getAnimatedValue();
                    if (object instanceof Float) {
                        float value = (float) object;
                        contentView.setTranslationY(value);
                        updateRefreshViews(value);
                    }
                }
            });
            snapAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshing = false;
                    refreshFinishing = false;
                    refreshText.setText(R.string.os_dampingl_refresh_finish);
                    loadingView.release();
                }
            });
            snapAnimator.start();
        }
    }

    /**
     * One animator is reused and not restarted while running, so repeated move events past the
     * threshold don't restart the 50ms slide to titleHeight.
     */
    private void animateToRefreshPosition() {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator.ofFloat();
        }
        if (!scrollAnimator.isRunning()) {
            scrollAnimator.setFloatValues(contentView.getTranslationY(), titleHeight);
            scrollAnimator.setDuration(50);
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object object = animation.getAnimatedValue();
                    if (object instanceof Float) {
                        float value = (float) object;
                        contentView.setTranslationY(value);
                        updateRefreshViews(value);
                    }
                }
            });
            scrollAnimator.start();
        }
    }

    /**
     * Eases the content from its translation back to 0 over 300ms, keeping the header views in
     * step; at the end it clears both refresh flags, resets the text and releases the spinner.
     */
    private void animateBackAndReset() {
        float y = contentView.getTranslationY();
        if (y >= 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(y, 0);
            animator.setDuration(300);
            animator.setInterpolator(pullInterpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object object = animation.getAnimatedValue();
                    if (object instanceof Float) {
                        float value = (float) object;
                        contentView.setTranslationY(value);
                        updateRefreshViews(value);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshing = false;
                    refreshFinishing = false;
                    refreshText.setText(R.string.os_dampingl_refresh_finish);
                    loadingView.release();
                }
            });
            animator.start();
        }
    }

    /**
     * Progress is translation/titleHeight, from 0 to 1, and translations above titleHeight are
     * ignored. Example: with titleHeight 145, titleOffset 105 and a spinner of 60px, a translation
     * of 72.5 gives progress 0.5, text scale 0.75, alpha 0.5 and text shift 72.5, and a spinner
     * scale of 0.6 with a shift of 12.5, under the 18px cap.
     */
    private void updateRefreshViews(float translation) {
        try {
            if (translation > titleHeight) {
                return;
            }
            int h = titleHeight;
            float textProgress = translation / h;

            refreshText.setScaleX(.5f + .5f * textProgress);
            refreshText.setScaleY(refreshText.getScaleX());
            refreshText.setAlpha(0f + 1f * textProgress);
            float textTransY = translation > titleOffset ? titleOffset : translation;
            refreshText.setTranslationY(textTransY);

            // Until the pull exceeds loadingHeight this is negative and the spinner sits above its
            // resting place.
            float loadingTransY = translation - loadingHeight;
            loadingTransY = loadingTransY > maxLoadingOffset ? maxLoadingOffset : loadingTransY;
            loadingView.setScaleX(.2f + .8f * textProgress);
            loadingView.setScaleY(loadingView.getScaleX());
            loadingView.setAlpha(0f + 1f * textProgress);
            loadingView.setTranslationY(loadingTransY);
        } catch (Exception e) {
            Log.e(TAG, "refreshTitleLayout, error: " + e.toString(), new Exception());
        }
    }

    public void setOnRefreshListener(CustomDampingLayout.RefreshListener listener) {
        refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * refreshText exists only after the child has been wrapped, so this must be called after
     * inflation.
     */
    public void setTextColor(int color) {
        refreshText.setTextColor(color);
    }

    public void setText(int resid) {
        if (refreshText != null) refreshText.setText(resid);
    }

    /**
     * onPullStart fires on the first move of each gesture and shouldSkipTouch on every dispatched
     * event. onRefresh fires when a pull is released past the threshold. With a listener set, only
     * finishRefresh, onRefreshFinished or detaching end the refresh.
     */
    public interface RefreshListener {
        void onPullStart(LoadingView lv);
        boolean shouldSkipTouch();
        void onRefresh();
    }

}
