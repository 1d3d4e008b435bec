/*
 * Base for native-ad loaders. loadAd runs the shared start logic, clears the previous results,
 * then calls initNative and onNativeAdStartLoad in that order. Subclasses collect ads in mNatives
 * and can run each through filter, which rejects null, sensitive and incomplete entries. destroyAd
 * releases every stored ad after the base teardown.
 */
package com.zero.common.base;

import android.content.Context;

import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.IadNative;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SensitiveUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNative extends BaseAd implements IadNative {
    private String TAG = "BaseNative";
    protected static final int FILTER_NONE = 0;
    /**
     * Emptied on each load and on destroy; entries are released only in destroyAd.
     */
    protected List<TAdNativeInfo> mNatives = new ArrayList<>();

    protected int mAdt;
    protected int mAdNumber;



    public BaseNative(Context context, String cid, String placementId, int adt, TrackInfor trackInfor) {
        super(context, cid, placementId, trackInfor);
        mAdt = adt;
    }

    @Override
    public void setId(String paramString) {
        // Unlike BaseAd, this replaces the placement id given at construction.
        mPlacementId = paramString;
        AdLogUtil.Log().d(TAG, "placement id =" + mPlacementId);
    }

    @Override
    public int getAdType() {
        return mAdt;
    }

    /**
     * Empty hook for subclasses that can position the choices view.
     */
    public void setChoicesPosition(int position){

    }

    protected boolean isNativeBanner() {
        return mAdt == 4;
    }

    @Override
    public void destroyAd() {
        super.destroyAd();
        // Null entries are skipped, and the list is cleared so no released ad is reused.
        for (TAdNativeInfo tAdNativeInfo : mNatives) {
            if(tAdNativeInfo!=null) {
                tAdNativeInfo.release();
            }
        }
        mNatives.clear();
    }

    protected abstract void initNative();


    protected abstract void onNativeAdStartLoad();

    // Returns FILTER_NONE when the ad passes, otherwise the rejection code
    protected int filter(TAdNativeInfo tAdNativeInfo) {
        // Checks run in order: null, then sensitive text, then required assets, and the first
        // failure's code is returned.
        if (tAdNativeInfo == null) {
            return 9033;
        }

        if (SensitiveUtil.isSensitive(tAdNativeInfo)) {
            AdLogUtil.Log().e(TAG, "ad is filter title:" + tAdNativeInfo.getTitle() + " dec:" + tAdNativeInfo.getDescription());
            return 9001;
        }

        boolean has;
        // When mAdt is 4, only a valid icon is needed; other types need valid materiel.
        if (isNativeBanner()) {
            has = tAdNativeInfo.isIconValid();
            AdLogUtil.Log().e(TAG, "ad nativebanner has icon:" + has);
        } else {
            has = tAdNativeInfo.isMaterielValid();
            AdLogUtil.Log().e(TAG, "ad nativebanner has meteriel:" + has);
        }

        return has ? FILTER_NONE : 9032;
    }

    @Override
    public void loadAd() {
        // Runs the base start, including the optional timer, before the subclass request begins.
        super.loadAd();
        mNatives.clear();
        initNative();
        onNativeAdStartLoad();
    }
    @Override
    public void adLoaded(List<TAdNativeInfo> list) {
        super.adLoaded(list);
    }

    @Override
    protected void onAdLoaded(List<TAdNativeInfo> list) {
        super.onAdLoaded(list);
    }
}
