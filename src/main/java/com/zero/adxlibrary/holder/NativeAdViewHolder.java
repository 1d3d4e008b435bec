/*
 * Supplies the ad-network-specific views for a native ad that the shared holder lays out: the
 * choices view comes from the loaded AdxNativeAd, and the media view is built from the ad's mime
 * value and the caller's video settings.
 */
package com.zero.adxlibrary.holder;

import android.content.Context;
import android.view.View;

import com.zero.adxlibrary.excuter.AdxNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.ta.api.adx.AdxNativeAd;
import com.zero.ta.api.view.MediaView;
import com.zero.ta.common.bean.TaNativeInfo;

public class NativeAdViewHolder extends BaseNativeViewHolder {

    @Override
    protected View createChoicesView(Context context, TAdNativeInfo tAd) {
        // The wrapper's implementation must be an AdxNative, or the cast throws; a null native ad
        // means no choices view is shown.
        AdxNative adxNative = (AdxNative) tAd.getNativeAdWrapper().getAdImpl();
        AdxNativeAd nativeAd = adxNative.getNativeAd();
        if (nativeAd == null) {
            return null;
        }
        View view = nativeAd.getChoicesView(context, (TaNativeInfo) tAd.getNativeAdWrapper().getNativeAd());
        return view;
    }

    @Override
    protected View createMediaView(Context context, TAdNativeInfo tAd, NativeVideoParam videoParam) {
        // Video load type and background come straight from videoParam, so it must not be null.
        MediaView mediaView = new MediaView(context, tAd.mime, videoParam.videoLoadType, videoParam.videoBackground);
        return mediaView;
    }
}
