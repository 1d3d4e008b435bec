/*
 * Adapts com.facebook.ads native ads to BaseNative and collects accepted results as TAdNativeInfo
 * entries in mNatives. There are two load paths. When mAdNumber is above 1 and mAdt is 3, loadAds
 * requests a batch through NativeAdsManager. Otherwise super.loadAd runs: initNative creates one
 * NativeAd, or a NativeBannerAd when mAdt is 4, and onNativeAdStartLoad queues its load. Each
 * loaded ad is converted by PltatformUtil.getTAdNativeInfo and checked by filter; it is kept on
 * result 0 and released otherwise. adLoaded then receives the list, or adFailedToLoad receives the
 * filter code when the list is empty. registerViewForInteraction and unregisterView bind views to
 * the SDK ad held inside a TAdNativeInfo.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.transsion.sdk.SdkContext;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;
import com.zero.common.utils.PackageUtil;
import com.zero.fblibrary.excuter.util.PltatformUtil;

import java.util.ArrayList;
import java.util.List;

public class FanNative extends BaseNative {

    private String TAG = "FanNative";
    private NativeAdBase nativeAd;

    /**
     * Convenience overloads pass an ad count of 1, which always selects the single-ad path in
     * loadAd.
     */
    public FanNative(Context context, String ttl, String placementId, int adType) {
        this(context, ttl, placementId, adType, null);
    }

    public FanNative(Context context, String ttl, String placementId, int adType, TrackInfor trackerInfor) {
        this(context, ttl, placementId, 1, adType, trackerInfor);
    }

    public FanNative(Context context, String ttl, String placementId, int adNumber, int adType, TrackInfor trackerInfor) {
        super(context, ttl, placementId, adType, trackerInfor);
        // Set after super returns; loadAd reads it to choose between the batch and single-ad
        // paths.
        mAdNumber = adNumber;
    }

    @Override
    public void loadAd() {
        // If the context is reachable and the check fails, NO_FB is reported and neither load path
        // runs.
        if (mContext != null && mContext.get() != null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e(TAG, "not exist fb application");
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        // Example: mAdNumber 3 with mAdt 3 takes the batch path; mAdNumber 3 with mAdt 4, or
        // mAdNumber 1 with any type, goes through super.loadAd.
        if (mAdNumber > 1 && mAdt == 3) { // 原生广告位发多个广告
            // The batch path counts the request itself with logRequest before loading.
            logRequest(); // 请求广告位计数
            loadAds();
        } else {
            super.loadAd();
        }
        AdLogUtil.Log().d(TAG, "fan native load mPlacementId:" + mPlacementId + " num:" + mAdNumber);
    }

    @Override
    protected void onNativeAdStartLoad() {
        // No load is queued until initNative has created an ad object.
        if (nativeAd != null) {
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any Throwable from the SDK load is swallowed, so no failure callback
                        // comes from here.
                        nativeAd.loadAd();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    @Override
    protected void initNative() {
        // The context is checked through mContext, but the ad itself is built on SdkContext's
        // application context; each call assigns a new ad object to the field.
        if (mContext != null && mContext.get() != null) {
            nativeAd = mAdt == 4 ? new NativeBannerAd(SdkContext.getContext().getApplicationContext(), mPlacementId) :
                    new NativeAd(SdkContext.getContext().getApplicationContext(), mPlacementId);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    AdLogUtil.Log().d(TAG, "fan native ad media download");
                    //不处理
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLogUtil.Log().d(TAG, "fan native is error, error code is " + adError.getErrorCode() + ", error msg is " + adError.getErrorMessage());
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A result of 0 from filter means the ad is accepted; any other value is
                    // treated as a rejection code.
                    TAdNativeInfo nativeInfo = PltatformUtil.getTAdNativeInfo(ad, mAdt, getTtl(), FanNative.this);
                    int result = filter(nativeInfo);
                    if (result == 0) {
                        mNatives.add(nativeInfo);
                    } else {
                        AdUtil.release(nativeInfo);
                    }
                    // Success is judged by the size of the whole list, not only by this ad, so
                    // entries already in mNatives also count.
                    if (mNatives.size() > 0) {
                        adLoaded(mNatives);
                    } else {
                        // The filter result becomes the error code reported with the message "ad
                        // filter".
                        adFailedToLoad(new TAdErrorCode(result, "ad filter"));
                        AdLogUtil.Log().e(TAG, "ad not pass sensitive check or no icon or image filter:" + result);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdLogUtil.Log().d(TAG, "fan ad clicked");
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdLogUtil.Log().d(TAG, "fan ad impression");
                    adImpression();
                }
            });
        }
    }

    private void loadAds() {
        // Requires a reachable context and excludes mAdt 4; this manager is built on
        // mContext.get() rather than the application context.
        if (mContext != null && mContext.get() != null && mAdt != 4) {
            final NativeAdsManager adsManager = new NativeAdsManager(mContext.get(), mPlacementId, mAdNumber);
            adsManager.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    AdLogUtil.Log().d(TAG, "onAdsLoaded");
                    int result = 0;
                    // nextNativeAd is called once per unique ad, and result keeps only the last
                    // ad's filter code. Example: codes 0, 5, 7 keep one ad and call adLoaded;
                    // codes 5, 7, 2 keep none and report 2.
                    for (int i = 0; i < adsManager.getUniqueNativeAdCount(); i++) {
                        NativeAd ad = adsManager.nextNativeAd();
                        TAdNativeInfo nativeInfo = PltatformUtil.getTAdNativeInfo(ad, mAdt, getTtl(), FanNative.this);
                        result = filter(nativeInfo);
                        if (result == 0) {
                            mNatives.add(nativeInfo);
                        } else {
                            AdUtil.release(nativeInfo);
                        }
                    }
                    if (mNatives.size() > 0) {
                        adLoaded(mNatives);
                    } else {
                        // If the manager returned no ads, the loop never runs and the failure is
                        // reported with code 0.
                        adFailedToLoad(new TAdErrorCode(result, "ad filter"));
                        AdLogUtil.Log().e(TAG, "ad not pass sensitive check or no icon or image filter:" + result);
                    }
                }

                @Override
                public void onAdError(AdError adError) {
                    AdLogUtil.Log().d(TAG, "adError:" + adError.getErrorCode() + "," + adError.getErrorMessage());
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }
            });
            // The load is queued only after the listener is attached, so callbacks always have a
            // receiver; any Throwable from it is swallowed.
            post(PltatformUtil.handler, new Runnable() {
                @Override
                public void run() {
                    try {
                        adsManager.loadAds();
                    } catch (Throwable ignore) {
                    }
                }
            });
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> views, TAdNativeInfo nativeInfo) {
        // Assumes the wrapper inside nativeInfo holds a NativeAdBase; any other type fails this
        // cast.
        NativeAdBase adBase = (NativeAdBase) nativeInfo.getNativeAdWrapper().getNativeAd();
        // Nothing is registered for a null container or an ad that has not finished loading.
        if (container != null && adBase != null && adBase.isAdLoaded()) {
            // Clears any earlier binding of this ad before registering the new views.
            unregisterView(nativeInfo);
            List<View> ads = new ArrayList<>();
            PltatformUtil.findFbMediaViewAndIconView(container, ads); // register must recursion self to find icon and image view
            MediaView m = null;
            AdIconView b = null;
            // If the container holds several icon or media views, the last one of each type found
            // wins.
            for (View v : ads) {
                if (v instanceof AdIconView) {
                    b = (AdIconView) v;
                } else if (v instanceof MediaView) {
                    m = (MediaView) v;
                }
            }
            // NativeAd takes both the media view and the icon view, while NativeBannerAd takes
            // only the icon; either view may be null if none was found.
            if (adBase instanceof NativeAd) {
                ((NativeAd) adBase).registerViewForInteraction(container, m, b, views);
            } else if (adBase instanceof NativeBannerAd) {
                ((NativeBannerAd) adBase).registerViewForInteraction(container, b, views);
            }
        }
    }

    @Override
    public void unregisterView(TAdNativeInfo nativeInfo) {
        NativeAdBase adBase = (NativeAdBase) nativeInfo.getNativeAdWrapper().getNativeAd();
        if (adBase != null) {
            // Only the SDK's view binding is removed; the ad itself stays loaded.
            adBase.unregisterView();
        }
    }

    @Override
    public void destroyAd() {
        // Base teardown runs first; the log line is written even when no ad object existed.
        super.destroyAd();
        if (nativeAd != null) {
            nativeAd.setAdListener(null);
            nativeAd.destroy();
            nativeAd = null;
        }
        AdLogUtil.Log().d(TAG, "fan destroy");
    }

    @Override
    protected boolean supportTimer() {
        return true;
    }
}
