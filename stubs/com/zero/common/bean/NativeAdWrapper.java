// Stand-in for the ad mediation SDK's native-ad holder (com.zero), absent from the first commit: pairs one network's
// native ad with the BaseNative that loaded it; each network says whether its materials are valid.
package com.zero.common.bean;

import android.view.View;
import android.view.ViewGroup;

import com.zero.common.base.BaseNative;

import java.util.List;

public abstract class NativeAdWrapper<T> {
    private final T nativeAd;
    private final BaseNative adImpl;

    public NativeAdWrapper(T nativeAd, BaseNative adImpl) {
        this.nativeAd = nativeAd;
        this.adImpl = adImpl;
    }

    public T getNativeAd() { return nativeAd; }

    public BaseNative getAdImpl() { return adImpl; }

    public void registerViewForInteraction(ViewGroup container, List<View> views, TAdNativeInfo info) {
        if (adImpl != null) adImpl.registerViewForInteraction(container, views, info);
    }

    public void unregisterView(TAdNativeInfo info) {
        if (adImpl != null) adImpl.unregisterView(info);
    }

    public boolean isExpired() {
        return adImpl == null || adImpl.isExpired();
    }

    public void destroy() {}

    public abstract boolean isIconValid();
    public abstract boolean isImageValid();
    public abstract boolean isMaterielValid();
}
