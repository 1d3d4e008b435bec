/*
 * A MediationAd specialisation for ad-type code 2, whose loader is an InterstitialLoader built
 * from the unit id and request body. show takes the current ad from that loader and calls its
 * show. createIad delegates to createInterstitial, which returns null here.
 */
package com.zero.mediation.ad;

import android.content.Context;

import com.zero.common.base.BaseInterstitial;
import com.zero.common.interfacz.Iad;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.loader.AdLoader2;
import com.zero.mediation.loader.interstitial.InterstitialLoader;

import java.util.List;

public class TInterstitialAd extends MediationAd {
    private String TAG = "TInterstitialAd";

    public TInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }


    @Override
    protected boolean matchesAdType(int adt) {
        return adt == 2;
    }

    @Override
    public int getAdt() {
        return 2;
    }

    protected BaseInterstitial createInterstitial(Context context, ResponseBody response, NetWork network) {
        return null;
    }

    @Override
    protected void onAdsLoaded(List ads) {

    }

    public void show() {
        AdLogUtil.Log().d(TAG, "interstitial show");
        try {
            if (getAdLoader() != null) {
                // The cast assumes the InterstitialLoader from createLoader. A null loader, a null
                // ad or any Throwable leaves nothing shown. The last two cases are logged, without
                // a stack trace.
                BaseInterstitial baseInterstitial = (BaseInterstitial) getAdLoader().getAd();
                if (baseInterstitial != null) {
                    baseInterstitial.show();
                } else {
                    AdLogUtil.Log().e(TAG, "no ad or ad is expired");
                }
            }
        } catch (Throwable tx) {
            AdLogUtil.Log().e(TAG, "show exception");
        }
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
        AdLogUtil.Log().d(TAG, " clearCurrentAd ");
    }

    @Override
    protected AdLoader2 createLoader() {
        return new InterstitialLoader(mAdUnitId, mAdRequestBody);
    }

    @Override
    protected Iad createIad(Context context, ResponseBody response, NetWork network) {
        return createInterstitial(context, response, network);
    }
}
