/*
 * Drives a pull-to-refresh header whose height follows the pull. updateRefreshProgress scales,
 * fades and shifts the loading view and the title by how close that height is to titleHeight. On
 * release, a header at least titleHeight tall snaps to titleHeight and enters refreshing. It then
 * restarts loading 60 ms later and either calls the listener or posts a CollapseRunnable for 2 s
 * later. A shorter header animates back to minHeight instead. The shared collapseAnimator pushes
 * every frame through setHeaderHeight and updateRefreshProgress, and its end clears refreshing.
 */
package com.transsion.widgetslib.view.damping;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.view.OSLoadingView;

/**
 * 阻尼滑动头部效果处理工具类
 */
public final class DampingController {
    private static final String TAG = "h";

    public final Context context;
    /**
     * 刷新动画标志，触发首次刷新后置true，标志收起动画完成后置false
     */
    public boolean refreshing;
    /**
     * 头部高度
     */
    public int titleHeight;
    /**
     * 头部loading高度
     */
    public int loadingHeight;
    /**
     * 顶部标题文字位移
     */
    public float titleTranslation;
    /**
     * 顶部loading位移
     */
    public float loadingTranslation;
    /**
     * 可滑动的最小header高度
     */
    public int minHeight;

    public OSLoadingView loadingView;
    public TextView titleView;
    public OSDampingLayout.OnRefreshListener listener;

    /**
     * 高度随滑动变化的头部View
     */
    public View targetView;
    /**
     * 头部收起,自动收起动画
     */
    public ValueAnimator collapseAnimator;

    public CollapseRunnable collapseRunnable;

    public DampingController(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The 15dp title offset gets loadingHeight added below, so the title travels past the
        // loading view; e.g. at density 2 with a 40px loading view it becomes 30 + 40 = 70px.
        titleTranslation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                dm);
        loadingTranslation =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);
        titleHeight = resources
                .getDimensionPixelSize(R.dimen.os_damping_layout_loading_title);
        loadingHeight =
                resources.getDimensionPixelSize(R.dimen.os_damping_layout_loading_view);
        titleTranslation = titleTranslation + loadingHeight;
    }

    /**
     * 处理Touch事件松开的情况
     */
    public final void handleTouchRelease(MotionEvent event) {
        // While refreshing, every event is ignored, so a second pull cannot start another refresh
        // until the collapse end clears the flag.
        if (refreshing || targetView == null) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // fall
            case MotionEvent.ACTION_MOVE:
                break;
            // CANCEL is handled like UP, so an interrupted gesture still settles the header.
            case MotionEvent.ACTION_CANCEL:
            // fall
            case MotionEvent.ACTION_UP:
                int topHeight = targetView.getLayoutParams().height;
                // A header pulled to at least titleHeight (e.g. 130 against 100) starts a refresh;
                // anything shorter (e.g. 60) just collapses from 60.
                if (topHeight >= titleHeight) {
                    // 标志正在刷新
                    refreshing = true;
                    titleView.setText(R.string.os_dampingl_refreshing);

                    targetView.postDelayed(new LoadingResetRunnable(this), 60);

                    // Snapping to titleHeight and applying progress at ratio 1 shows the loading
                    // view and the title at full size and opacity.
                    setHeaderHeight(titleHeight);
                    updateRefreshProgress(titleHeight);

                    final OSDampingLayout.OnRefreshListener listener = this.listener;
                    if (listener == null) {
                        // The runnable is created once and reused, so reset can remove the pending
                        // instance.
                        if (collapseRunnable == null) {
                            collapseRunnable = new CollapseRunnable(this);
                        }
                        // With no Handler, nothing is posted, and the header stays expanded with
                        // refreshing still true.
                        if (targetView.getHandler() != null) {
                            targetView.getHandler().postDelayed(collapseRunnable, 2000L);
                        }
                    } else {
                        listener.onRefresh();
                    }
                } else {
                    animateCollapse(topHeight);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancels a running collapse, stops loading and drops any pending auto-collapse; on Android,
     * cancel also fires onAnimationEnd, which clears refreshing.
     */
    public final void reset() {
        if (collapseAnimator != null && collapseAnimator.isRunning()) {
            collapseAnimator.cancel();
        }
        if (loadingView != null) {
            loadingView.stopLoading();
        }
        if (targetView != null && targetView.getHandler() != null) {
            if (collapseRunnable != null) {
                targetView.getHandler().removeCallbacks(collapseRunnable);
            }
        }
    }

    /**
     * 刷新收起动画
     */
    public final void animateCollapse(float top) {
        // Negative starting heights are ignored.
        if (top < 0f) {
            return;
        }
        // The animator is built once and reused: listeners are attached only here, and later calls
        // just retarget its values and restart it.
        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofFloat(0f, 0f);
            collapseAnimator.setDuration(300L);
            collapseAnimator
                    .setInterpolator(
                            AnimationUtils.loadInterpolator(context, R.anim.os_damping_collapse));
            collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object v = animation.getAnimatedValue();
                    if (v instanceof Float) {
                        final float t = (float) v;
                        // The height is truncated to int for layout, while progress uses the exact
                        // float.
                        setHeaderHeight((int) t);
                        updateRefreshProgress(t);
                    }
                }
            });
            collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Every collapse, whether after a refresh or not, ends by clearing refreshing,
                    // showing the finish text and stopping the loading animation.
                    refreshing = false;
                    titleView.setText(R.string.os_dampingl_refresh_finish);
                    loadingView.stopLoading();
                }
            });
        }
        // Animates from the given height down to minHeight over 300 ms, e.g. 100 → 0.
        collapseAnimator.setFloatValues(top, minHeight);
        collapseAnimator.start();
    }

    /**
     * 根据头部高度更新loading与标题的缩放、透明度和位移
     */
    public final void updateRefreshProgress(float top) {
        try {
            // Heights beyond titleHeight leave the views in their last state, so progress
            // effectively caps at ratio 1.
            if (top > titleHeight) {
                return;
            }
            // e.g. titleHeight 100 and top 50 give ratio 0.5, loading scale 0.2 + 0.4 = 0.6, alpha
            // 0.5 and a loading shift of half of loadingTranslation.
            float offsetRatio = top / titleHeight;
            loadingView.setScaleX(0.2f + offsetRatio * 0.8f);
            loadingView.setScaleY(loadingView.getScaleX());
            float alpha = 0f + offsetRatio * 1f;
            loadingView.setAlpha(alpha);
            loadingView.setTranslationY(loadingTranslation * offsetRatio);
            loadingView.setPullPercent(offsetRatio);

            titleView.setPivotX(titleView.getWidth() / 2f);
            titleView.setScaleX(alpha);
            titleView.setScaleY(titleView.getScaleX());
            // The title still scales with the raw ratio but stays transparent until the ratio
            // passes 0.2; e.g. top 15 of 100 gives scale 0.15 and alpha 0.
            if (alpha <= 0.2) {
                alpha = 0f;
            }
            titleView.setAlpha(alpha);
            titleView.setTranslationY(titleTranslation * offsetRatio);
        } catch (Exception e) {
            android.util.Log.w(TAG, "refresh title layout error", e);
        }
    }

    /**
     * 根据top设置header View的高度并更新布局
     */
    public final void setHeaderHeight(int top) {
        // Heights below minHeight are ignored. Exactly minHeight makes the header INVISIBLE but
        // keeps its layout slot, and any larger height shows it.
        if (targetView != null && top >= minHeight) {
            targetView.setVisibility(top == minHeight ? View.INVISIBLE : View.VISIBLE);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            params.height = top;
            targetView.setLayoutParams(params);
        }
    }

}
