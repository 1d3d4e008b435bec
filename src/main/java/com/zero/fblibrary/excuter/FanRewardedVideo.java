/*
 * Adapts the com.facebook.ads RewardedVideoAd to BaseRewarded. loadAd gates on
 * PackageUtil.checkExistFB. initRewardedVideo creates the ad and maps its callbacks to adLoaded,
 * adFailedToLoad, adClicked, adImpression, adClosed and adRewarded. onRewardedVideoStartLoad
 * requests a load unless one is already loaded, and onRewardedVideoShow displays the ad. destroyAd
 * detaches, destroys and clears it.
 */
package com.zero.fblibrary.excuter;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.PackageUtil;

public class FanRewardedVideo extends BaseRewarded {

    private RewardedVideoAd rewardedVideoAd;

    public FanRewardedVideo(Context context, String ttl, String placementId, TrackInfor trackInfor) {
        super(context, ttl, placementId, trackInfor);
    }

    @Override
    public void loadAd() {
        // When the context is reachable and the check fails, NO_FB is reported and the base load
        // is skipped.
        if (mContext != null && mContext.get() != null && !PackageUtil.checkExistFB(mContext.get())) {
            AdLogUtil.Log().e("FanRewardedVideo", "not exist fb application");
            adFailedToLoad(TAdErrorCode.NO_FB);
            return;
        }
        super.loadAd();
        AdLogUtil.Log().d("FanRewardedVideo", "fan rewardvideo load mPlacementId:" + mPlacementId);
    }

    @Override
    protected void initRewardedVideo() {
        // Builds on mContext.get() itself, not its application context, and does not check for an
        // existing instance, so each call replaces the field.
        if (mContext != null && mContext.get() != null) {
            rewardedVideoAd = new RewardedVideoAd(mContext.get(), mPlacementId);
            rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoClosed() {
                    AdLogUtil.Log().d("FanRewardedVideo", "Ad Closed");
                    adClosed();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AdLogUtil.Log().d("FanRewardedVideo", "Video Completed");
                    // Completing the video, not closing it, is what triggers adRewarded.
                    adRewarded();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdLogUtil.Log().d("FanRewardedVideo", "onError = " + adError.getErrorCode() + " | " + adError.getErrorMessage());
                    // The SDK error code and message are passed through unchanged.
                    adFailedToLoad(new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdLogUtil.Log().d("FanRewardedVideo", "Ad Loaded");
                    adLoaded();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    AdLogUtil.Log().d("FanRewardedVideo", "Ad Clicked");
                    adClicked();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    AdLogUtil.Log().d("FanRewardedVideo", "Ad Impression");
                    adImpression();
                }
            });
        }
    }

    @Override
    protected void onRewardedVideoStartLoad() {
        // Skips the request when there is no ad or one is already loaded.
        if (rewardedVideoAd != null && !rewardedVideoAd.isAdLoaded()) {
            // loaded directly on the calling thread; errors from the SDK are caught
            try {
                rewardedVideoAd.loadAd();
            } catch (Throwable ignore) {
                // The exception is printed and otherwise dropped; no failure callback is sent.
                ignore.printStackTrace();
            }
        }
    }

    @Override
    protected void onRewardedVideoShow() {
        // Nothing is shown when no ad has been created.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void destroyAd() {
        // Base teardown runs first, then the SDK ad is released; the log line is written even when
        // the field was already null.
        super.destroyAd();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.setAdListener(null);
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        AdLogUtil.Log().d("FanRewardedVideo", "fan destroy");
    }

}
