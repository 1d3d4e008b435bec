/*
 * Base for type-6 ads: loadAd runs the shared start, then initRewardedVideo and
 * onRewardedVideoStartLoad in that order, and show delegates to onRewardedVideoShow.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadRewarded;

public abstract class BaseRewarded extends BaseAd implements IadRewarded {


    public BaseRewarded(Context context, String cid, String placementId, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
    }

    @Override
    public int getAdType() {
        return 6;
    }

    @Override
    public void setId(String paramString) {
        super.setId(paramString);
    }

    protected abstract void initRewardedVideo();
    protected abstract void onRewardedVideoShow();
    protected abstract void onRewardedVideoStartLoad();

    @Override
    public void loadAd() {
        super.loadAd();
        initRewardedVideo();
        onRewardedVideoStartLoad();
    }

    @Override
    public void adLoaded(){
        super.adLoaded();
    }

    @Override
    protected void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void show(){
        // Delegates without checking isLoaded or isExpired, so callers must check these first.
        onRewardedVideoShow();
    }
}
