/*
 * Describes one ad source to the shared ad framework through IBaseAdSummary: a fixed source
 * number, presence that is always reported, SDK start-up from an AdSourceConfig, and the adapter
 * class to build for each ad type. Banner, interstitial, native with its view holder, and splash
 * map to the Tan adapters. Entirety and rewarded return null. Test mode is forwarded to AdModle as
 * one of two values.
 */
package com.zero.tanlibrary.check;

import android.content.Context;

import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;
import com.zero.tan.sdk.AdModle;
import com.zero.tan.sdk.TAds;
import com.zero.tanlibrary.excuter.TanBanner;
import com.zero.tanlibrary.excuter.TanInterstitia;
import com.zero.tanlibrary.excuter.TanNative;
import com.zero.tanlibrary.excuter.TanSplash;
import com.zero.tanlibrary.holder.NativeAdViewHolder;

/**
 * Tan广告源：检测是否存在、初始化SDK，并提供各广告类型的实现类
 */

public class ExistsCheck implements IBaseAdSummary {
    @Override
    public int getAdSource() {
        return 1;
    }

    @Override
    public boolean checkExist() {
        return true;
    }

    public void check() {

    }


    @Override
    public void init(Context context, AdSourceConfig config) {
        // The numeric appId is turned into a string for the SDK builder, and the debug and lite
        // flags pass through unchanged. The context argument is not used.
        TAds.initialize(new TAds.ConfigBuilder().setAppId(String.valueOf(config.appId)).setDebug(config.isDebug).setLite(config.isLite).build());
    }


    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return TanBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return TanInterstitia.class;
    }

    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        // No entirety adapter exists for this source, so callers get null here, as they do for
        // rewarded ads.
        return null;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return TanNative.class;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        return null;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        return TanSplash.class;
    }


    @Override
    public void setTestMode(int modle) {
        // Only 0 is passed through as is; every other value, such as 1 or -1, selects app mode 4.
        if (modle == 0) {
            AdModle.setAppModle(0);
        } else {
            AdModle.setAppModle(4);
        }
    }
}
