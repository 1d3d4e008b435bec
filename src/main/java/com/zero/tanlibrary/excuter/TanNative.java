/*
 * Adapts a TNative to the framework's BaseNative lifecycle for one or more native ads per request.
 * initNative builds the SDK object and an AdRequest whose listener converts each returned
 * TaNativeInfo to a TAdNativeInfo, runs the base-class filter on it, and reports either the
 * surviving list or a failure. Impression, click, close, timeout and click-intercept events go to
 * the matching base callbacks. Views are bound and unbound through the SDK object by unwrapping
 * the TaNativeInfo held in each TAdNativeInfo, and destroyAd releases the SDK object.
 */
package com.zero.tanlibrary.excuter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.core.SdkContext;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AdUtil;
import com.zero.ta.api.tan.TNative;
import com.zero.ta.common.bean.InterceptInfo;
import com.zero.ta.common.bean.TaNativeInfo;
import com.zero.ta.common.callback.AdListener;
import com.zero.ta.common.callback.AdRequest;
import com.zero.ta.common.error.TaError;
import com.zero.tanlibrary.util.NativeInfoConverter;

import java.util.ArrayList;
import java.util.List;

public class TanNative extends BaseNative {
    private TNative nativeAd;
    private String TAG = "TanNative";
    /**
     * Reused across loads: it is cleared at the start of each onAdLoaded and then passed to
     * adLoaded as the same list instance.
     */
    final ArrayList<TAdNativeInfo> adList = new ArrayList<>();
    private int defaultAdNumber = 1;

    public TanNative(Context context, String strAppID, String strPlacementId, int adNumber, int adt, TrackInfor trackInfor) {
        super(context, strAppID, strPlacementId, adt, trackInfor);
        // A count of zero or less falls back to defaultAdNumber, so 0 or -2 becomes 1, while 3
        // stays 3.
        if (adNumber <= 0) {
            mAdNumber = defaultAdNumber;
        } else {
            this.mAdNumber = adNumber;
        }
    }

    @Override
    protected void onNativeAdStartLoad() {
        if (nativeAd != null) {
            nativeAd.loadAd();
        }
        AdLogUtil.Log().d(TAG, "tan tAdNative load mPlacementId:" + mPlacementId + " num:" + mAdNumber);
    }

    @Override
    protected void initNative() {
        if (mContext != null && mContext.get() != null) {
            // Built with the process-wide SdkContext context rather than the held one, which is
            // only checked for presence. Math.max keeps the count at least 1.
            nativeAd = new TNative(SdkContext.getContext(), mPlacementId, Math.max(mAdNumber, 1));
            // Multi-ad mode is turned off when the base class reports a native banner.
            AdRequest nativeRequest = new AdRequest.Builder()
                    .setMultiAdEnabled(!isNativeBanner())
                    .setListener(new AdListener() {
                        @Override
                        public void onError(TaError error) {
                            AdLogUtil.Log().d(TAG, "tan native is error, error code is " + error.getErrorCode() + ", error msg is " + error.getErrorMessage());
                            adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
                        }

                        @Override
                        public void onAdLoaded(List<TaNativeInfo> list) {
                            AdLogUtil.Log().d(TAG, "tan onAdLoaded multi ad");
                            adList.clear();
                            // Holds the filter result of the last ad only. If every ad fails, that
                            // last code becomes the error code; if the list is empty, the code
                            // stays 0 and a failure is still reported.
                            int result = 0;
                            //过滤敏感词
                            for (int i = 0; i < list.size(); i++) {
                                TAdNativeInfo adNativeInfo = NativeInfoConverter.convert(list.get(i), mAdt, getTtl(), TanNative.this);
                                // A result of 0 keeps the ad; any other value rejects it and
                                // releases its resources through AdUtil.release.
                                result = filter(adNativeInfo);
                                if (result == 0) {
                                    adList.add(adNativeInfo);
                                } else {
                                    AdUtil.release(adNativeInfo);
                                }
                            }
                            if (adList.size() > 0) {
                                adLoaded(adList);
                            } else {
                                adFailedToLoad(new TAdErrorCode(result, "ad filter"));
                                AdLogUtil.Log().e(TAG, "ad not pass sensitive check or no icon or image filter:" + result);
                            }
                        }

                        @Override
                        public void onTimeOut() {
                            adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                        }

                        @Override
                        public void onAdShow() {
                            // The SDK's show event is reported to the framework as an impression.
                            super.onAdShow();
                            adImpression();
                            AdLogUtil.Log().d(TAG, "onAdShow");
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            adClosed();
                        }

                        @Override
                        public void onAdClicked() {
                            AdLogUtil.Log().d(TAG, "tan native is click");
                            adClicked();
                        }
                    }).setInterceptListener(new com.zero.ta.common.callback.InterceptListener() {
                        @Override
                        public void onIntercept(InterceptInfo interceptInfo) {
                            if (interceptInfo != null) {
                                adClickIntercept(new InterceptAdapter(interceptInfo.getPkgName(), interceptInfo.getPkgVer(), interceptInfo.getPkgMd5(), interceptInfo.getDownloadUrl()));
                            }
                        }
                    }).setInterceptEnabled(true).build();
            nativeAd.setAdRequest(nativeRequest);
        }
    }

    @Override
    public void destroyAd() {
        // Base teardown runs before the SDK object is destroyed and cleared; when there is no
        // object, only the base part runs.
        super.destroyAd();
        if (nativeAd != null) {

            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public long getValidTimeLimit() {
        long limit = 0;
        if (nativeAd != null) {
            limit = nativeAd.getResidualExpirationTime();
        }
        return limit;
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickViews, TAdNativeInfo adNativeInfo) {
        // Nothing is bound without a container, or before initNative has run.
        if (viewGroup == null || nativeAd == null) {
            return;
        }
        try {
            // Any failure here, such as a null info or wrapper or a native ad of another type, is
            // swallowed, and the views stay unregistered.
            TaNativeInfo taNativeInfo = (TaNativeInfo) adNativeInfo.getNativeAdWrapper().getNativeAd();
            if (nativeAd != null) {

                nativeAd.registerView(viewGroup, clickViews, taNativeInfo);
            }
        } catch (Throwable ignore) {

        }

    }

    @Override
    public void unregisterView(TAdNativeInfo adNativeInfo) {
        // Mirrors registerViewForInteraction: a missing object or info returns early, and any
        // failure while unwrapping or unregistering is ignored.
        if (nativeAd == null || adNativeInfo == null) {
            return;
        }
        try {
            TaNativeInfo taNativeInfo = (TaNativeInfo) adNativeInfo.getNativeAdWrapper().getNativeAd();
            if (nativeAd != null) {

                nativeAd.unregisterView(taNativeInfo);
            }
        } catch (Throwable ignore) {

        }
    }
}
