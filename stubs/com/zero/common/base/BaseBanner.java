// Stand-in for the ad mediation SDK's banner base ad (com.zero), absent from the first commit: banner ads are type 1
// and show into a wrapper view.
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;

public abstract class BaseBanner extends BaseAd implements IadView {

    public BaseBanner(Context context, String cid, String placementId, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
    }

    @Override
    public int getAdType() {
        return 1;
    }
}
