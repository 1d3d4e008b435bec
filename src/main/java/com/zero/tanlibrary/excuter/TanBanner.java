/*
 * Adapts a TBannerView to the framework's BaseBanner lifecycle. getBanner and getBannerView create
 * the view lazily and attach an AdRequest whose listener forwards SDK load, error, timeout, click,
 * close and click-intercept events to the base-class callbacks. Load, show and the
 * remaining-validity query act on that view only once it exists. Destroy releases the view, so the
 * next getBanner starts over.
 */
package com.zero.tanlibrary.excuter;

import android.content.Context;
import android.view.View;

import com.zero.common.base.BaseBanner;
import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.api.tan.TBannerView;
import com.zero.ta.common.bean.InterceptInfo;
import com.zero.ta.common.callback.InterceptListener;
import com.zero.ta.common.callback.AdListener;
import com.zero.ta.common.callback.AdRequest;
import com.zero.ta.common.error.TaError;
import com.zero.ta.common.show.ShowListener;

public class TanBanner extends BaseBanner {
    /**
     * Created on the first getBannerView call that has a live context; it stays null until then
     * and is null again after onBannerDestroy.
     */
    private TBannerView bannerView;
    private int bannerSize;

    @Override
    protected View getBanner() {
        return getBannerView();
    }

    public TanBanner(Context context, String strAppID, String strPlacementId, int bannerSize) {
        this(context, strAppID, strPlacementId, bannerSize, null);
    }

    public TanBanner(Context context, String strAppID, String strPlacementId, int bannerSize, TrackInfor trackInfor) {
        super(context, strAppID, strPlacementId, trackInfor);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("TanBanner", "placemen id:=" + strPlacementId + ",bannerSize:=" + bannerSize);
    }

    protected TBannerView getBannerView() {
        // Later calls return the same view, so the request and listeners are attached only once
        // per view.
        if (bannerView == null) {
            // With no context available, the field stays null and null is returned, which makes
            // load and show do nothing.
            if (mContext != null && mContext.get() != null) {
                bannerView = new TBannerView(mContext.get(), mPlacementId);
                AdRequest bannerRequest = new AdRequest.Builder().setListener(new AdListener() {
                    @Override
                    public void onError(TaError error) {
                        AdLogUtil.Log().d("TanBanner", "banner is Load error:" + error.getErrorCode() + " msg:" + error.getErrorMessage());
                        adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
                    }

                    @Override
                    public void onAdLoaded() {
                        AdLogUtil.Log().d("TanBanner", "banner is Loaded");
                        adLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                        adClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        adClosed();
                    }

                    @Override
                    public void onTimeOut() {
                        // A timeout is reported as a load failure with the framework's fixed
                        // network timeout code rather than an SDK error object.
                        adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                    }
                }).setInterceptListener(new InterceptListener() {
                    @Override
                    public void onIntercept(InterceptInfo interceptInfo) {
                        // A null intercept report is dropped; otherwise its package name, version,
                        // MD5 and download URL are copied into an InterceptAdapter.
                        if (interceptInfo != null) {
                            adClickIntercept(new InterceptAdapter(interceptInfo.getPkgName(), interceptInfo.getPkgVer(), interceptInfo.getPkgMd5(), interceptInfo.getDownloadUrl()));
                        }
                    }
                }).setInterceptEnabled(true).build();
                // The request is attached before the view is returned, so any later loadAd already
                // has its listener in place.
                bannerView.setAdRequest(bannerRequest);
            }
        }
        return bannerView;
    }

    @Override
    public long getValidTimeLimit() {
        // Returns 0 while no view exists; otherwise returns the SDK's remaining expiration time
        // for the banner.
        long ttl = 0;
        if (bannerView != null) {
            ttl = bannerView.getResidualExpirationTime();
        }
        return ttl;
    }

    @Override
    protected void onBannerLoad() {
        // onBannerLoad does not create the view, so nothing is requested unless getBanner ran
        // first; the log line is written either way.
        if (bannerView != null) {
            bannerView.loadAd();
        }
        AdLogUtil.Log().d("TanBanner", "tan banner load mPlacementId:" + mPlacementId);
    }

    @Override
    protected void onBannerShow(ShowListener showListener) {
        if (bannerView != null) {
            bannerView.show(showListener);
        }
    }

    /**
     * Like load and show, this does nothing to the view unless it exists. Clearing the field lets a
     * later getBannerView build a fresh view.
     */
    @Override
    protected void onBannerDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        bannerView = null;
        AdLogUtil.Log().d("TanBanner", "tan banner destroy");
    }
}
