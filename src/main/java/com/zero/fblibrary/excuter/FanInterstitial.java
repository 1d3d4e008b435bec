/*
 * Adapts the com.facebook.ads InterstitialAd to BaseInterstitial. loadAd gates on
 * PackageUtil.checkExistFB. initInterstitial creates a single InterstitialAd and maps its
 * callbacks to adLoaded, adFailedToLoad, adClicked and adClosed. onInterstitialStartLoad queues
 * the SDK load through post unless an ad is already loaded, and onInterstitialShow displays it.
 * destroyAd releases the ad and clears the field, so a later initInterstitial can create a new
 * one.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;

public class FanInterstitial extends BaseInterstitial {

    private InterstitialAd interstitialAd;

    public FanInterstitial(Context context, String ttl, String placementId) {
        this(context, ttl, placementId, null);
    }

    public FanInterstitial(Context context, String ttl, String placementId, TrackInfor trackInfor) {
        super(context, ttl, placementId, trackInfor);
        AdLogUtil.Log().d("FanInterstitial", "placemen id:=" + mPlacementId);
    }

    @Override
    public void loadAd() {
        // When the context is reachable and the check fails, NO_FB is reported and the base load
        // never runs.
        if (mContext != null && mContext.get() != null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e("FanInterstitial", "not exist fb application");
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        super.loadAd();
        AdLogUtil.Log().d("FanInterstitial", "fan Interstitial load mPlacementId:" + mPlacementId);
    }

    @Override
    protected void onInterstitialStartLoad() {
        // Skips the request when there is no ad yet or when one is already loaded, so a ready ad
        // is not requested again.
        if (interstitialAd != null && !interstitialAd.isAdLoaded()) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any Throwable from the SDK load is dropped without a failure callback.
                        interstitialAd.loadAd();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    @Override
    protected void initInterstitial() {
        // A second call keeps the existing instance; a new one is made only after destroyAd nulls
        // the field.
        if (interstitialAd == null && mContext != null && mContext.get() != null) {
            interstitialAd = new InterstitialAd(mContext.get().getApplicationContext(), mPlacementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    AdLogUtil.Log().d("FanInterstitial", "interstitial ad show");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    AdLogUtil.Log().d("FanInterstitial", "interstitial close");
                    // Dismissal is the only callback that reaches adClosed; display and impression
                    // are only logged or ignored.
                    adClosed();
                }


                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLogUtil.Log().e("FanInterstitial", "interstitial is error, error code is " + adError.getErrorCode() + ", error msg is " + adError.getErrorMessage());
                    // The SDK code and message are copied into TAdErrorCode unchanged.
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLogUtil.Log().d("FanInterstitial", "interstitial is Loaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdLogUtil.Log().d("FanInterstitial", "interstitial is click");
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
        }
    }

    @Override
    protected void onInterstitialShow() {
        if (interstitialAd != null) {
            // Nothing is shown when no ad has been created.
            interstitialAd.show();
        }
    }

    @Override
    public boolean isExpired() {
        if (interstitialAd != null) {
            // Expired when the SDK has invalidated the ad or when the base class reports expiry.
            return interstitialAd.isAdInvalidated() || super.isExpired();
        }
        return super.isExpired();
    }

    @Override
    public boolean isLoaded() {
        // True only after the SDK reports a loaded ad; after destroyAd the null field makes this
        // false.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void destroyAd() {
        // Base teardown runs first, then the SDK ad is detached from its listener, destroyed and
        // cleared.
        super.destroyAd();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd.destroy();
            interstitialAd = null;
            AdLogUtil.Log().d("FanInterstitial", "interstitial destroy");
        }
    }

    @Override
    protected boolean supportTimer() {
        return true;
    }

}
