/*
 * Adapts the Mobile Ads rewarded video singleton to BaseRewarded. initRewardedVideo fetches the
 * SDK instance and installs a listener that maps video events to the base class. Load maps to
 * loaded, video start to impression, leaving the app to click, and completion to reward; close and
 * failure keep their meaning. onRewardedVideoStartLoad and onRewardedVideoShow both act on that
 * instance, and destroyAd detaches and destroys it.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseRewarded;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;

public class AdmobRewardedVideo extends BaseRewarded {
    private RewardedVideoAd rewardedVideoAd;

    public AdmobRewardedVideo(Context ctx, String adSource, String placementId, TrackInfor trackInfor) {
        super(ctx, adSource, placementId, trackInfor);
    }

    @Override
    protected void initRewardedVideo() {

        if (mContext != null && mContext.get() != null) {
            // The instance comes from the held context itself, not its application context.
            // initRewardedVideo must run before loads or shows, which otherwise do nothing.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext.get());
            rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

                @Override
                public void onRewardedVideoAdLoaded() {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "Ad Loaded");
                    adLoaded();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                }

                // Video start, not ad open, is what counts as the impression.
                @Override
                public void onRewardedVideoStarted() {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "Ad Impression");
                    adImpression();
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "Ad Closed");

                    adClosed();
                }

                @Override
                public void onRewarded(RewardItem rewardItem) {
                    // The SDK reward item is only logged; the reward is reported from
                    // onRewardedVideoCompleted.
                    AdLogUtil.Log().d("AdmobRewardedVideo", "rewardItem = " + rewardItem.getAmount());
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "Ad Clicked");

                    adClicked();
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "FailedToLoad = " + i);
                    adFailedToLoad(new TAdErrorCode(i, ""));
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AdLogUtil.Log().d("AdmobRewardedVideo", "Video Completed");
                    adRewarded();
                }
            });
        }

    }

    @Override
    protected void onRewardedVideoStartLoad() {
        // Skips the request when an ad is already loaded, so repeated calls do not replace a ready
        // video.
        if (rewardedVideoAd != null && !rewardedVideoAd.isLoaded()) {
            try {
                rewardedVideoAd.loadAd(mPlacementId, PlatformUtil.getAdRequest());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    protected void onRewardedVideoShow() {
        // Show is ignored unless a video has finished loading.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        if (rewardedVideoAd != null) {
            // The listener is detached before destroy so no event reaches the base class
            // afterwards, and the field is nulled so later load and show calls do nothing.
            rewardedVideoAd.setRewardedVideoAdListener(null);
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
            AdLogUtil.Log().d("AdmobRewardedVideo", "destroy");
        }
    }

}
