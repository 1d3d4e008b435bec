// Stand-in for the ad mediation SDK's front-end base (com.zero), absent from the first commit: the members the
// T*Ad front ends call. It requests nothing from an ad server; its loader never holds an ad.
package com.zero.mediation.ad;

import android.content.Context;

import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.Iad;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.loader.AdLoader2;

import java.util.List;

public abstract class MediationAd {
    protected Context mContext;
    protected String mAdUnitId;
    protected TAdRequestBody mAdRequestBody;
    private AdLoader2 mAdLoader;

    public MediationAd(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    protected abstract Iad createIad(Context context, ResponseBody response, NetWork network);

    protected abstract boolean matchesAdType(int adt);

    protected abstract void onAdsLoaded(List ads);

    public int getAdt() {
        return 0;
    }

    protected AdLoader2 createLoader() {
        return null;
    }

    protected AdLoader2 getAdLoader() {
        if (mAdLoader == null) mAdLoader = createLoader();
        return mAdLoader;
    }

    protected TrackInfor buildTrackInfo(NetWork network, ResponseBody response) {
        return new TrackInfor();
    }

    protected void logReqAdUse() {
    }

    public void clearCurrentAd() {
        mAdLoader = null;
    }
}
