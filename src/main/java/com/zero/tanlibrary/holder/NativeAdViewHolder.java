/*
 * Supplies the media view for native ads by building a MediaView from the ad's mime value and from
 * the video load type and background carried in the video parameters.
 */
package com.zero.tanlibrary.holder;

import android.content.Context;
import android.view.View;

import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.bean.NativeVideoParam;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.ta.api.view.MediaView;

public class NativeAdViewHolder extends BaseNativeViewHolder {

    @Override
    protected View createMediaView(Context context, TAdNativeInfo tAdNativeInfo, NativeVideoParam nativeVideoParam) {
        return new MediaView(context, tAdNativeInfo.mime, nativeVideoParam.videoLoadType, nativeVideoParam.videoBackground);
    }
}
