/*
 * Wraps a Mobile Ads AdView as a BaseBanner. getBanner builds the view lazily through getAdView,
 * sizes it from bannerSize and routes SDK callbacks to the base class's adLoaded, adFailedToLoad,
 * adClicked and adClosed. onBannerLoad sends a request only once that view exists, so getBanner
 * must be called first. onBannerShow makes the view visible, and onBannerDestroy releases it.
 */
package com.zero.admoblibrary.excuter;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zero.admoblibrary.util.PlatformUtil;
import com.zero.common.base.BaseBanner;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.common.listener.ShowListener;

public class AdmobBanner extends BaseBanner {
    private AdView adView;
    /**
     * Size code chosen by the caller; the switch in getAdView maps it to an SDK size.
     */
    private int bannerSize;

    public AdmobBanner(Context ctx, String adSource, String placementId, int bannerSize) {
        this(ctx, adSource,placementId, bannerSize,null);
    }

    public AdmobBanner(Context ctx, String adSource,String placementId, int bannerSize, TrackInfor trackInfor) {
        super(ctx, adSource, placementId,trackInfor);
        this.bannerSize = bannerSize;
        AdLogUtil.Log().d("AdmobBanner", "placemen id:=" + placementId + ",bannerSize:=" + bannerSize);
    }

    /**
     * Creates the view once and reuses it, and returns null when no context is held or the held
     * context has been collected. The view is built on the application context rather than on the
     * held one.
     */
    protected AdView getAdView() {
        if (adView == null && mContext != null && mContext.get() != null) {
            adView = new AdView(mContext.get().getApplicationContext());
            adView.setAdUnitId(mPlacementId);

            // Codes 1 and 3 both give LARGE_BANNER and 2 gives MEDIUM_RECTANGLE; 0 and any other
            // value, such as -1 or 7, fall back to BANNER.
            switch (bannerSize) {
                case 0:
                    adView.setAdSize(AdSize.BANNER);
                    break;
                case 1:
                case 3:
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    break;
                case 2:
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    break;
                default:
                    adView.setAdSize(AdSize.BANNER);
                    break;
            }

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdClosed() {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdClosed");
                    adClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdFailedToLoad:" + errorCode);
                    adFailedToLoad(new TAdErrorCode(errorCode, ""));
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                // Leaving the app, not onAdClicked, is what is reported to the base class as a
                // click.
                @Override
                public void onAdLeftApplication() {
                    AdLogUtil.Log().e("AdmobBanner", "banner onAdClicked");
                    adClicked();
                }

                @Override
                public void onAdLoaded() {
                    AdLogUtil.Log().d("AdmobBanner", "banner onAdLoaded");
                    adLoaded();
                }

            });

        }

        return adView;
    }

    @Override
    protected View getBanner() {
        return getAdView();
    }

    @Override
    protected void onBannerLoad() {
        // Without an earlier getBanner call adView is still null and no request is sent, though
        // the load is still logged.
        if (adView != null) {
            try {
                adView.loadAd(PlatformUtil.getAdRequest());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        AdLogUtil.Log().d("AdmobBanner", "admob banner load mPlacementId:" + mPlacementId);

    }

    @Override
    protected void onBannerShow(ShowListener showListener) {
        if (adView!=null){
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onBannerDestroy() {
        if (adView != null) {
            // The listener is cleared before destroy so no callback reaches the base class
            // afterwards, and nulling the field lets a later getAdView build a fresh view.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
        AdLogUtil.Log().d("AdmobBanner", "banner destroy");
    }
}
