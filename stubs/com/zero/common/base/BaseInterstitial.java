// Stand-in for the ad mediation SDK's interstitial base ad (com.zero), absent from the first commit: interstitial
// ads are type 2 and show on demand.
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;

public abstract class BaseInterstitial extends BaseAd {

    public BaseInterstitial(Context context, String cid, String placementId, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
    }

    @Override
    public int getAdType() {
        return 2;
    }

    public abstract void show();
}
