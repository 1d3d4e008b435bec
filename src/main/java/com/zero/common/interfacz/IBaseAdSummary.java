/*
 * Contract for one ad source. It accepts a test mode, is initialized with a Context and an
 * AdSourceConfig, and reports its integer source code. For each ad format it returns its
 * implementation Class, bounded by the matching base type such as BaseBanner or BaseSplash.
 */
package com.zero.common.interfacz;

import android.content.Context;

import com.zero.common.base.BaseBanner;
import com.zero.common.base.BaseEntirety;
import com.zero.common.base.BaseInterstitial;
import com.zero.common.base.BaseNative;
import com.zero.common.base.BaseNativeViewHolder;
import com.zero.common.base.BaseRewarded;
import com.zero.common.base.BaseSplash;
import com.zero.common.bean.AdSourceConfig;

public interface IBaseAdSummary {

    void setTestMode(int mode);

    void init(Context context, AdSourceConfig config);

    boolean checkExist();

    Class<? extends BaseEntirety> getEntiretyClass();

    int getAdSource();

    Class<? extends BaseInterstitial> getInterClass();

    Class<? extends BaseRewarded> getRewardedClass();

    Class<? extends BaseBanner> getBannerClass();

    Class<? extends BaseNative> getNativeClass();

    Class<? extends BaseNativeViewHolder> getNativeViewHolderClass();

    Class<? extends BaseSplash> getSplashClass();
}
