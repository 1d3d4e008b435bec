/*
 * Plugs the Audience Network SDK into the common ad summary interface. init starts SDK
 * initialisation as a background task on TaskExecutor, registers the device as a test device if
 * the config asks for it, and copies the shared handler from AdSourceConfig into PltatformUtil.
 * The other methods report that the source is present and give its fixed source code 3. They also
 * map each ad format to the Fan class that implements it, returning null for the entirety and
 * splash formats.
 */
package com.zero.fblibrary.excuter.check;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.transsion.core.executor.TaskExecutor;
import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;
import com.zero.common.interfacz.IBaseAdSummary;
import com.zero.common.utils.AdLogUtil;
import com.zero.fblibrary.excuter.FanBanner;
import com.zero.fblibrary.excuter.FanInterstitial;
import com.zero.fblibrary.excuter.FanNative;
import com.zero.fblibrary.excuter.FanRewardedVideo;
import com.zero.fblibrary.excuter.holder.NativeAdViewHolder;
import com.zero.fblibrary.excuter.util.PltatformUtil;

public class ExistsCheck implements IBaseAdSummary {
    @Override
    public void setTestMode(int mode) {

    }

    @Override
    public void init(final Context context, AdSourceConfig adSourceConfig) {
        // Initialisation runs off the calling thread, so init returns before the SDK is ready. Any
        // Throwable, including a missing SDK class, is only logged.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AudienceNetworkAds.initialize(context);
                } catch (Throwable e) {
                    AdLogUtil.Log().e("FanLib", "init exception");
                }
            }
        });
        // Test-device registration runs on the calling thread and is not ordered against the
        // background initialisation above.
        if (adSourceConfig.testDevice) {
            PltatformUtil.addTestDevice(context);
        }

      // Reads the static AdSourceConfig.handler, not a field of the passed config object.
      PltatformUtil.handler = AdSourceConfig.handler;
    }

    @Override
    public boolean checkExist() {
        return true;
    }

    @Override
    public int getAdSource() {
        return 3;
    }

    public void check() {

    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return FanNative.class;
    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return FanBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return FanInterstitial.class;
    }

    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        return null;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        return FanRewardedVideo.class;
    }

    @Override
    public Class<? extends BaseSplash> getSplashClass() {
        return null;
    }

    @Override
    public Class<? extends BaseNativeViewHolder> getNativeViewHolderClass() {
        return NativeAdViewHolder.class;
    }


}
