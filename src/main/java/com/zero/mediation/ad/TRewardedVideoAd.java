/*
 * A MediationAd specialisation for ad-type code 6, backed by a RewardedLoader built from the unit
 * id and request body. show fetches the ad the loader currently holds and displays it. createIad
 * delegates to createRewarded, which returns null here.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.util.Log;

import com.zero.common.base.BaseRewarded;
import com.zero.common.interfacz.Iad;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.loader.AdLoader2;
import com.zero.mediation.loader.rewarded.RewardedLoader;

import java.util.List;

public class TRewardedVideoAd extends MediationAd {


    public TRewardedVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected boolean matchesAdType(int adt) {
        return adt == 6;
    }

    @Override
    public int getAdt() {
        return 6;
    }

    protected BaseRewarded createRewarded(Context context,  ResponseBody response, NetWork network) {
        return null;
    }

    @Override
    protected void onAdsLoaded(List ads) {
    }

    @Override
    protected AdLoader2 createLoader() {
        return new RewardedLoader(mAdUnitId, mAdRequestBody);
    }


    public void show() {
        final String TAG = "TRewardedVideoAd";
        AdLogUtil.Log().d(TAG, "RewardedVideo show");
        try {
            if (getAdLoader() != null) {
                // The cast assumes the RewardedLoader from createLoader. Without a loader nothing
                // happens. A null ad is logged as missing or expired, and any Throwable is logged
                // with its full stack trace instead of propagating.
                BaseRewarded baseRewarded = (BaseRewarded) getAdLoader().getAd();
                if (baseRewarded != null) {
                    baseRewarded.show();
                } else {
                    AdLogUtil.Log().e(TAG, "no ad or ad is expired");
                }
            }
        } catch (Throwable tx) {
            String stringException = Log.getStackTraceString(tx);
            AdLogUtil.Log().e(TAG, "show exception");
            AdLogUtil.Log().e(TAG, "exception:" + stringException);
        }

    }

    @Override
    protected Iad createIad(Context context, ResponseBody response, NetWork network) {
       return  createRewarded( context,  response,  network);
    }
}
