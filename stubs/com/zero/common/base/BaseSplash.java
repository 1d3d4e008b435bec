// Stand-in for the ad mediation SDK's splash base ad (com.zero), absent from the first commit: a splash ad shows into
// a wrapper view and keeps the skip listener it is given.
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;
import com.zero.common.interfacz.OnSkipListener;

public abstract class BaseSplash extends BaseAd implements IadView {
    protected OnSkipListener mOnSkipListener;

    public BaseSplash(Context context, String cid, String placementId, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
    }

    public void setOnSkipListener(OnSkipListener listener) {
        mOnSkipListener = listener;
    }
}
