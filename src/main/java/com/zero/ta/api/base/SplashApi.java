/*
 * Splash ad container that wraps a SplashAdapter and lays out two children. One is a full-size ad
 * container created together with the adapter; the other is an optional logo strip along the
 * bottom, added at show time. The concrete subclass's API type decides whether an adapter exists.
 * Without one, each public method logs and returns, and getImageUrl returns null. show sizes the
 * logo area and the ad container's bottom margin first, and only then asks the adapter to show.
 */
package com.zero.ta.api.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.transsion.core.utils.ScreenUtil;
import com.zero.ta.common.config.AdRequest;
import com.zero.ta.common.config.SkipListener;
import com.zero.ta.common.listener.ShowListener;
import com.zero.ta.common.log.TaLog;
import com.zero.ta.impl.api.ApiTypes;
import com.zero.ta.impl.splash.SplashAdapter;

public abstract class SplashApi extends RelativeLayout {

    private SplashAdapter adapter = null;
    private RelativeLayout adContainer = null;
    private FrameLayout logoContainer = null;
    /**
     * 0 builds a logo strip sized to the screen in show. Any other value skips the logo and gives
     * the ad the full height.
     */
    private int flag;

    public SplashApi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (ApiTypes.getApiType(getClass()) == -1) {
            TaLog.LOG.e("no api found");
            return;
        }
        // XML-inflated views get an empty placement id here, which setPlacementId can replace
        // later.
        initAdapter(context, "");
    }

    /**
     * @param placementId 广告集合的字符串id
     */
    public SplashApi(Context context, String placementId) {
        super(context, null);
        if (ApiTypes.getApiType(getClass()) == -1) {
            TaLog.LOG.e("no api found");
            return;
        }
        initAdapter(context, placementId);
    }

    public SplashApi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The ad container fills this layout (-1 is MATCH_PARENT) and is what the adapter receives,
     * not this view itself.
     */
    private void initAdapter(Context context, String placementId) {
        adContainer = new RelativeLayout(getContext());
        addView(adContainer, -1, -1);
        adapter = new SplashAdapter(context, adContainer, ApiTypes.getApiType(getClass()), placementId);
    }

    /**
     * Only addLogoView reads this, so it takes effect only if set before show.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    // 按屏幕宽高计算底部logo区域的高度
    private void addLogoView(View logoView) {
        // Repeated show calls replace the logo strip instead of stacking a new one.
        if (logoContainer != null) {
            removeView(logoContainer);
        }
        int height = 0;
        if (flag == 0) {
            logoContainer = new FrameLayout(getContext());
            int width = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            // The default of 200 applies to widths below 320.
            height = 200;
            // Height scales with width at fixed ratios, and the +0.5 rounds to the nearest value.
            // Width 480 gives 480*118/480+0.5 = 118.5, truncated to 118. Width 720 gives 216.
            // Width 1080 gives 286, or 416 on screens at least 2040 tall.
            if (width >= 320 && width < 720) {
                height = (int) (width * (118.0f / 480.0f) + 0.5f);
                TaLog.LOG.d("logo_480_118");
            } else if (width >= 720 && width < 1080) {
                height = (int) (width * (216.0f / 720.0f) + 0.5f);
                TaLog.LOG.d("logo_720_216");
            } else if (width >= 1080) {
                if (screenHeight < 2040) {
                    height = (int) (width * (286f / 1080f) + 0.5f);
                    TaLog.LOG.d("logo_1080_286");
                } else if (screenHeight >= 2040) {
                    height = (int) (width * (416f / 1080f) + 0.5f);
                    TaLog.LOG.d("logo_1080_416");
                }
            }

            logoContainer.addView(logoView);
            LayoutParams params = new LayoutParams(-1, height);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(logoContainer, params);
        }
        // The bottom margin equals the logo height, so the ad does not sit under the strip. With a
        // non-zero flag the height stays 0 and the ad fills the view.
        LayoutParams params = new LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, height);
        adContainer.setLayoutParams(params);
    }

    public void setPlacementId(String placementId) {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setPlacementId(placementId);
    }

    public void setOpenDpl(boolean openDpl) {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setOpenDpl(openDpl);
    }

    /**
     * 监听跳过回调
     *
     * @param listener 接口回调
     */
    public void setSkipListener(SkipListener listener) {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setSkipListener(listener);
    }

    /**
     * 设置Request
     *
     * @param request 请求参数
     */
    public void setAdRequest(AdRequest request) {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.setAdRequest(request);
    }

    /**
     * 加载广告
     */
    public void loadAd() {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.loadAd();
    }

    public void show(View logoView, ShowListener listener) {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        // Layout is adjusted before handing off to the adapter, so the ad container already has
        // its final margin when showing starts.
        addLogoView(logoView);
        adapter.show(listener);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (isApiUnavailable()) {
            //api不可用
            return;
        }
        adapter.destroy();
    }

    public String getImageUrl() {
        if (isApiUnavailable()) {
            //api不可用
            return null;
        }
        return adapter.getImageUrl();
    }

    /**
     * Shared guard that logs on every call made without an adapter.
     */
    private boolean isApiUnavailable() {
        if (adapter == null) {
            TaLog.LOG.e("no api found");
            return true;
        }
        return false;
    }
}
