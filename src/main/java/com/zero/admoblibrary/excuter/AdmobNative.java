/*
 * Loads one or more Mobile Ads unified native ads and hands them to BaseNative as TAdNativeInfo
 * items. initNative builds an AdLoader whose per-ad listener wraps each ad, filters it and
 * collects the ones that pass in mNatives. onNativeAdStartLoad then posts loadAds through
 * PlatformUtil.handler, which ExistsCheck.init sets. The batch result is reported once the loader
 * stops loading, either from the ad listener or from the failure callback. destroyAd nulls
 * adLoader, and the ad listener checks it, so ads arriving afterwards are destroyed instead of
 * collected.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;

import java.util.List;

public class AdmobNative extends BaseNative {
    private int defaultAdNumber = 1;
    private AdLoader adLoader;
    /**
     * Read only inside initNative, so setChoicesPosition must be called before initNative to
     * affect the request; a value of 4 is sent as 0.
     */
    private int choicesPosition = 0;
    private int reqType = 2;

    public AdmobNative(Context context, String platformName, String placementId, int adNum, int adt, TrackInfor trackInfor) {
        super(context, platformName, placementId, adt,trackInfor);
        // Zero or negative counts fall back to one ad per request; for example, adNum -2 gives
        // mAdNumber 1.
        if (adNum <= 0) {
            mAdNumber = defaultAdNumber;
        } else {
            mAdNumber = adNum;
        }
        AdLogUtil.Log().d("AdmobNative", "choicesPosition is " + choicesPosition + ", reqType is " + reqType);
    }

    @Override
    protected void onNativeAdStartLoad() {
        // A request is sent only after initNative has built the loader and while no batch is in
        // progress.
        if (adLoader != null && !adLoader.isLoading()) {
            post(PlatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        adLoader.loadAds(PlatformUtil.getAdRequest(), mAdNumber);
                    } catch (Throwable throwable) {
                    }
                    AdLogUtil.Log().d("AdmobNative", "admob native load mPlacementId:" + mPlacementId + " num:" + mAdNumber);
                }
            });
        }
    }

    @Override
    protected void initNative() {
        if (mContext != null && mContext.get() != null) {
            mNatives.clear();
            AdLoader.Builder builder = new AdLoader.Builder(mContext.get().getApplicationContext(), mPlacementId.trim());
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    if (adLoader != null) {
                        TAdNativeInfo tAdNativeInfo = PlatformUtil.getTAdNativeInfo(nativeAd, mAdt, getTtl(), AdmobNative.this);
                        // A filter code of 0 keeps the ad; any other code releases it.
                        int code = filter(tAdNativeInfo);
                        if (code == 0) {
                            mNatives.add(tAdNativeInfo);
                        }else{
                            AdUtil.release(tAdNativeInfo);
                        }
                        // Runs for every ad but reports only when the loader has finished the
                        // batch. Example: with mAdNumber 3, if two ads pass and the last is
                        // rejected with code 5, adLoaded gets the two; if all three are rejected,
                        // adFailedToLoad carries code 5 from the last ad.
                        if (adLoader != null && !adLoader.isLoading()) {
                            AdLogUtil.Log().d("AdmobNative", " ad load finish");
                            if (mNatives.size() > 0) {
                                adLoaded(mNatives);
                            } else {
                                adFailedToLoad(new TAdErrorCode(code, "adMob load failed filter"));
                                AdLogUtil.Log().e("AdmobNative", "ad not pass sensitive check or no icon or image filter:" + code);
                            }
                        }
                    } else {
                        // An ad arriving after destroyAd is destroyed rather than kept.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        AdLogUtil.Log().e("AdmobNative", "adLoader is null");
                    }
                }
            });
            adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    AdLogUtil.Log().d("AdmobNative", "ad impression");
                    adImpression();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogUtil.Log().d("AdmobNative", "ad load failed, error code is " + errorCode);
                    // A failure ends the batch as well: ads already collected are reported as
                    // loaded, and the SDK error code is reported only when the list is empty.
                    if (adLoader != null && !adLoader.isLoading()){
                        if (!mNatives.isEmpty()) {
                            adLoaded(mNatives);
                        }else {
                            adFailedToLoad(new TAdErrorCode(errorCode, "adMob load failed"));
                        }
                    }else{
                        AdLogUtil.Log().d("AdmobNative", " adLoader isLoading");
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    adClicked();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    adClosed();
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder()
                    .setAdChoicesPlacement(choicesPosition == 4 ? 0 : choicesPosition)
                    .build())
                    .build();

        }
    }

    @Override
    public void setChoicesPosition(int choicesPosition) {
        this.choicesPosition = choicesPosition;
    }

    @Override
    protected boolean isNativeBanner() {
        return false;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        adLoader = null;
        AdLogUtil.Log().d("AdmobNative", "destroy");
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, TAdNativeInfo nativeAd) {

    }

    @Override
    public void unregisterView(TAdNativeInfo nativeInfo) {

    }
}
