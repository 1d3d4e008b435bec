/*
 * Base for ads of type 5 that rely entirely on BaseAd's lifecycle, adding only the IadView
 * contract.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadView;

public abstract class BaseEntirety extends BaseAd implements IadView {

    public BaseEntirety(Context context, String cid, String placementId, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
    }

    @Override
    public int getAdType() {
        return 5;
    }
}
