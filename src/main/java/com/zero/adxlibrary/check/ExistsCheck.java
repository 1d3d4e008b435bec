/*
 * Describes the adx ad source to callers of IBaseAdSummary. init configures the SDK through a_2
 * from an AdSourceConfig. The getters return the concrete banner, interstitial, native, native
 * view holder and splash classes, and null for rewarded and entirety ads. getAdSource reports the
 * fixed id 4, and setTestMode maps a test mode onto b_2.setAppModle.
 */
package com.zero.adxlibrary.check;

import android.content.Context;

import com.zero.adx.b.a_2;
import com.zero.adx.b.b_2;
import com.zero.adxlibrary.excuter.AdxBanner;
import com.zero.adxlibrary.excuter.AdxInterstitia;
import com.zero.adxlibrary.excuter.AdxNative;
import com.zero.adxlibrary.excuter.AdxSplash;
import com.zero.adxlibrary.holder.NativeAdViewHolder;
import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;

public class ExistsCheck implements IBaseAdSummary {


    /**
     * Initializes the adx SDK with the token, app id and flags from the given config.
     */
    @Override
    public void init(Context context,AdSourceConfig adSourceConfig) {
        // adSourceConfig must be non-null, because its fields are read directly; the builder also
        // passes a fixed version string.
        a_2.a(new a_2.b_2()
                .li(adSourceConfig.token)
                .nx(adSourceConfig.appId)
                .dF(adSourceConfig.isDebug)
                .dG(adSourceConfig.isLite)
                .lh("1.6.0.3")
                .aFc());
    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return AdxBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return AdxInterstitia.class;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return AdxNative.class;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        return AdxSplash.class;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        // No rewarded class is offered, so callers receive null and must handle it.
        return null;
    }

    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        return null;
    }

    @Override
    public int getAdSource() {
        return 4;
    }

    @Override
    public void setTestMode(int testMode) {
        // Modes 1 and 2 pass through unchanged; any other value, such as 5 or -1, becomes 0.
        if (1 == testMode) {
            b_2.setAppModle(1);
        }else if(2 == testMode){
            b_2.setAppModle(2);
        }else{
            b_2.setAppModle(0);
        }
    }

    @Override
    public boolean checkExist() {
        // Always reports the source as present.
        return true;
    }

    public void check() {

    }
}
