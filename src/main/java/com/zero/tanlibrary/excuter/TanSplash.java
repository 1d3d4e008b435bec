/*
 * Adapts a TSplash to the framework's BaseSplash lifecycle. getSplash and getSplashView create the
 * splash object lazily with an AdRequest whose listener forwards load, error, timeout, click and
 * close events to base-class callbacks; unlike the other adapters, it sets no intercept listener.
 * Load, skip-listener setup and image lookup act on that object only if it exists, show expects it
 * to exist, and destroyAd releases it.
 */
package com.zero.tanlibrary.excuter;

import android.content.Context;
import android.view.View;

import com.zero.common.base.BaseSplash;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.ta.api.tan.TSplash;
import com.zero.ta.common.callback.SkipListener;
import com.zero.ta.common.callback.AdListener;
import com.zero.ta.common.callback.AdRequest;
import com.zero.ta.common.error.TaError;
import com.zero.ta.common.show.ShowListener;

public class TanSplash extends BaseSplash {

    /**
     * Null until getSplashView finds a live context, and null again after destroyAd.
     */
    private TSplash splashAd;
    private final String TAG = "TanSplash";

    @Override
    protected View getSplash() {
        return getSplashView();
    }

    public TanSplash(Context context, String strAppID, String strPlacementId, TrackInfor trackInfor) {
        super(context, strAppID, strPlacementId, trackInfor);
    }

    @Override
    protected void onSplashStartLoad() {
        // onSplashStartLoad never creates the object, so nothing is loaded unless getSplash ran
        // first.
        if (splashAd != null) {
            splashAd.loadAd();
        }
        AdLogUtil.Log().d(TAG, "tan Splash load mPlacementId:" + mPlacementId);
    }

    protected TSplash getSplashView() {
        // Later calls reuse the existing object, so the request is attached once per object.
        if (splashAd == null) {
            if (mContext != null && mContext.get() != null) {
                splashAd = new TSplash(mContext.get(), mPlacementId);
                splashAd.setPlacementId(mPlacementId);
                splashAd.setFlag(1);
                AdRequest splashRequest = new AdRequest.Builder()
                        .setListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                adLoaded();
                                AdLogUtil.Log().d(TAG, "tan Splash onAdLoaded");
                            }

                            @Override
                            public void onAdClosed() {
                                AdLogUtil.Log().d(TAG, "tan Splash onAdClosed");
                                adClosed();
                            }

                            @Override
                            public void onAdShow() {
                                // Only logged; no impression callback is sent to the base class
                                // here.
                                AdLogUtil.Log().d(TAG, "tan Splash onAdShow");

                            }

                            @Override
                            public void onAdClicked() {
                                AdLogUtil.Log().d(TAG, "tan Splash onAdClicked");
                                adClicked();
                            }

                            @Override
                            public void onError(TaError error) {
                                // SDK errors carry their code and message into a TAdErrorCode,
                                // while timeouts use the framework's fixed network timeout code.
                                adFailedToLoad(new TAdErrorCode(error.getErrorCode(), error.getErrorMessage()));
                                AdLogUtil.Log().d(TAG, "tan Splash onError:" + error.toString());
                            }

                            @Override
                            public void onTimeOut() {
                                adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
                                AdLogUtil.Log().d(TAG, "tan Splash onTimeOut");

                            }
                        })
                        .build();

                splashAd.setAdRequest(splashRequest);

            }
        }

        return splashAd;
    }

    @Override
    protected void onSplashShow(ShowListener showListener) {
        // Requires that getSplashView has already created the object; the first show argument is
        // always null.
        splashAd.show(null, showListener);
    }

    @Override
    public void destroyAd() {
        // Base teardown runs first, then the SDK object is destroyed and cleared if present.
        super.destroyAd();
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void setOnSkipListener(final OnSkipListener listener) {
        // Setting a skip listener before the object exists does nothing, so call this after
        // getSplash; a later recreated object does not carry the listener over.
        if (splashAd != null)
            splashAd.setSkipListener(new SkipListener() {
                @Override
                public void onClick() {
                    // A null listener is accepted, and both callbacks then do nothing.
                    if (listener != null)
                        listener.onClick();
                }

                @Override
                public void onTimeReach() {
                    if (listener != null)
                        listener.onTimeReach();
                }
            });
    }

    @Override
    public String getImageUrl() {

        // Null before creation or after destroyAd; otherwise whatever the SDK object reports.
        return splashAd == null ? null : splashAd.getImageUrl();
    }
}
