/*
 * Adapts a Mobile Ads InterstitialAd to BaseInterstitial. initInterstitial creates the ad and a
 * listener that turns SDK callbacks into the base class's adLoaded, adFailedToLoad, adClicked and
 * adClosed. onInterstitialStartLoad then requests an ad, isLoaded reports readiness and
 * onInterstitialShow displays it. destroyAd drops the ad, after which load and show do nothing and
 * isLoaded returns false.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;

public class AdmobInterstitia extends BaseInterstitial {

    private InterstitialAd interstitialAd;

    public AdmobInterstitia(Context context, String adSource, String placementId) {
        this(context, adSource,placementId, null);
    }

    public AdmobInterstitia(Context context, String adSource,String placementId, TrackInfor trackInfor) {
        super(context,adSource, placementId, trackInfor);
        AdLogUtil.Log().d("AdmobInterstitia", "placemen id:=" + mPlacementId);
    }

    @Override
    protected void onInterstitialStartLoad() {
        // Skips a new request while one is in flight or an ad is already loaded. The request is
        // also skipped when interstitialAd was not created by initInterstitial or was destroyed.
        if (interstitialAd != null && (!interstitialAd.isLoading()) && !interstitialAd.isLoaded()) {
            try {
                interstitialAd.loadAd(PlatformUtil.getAdRequest());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        AdLogUtil.Log().d("AdmobInterstitia", "admob interstitialAd load mPlacementId:" + mPlacementId);

    }

    @Override
    protected void initInterstitial() {

        // Does nothing when the context is gone, which leaves interstitialAd null so later loads
        // are skipped. Each call replaces any previous instance with a new one built on the
        // application context.
        if(mContext !=null && mContext.get()!= null){
            interstitialAd = new InterstitialAd(mContext.get().getApplicationContext());
            interstitialAd.setAdUnitId(mPlacementId);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial close");
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    adFailedToLoad(new TAdErrorCode(errorCode, ""));
                }

                // Leaving the app is reported as the click; onAdClicked only calls the SDK
                // default.
                @Override
                public void onAdLeftApplication() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is click");
                    adClicked();
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdmobInterstitia", "Interstitial is Loaded");
                    adLoaded();

                }

            });
        }

    }

    @Override
    protected void onInterstitialShow() {
        // Only a null check is made here; the loaded state is available from isLoaded.
        if (interstitialAd != null ) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isLoaded() {
        // False before a successful initInterstitial and after destroyAd, since either leaves the
        // field null.
        return interstitialAd != null && interstitialAd.isLoaded();
    }


    @Override
    public void destroyAd() {
        super.destroyAd();
        if (interstitialAd != null) {
            // Clearing the listener first stops late SDK callbacks from reaching the base class
            // after destroy.
            interstitialAd.setAdListener(null);
            interstitialAd = null;
            AdLogUtil.Log().d("AdmobInterstitia", "destroy");
        }
    }
}
