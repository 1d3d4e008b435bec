/*
 * Adapts a TInterstitial to the framework's BaseInterstitial lifecycle. initInterstitial builds
 * the SDK object with a full-screen AdRequest whose listener forwards load, error, timeout, click,
 * close and click-intercept events to base-class callbacks. Start-load, show, isLoaded and the
 * validity query act on that object only when it exists. destroyAd releases it.
 */
package com.zero.tanlibrary.excuter;

import android.content.Context;

import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.api.tan.TInterstitial;
import com.zero.ta.common.bean.InterceptInfo;
import com.zero.ta.common.callback.AdListener;
import com.zero.ta.common.callback.AdRequest;
import com.zero.ta.common.error.TaError;

public class TanInterstitia extends BaseInterstitial {
    /**
     * Set by initInterstitial and cleared by destroyAd; each initInterstitial call with a live
     * context replaces it with a new instance.
     */
    private TInterstitial interstitialAd;

    public TanInterstitia(Context context, String strAppID, String strPlacementId) {
        this(context, strAppID, strPlacementId, null);
    }

    public TanInterstitia(Context context, String strAppID, String strPlacementId, TrackInfor trackInfor) {
        super(context, strAppID, strPlacementId, trackInfor);
        AdLogUtil.Log().d("TanInterstitia", "placemen id:=" + mPlacementId);
    }

    @Override
    protected void onInterstitialStartLoad() {
        // Skips the request when initInterstitial has not produced an object or an ad is already
        // loaded, so an ad that is ready is not reloaded.
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd();
        }
        AdLogUtil.Log().d("TanInterstitia", "tan mInterstitialAd load mPlacementId:" + mPlacementId);
    }

    @Override
    protected void initInterstitial() {
        // Without a context, nothing is built and the field keeps its previous value.
        if (mContext != null && mContext.get() != null) {
            interstitialAd = new TInterstitial(mContext.get(), mPlacementId);
            AdRequest interstitialRequest = new AdRequest.Builder().setListener(new AdListener() {

                @Override
                public void onError(TaError error) {
                    AdLogUtil.Log().e("TanInterstitia", "tan interstitial is error, error code is " + error.getErrorCode() + ", error msg is " + error.getErrorMessage());
                    adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("TanInterstitia", "interstitial is Loaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked() {
                    AdLogUtil.Log().d("TanInterstitia", "interstitial is click");
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().d("TanInterstitia", "interstitial is closed");
                    adClosed();
                }

                @Override
                public void onTimeOut() {
                    // Timeouts reach the base class as the framework's network timeout error,
                    // through the same failure path as SDK errors.
                    adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                }
            }).setInterceptListener(new com.zero.ta.common.callback.InterceptListener() {
                @Override
                public void onIntercept(InterceptInfo interceptInfo) {
                    // Null intercept reports are ignored rather than forwarded.
                    if (interceptInfo != null) {
                        adClickIntercept(new InterceptAdapter(interceptInfo.getPkgName(), interceptInfo.getPkgVer(), interceptInfo.getPkgMd5(), interceptInfo.getDownloadUrl()));
                    }
                }
            }).setInterceptEnabled(true).setFullScreen(true).build();
            interstitialAd.setAdRequest(interstitialRequest);
        }
    }

    @Override
    public long getValidTimeLimit() {
        // Returns 0 when no object exists; otherwise returns the SDK's remaining expiration time.
        long ttl = 0;
        if (interstitialAd != null) {
            ttl = interstitialAd.getResidualExpirationTime();
        }
        return ttl;
    }

    @Override
    protected void onInterstitialShow() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // False both before initInterstitial and after destroyAd, because the object is null at
        // those times.
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void destroyAd() {
        // The base class is torn down first. The SDK object is then destroyed and cleared only if
        // present, and the log line appears only in that case.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            AdLogUtil.Log().d("TanInterstitia", "tan interstitial destroy");
        }
    }
}
