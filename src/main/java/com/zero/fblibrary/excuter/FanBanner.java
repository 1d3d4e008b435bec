/*
 * Adapts the com.facebook.ads AdView banner to the BaseBanner contract. loadAd stops early when
 * PackageUtil.checkExistFB reports false. getAdView builds one AdView sized from bannerSize and
 * routes its listener callbacks into adLoaded, adFailedToLoad and adClicked. onBannerLoad queues
 * the SDK load, and onBannerDestroy releases the view. The adView field is the shared state: it
 * stays null until getAdView or getBanner runs with a live context, and it is reset to null on
 * destroy so the next getAdView builds a fresh view.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;
import com.zero.ta.common.listener.ShowListener;

import java.lang.ref.WeakReference;

public class FanBanner extends BaseBanner {

    private AdView adView;
    /**
     * Set only by the switch in getAdView, the first time the view is built.
     */
    private AdSize adSize;
    /**
     * Size code mapped in getAdView: 0 gives BANNER_HEIGHT_50, 1 and 3 give BANNER_HEIGHT_90, 2
     * gives RECTANGLE_HEIGHT_250.
     */
    private int bannerSize;

    public FanBanner(Context context, String ttl, String placementId, int size) {
        this(context, ttl, placementId, size, null);
    }

    public FanBanner(Context context, String ttl, String placementId, int size, TrackInfor trackInfor) {
        super(context, ttl, placementId, trackInfor);
        mPlacementId = placementId;
        // The context is held only weakly, so every later use checks get() for null before
        // touching it.
        mContext = new WeakReference<>(context);
        bannerSize = size;
        AdLogUtil.Log().d("FanBanner", "placemen id:=" + mPlacementId + ",bannerSize:=" + bannerSize);
    }

    @Override
    protected View getBanner() {
        return getAdView();
    }

    @Override
    public void loadAd() {
        // The installed-package check runs only while the context is still reachable; if it has
        // been collected, the guard is skipped and the base load proceeds.
        if (mContext != null && mContext.get() != null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e("FanBanner", "not exist fb application");
            // Reports NO_FB and returns before super.loadAd, so no SDK request is made.
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        super.loadAd();
        AdLogUtil.Log().d("FanBanner", "fan banner load mPlacementId:" + mPlacementId);
    }

    protected AdView getAdView() {
        // Builds the view once and returns the cached one afterwards; returns null while none
        // exists and the context is gone.
        if (adView == null && mContext != null && mContext.get() != null) {
            // Example: bannerSize 3 falls through case 1 and gets BANNER_HEIGHT_90, the same as 1.
            switch (bannerSize) {
                case 0:
                    adSize = AdSize.BANNER_HEIGHT_50;
                    break;
                case 1:
                case 3:
                    adSize = AdSize.BANNER_HEIGHT_90;
                    break;
                case 2:
                    adSize = AdSize.RECTANGLE_HEIGHT_250;
                    break;
            }
            // Built on the application context rather than the caller's context.
            adView = new AdView(mContext.get().getApplicationContext(), mPlacementId, adSize);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLogUtil.Log().d("FanBanner", "banner onError:" + adError.getErrorCode());
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLogUtil.Log().d("FanBanner", "banner onAdLoaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdLogUtil.Log().d("FanBanner", "banner onAdClicked");
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdLogUtil.Log().d("FanBanner", "banner onLoggingImpression");
                }
            });
        }
        return adView;
    }

    @Override
    protected void onBannerLoad() {
        // Does nothing until getAdView has produced a view.
        if (adView != null) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    // Any Throwable from the SDK load is swallowed, so no failure callback is
                    // issued from this path.
                    try {
                        adView.loadAd();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    @Override
    protected void onBannerShow(ShowListener listener) {
        if (adView != null) {
            // Showing only makes the existing view visible; it does not start a load.
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isExpired() {
        if (adView != null) {
            // Expired when the SDK reports the ad invalidated or when the base class reports
            // expiry.
            return adView.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    protected boolean supportTimer() {
        return true;
    }

    @Override
    protected void onBannerDestroy() {
        if (adView != null) {
            // The listener is detached before destroy so later SDK callbacks no longer reach this
            // banner, and the field is cleared so isExpired and onBannerLoad fall back to their
            // null branches.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
            AdLogUtil.Log().d("FanBanner", "fan banner destroy");
        }
    }

}
