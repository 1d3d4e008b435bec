/*
 * Registers the Google Mobile Ads SDK as one ad source for the shared ad framework. init can start
 * the SDK on a background task and can register this device as a test device. It then copies the
 * static AdSourceConfig.handler into PlatformUtil.handler, which AdmobNative later uses to post
 * its load requests, so init should run before native loads. The class getters tell the framework
 * which executor class to build for each ad format.
 */
package com.zero.admoblibrary.check;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.transsion.base.device.DeviceUtil;
import com.transsion.base.thread.TaskExecutor;
import com.transsion.common.util.DigestUtil;
import com.zero.admoblibrary.excuter.AdmobBanner;
import com.zero.admoblibrary.excuter.AdmobInterstitia;
import com.zero.admoblibrary.excuter.AdmobNative;
import com.zero.admoblibrary.excuter.AdmobRewardedVideo;
import com.zero.admoblibrary.holder.NativeAdViewHolder;
import com.zero.admoblibrary.util.PlatformUtil;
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

public class ExistsCheck implements IBaseAdSummary {
    @Override
    public int getAdSource() {
        return 2;
    }

    @Override
    public boolean checkExist() {
        // Reports the source as present without any runtime check.
        return true;
    }

    public void check() {
    }

    @Override
    public void init(final Context context, AdSourceConfig adSourceConfig) {
        AdLogUtil.Log().d("admob", "isInitAlliance = " + adSourceConfig.isInitAlliance);
        if (adSourceConfig.isInitAlliance) {
            // SDK startup runs on the shared executor, so init returns without waiting; any
            // Throwable is logged and swallowed, so a failed start does not stop the rest of init.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        MobileAds.initialize(context);
                    } catch (Throwable tr) {
                        AdLogUtil.Log().e("ExistsCheck", "initialize exception");
                    }
                }
            });
        }
        if (adSourceConfig.testDevice) {
            String id;
            // If reading the Android ID throws, the id from DeviceUtil is used instead.
            try {
                id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                id = DeviceUtil.getDeviceId();
            }
            // The id is digested and upper-cased before PlatformUtil adds it as a test device.
            id = DigestUtil.digest(id).toUpperCase();
            PlatformUtil.addTestDevices(id);
        }
        // This runs whether or not the SDK was started, so PlatformUtil.handler is set on every
        // init.
        PlatformUtil.handler = AdSourceConfig.handler;
    }

    @Override
    public void setTestMode(int test) {

    }

    @Override
    public Class<? extends BaseBanner> getBannerClass() {
        return AdmobBanner.class;
    }

    @Override
    public Class<? extends BaseInterstitial> getInterClass() {
        return AdmobInterstitia.class;
    }

    @Override
    public Class<? extends BaseNative> getNativeClass() {
        return AdmobNative.class;
    }

    @Override
    public Class<? extends BaseRewarded> getRewardedClass() {
        return AdmobRewardedVideo.class;
    }

    @Override
    public Class<? extends BaseEntirety> getEntiretyClass() {
        // Returning null here and for splash means no executor class is provided for those
        // formats.
        return null;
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
