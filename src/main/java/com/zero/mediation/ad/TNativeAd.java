/*
 * A MediationAd specialisation that matches ad-type codes 3 and 4, while getAdt reports 3. Native
 * content comes from the NativeLoader made by createLoader as TAdNativeInfo objects, one or
 * several at a time, and logReqAdUse is called when something is returned. Interaction
 * registration is passed straight to the TAdNativeInfo the caller holds.
 */
package com.zero.mediation.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.core.utils.NetworkState;
import com.zero.common.base.BaseNative;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.interfacz.Iad;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.loader.AdLoader2;
import com.zero.mediation.loader.nativead.NativeLoader;
import com.zero.mediation.util.AdSettings2;

import java.util.ArrayList;
import java.util.List;

public class TNativeAd extends MediationAd {
    private String TAG = "TNativeAd";
    private int sourceId;

    public TNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
        sourceId = AdSettings2.getSourceId("admob");
    }


    @Override
    protected boolean matchesAdType(int adt) {
        return adt == 3 || adt == 4;
    }

    @Override
    public int getAdt() {
        return 3;
    }

    protected BaseNative createNative(Context context,  ResponseBody response, NetWork network) {
        return null;
    }

    @Override
    protected void onAdsLoaded(List ads) {

    }


    @Override
    protected AdLoader2 createLoader() {
        return new NativeLoader(mAdUnitId, mAdRequestBody);
    }

    public final TAdNativeInfo getTAdNativeInfo() {
        // Returns null without touching the loader when there is no network connection. It also
        // returns null when there is no loader or when anything throws, since the Throwable is
        // swallowed. The use is logged only for a non-null result.
        if (!NetworkState.isConnected()) return null;
        try {
            if (getAdLoader() != null) {
                NativeLoader nativeLoader = (NativeLoader) getAdLoader();
                TAdNativeInfo tAdNativeInfo = nativeLoader.getNativeInfo(mAdUnitId);
                if (tAdNativeInfo != null) logReqAdUse();
                return tAdNativeInfo;
            }
        } catch (Throwable tx) {
        }
        return null;

    }

    public final ArrayList<TAdNativeInfo> getTAdNativeInfos(final int num) {
        if (!NetworkState.isConnected()) return null;
        try {
            if (getAdLoader() != null) {
                NativeLoader nativeLoader = (NativeLoader) getAdLoader();
                // num is passed to the loader unchanged. The use is logged only for a non-empty
                // list, though an empty list is still returned. Null is returned on no connection,
                // no loader or any Throwable.
                ArrayList<TAdNativeInfo> tAdNativeInfoList = nativeLoader.getNativeInfos(mAdUnitId, num);
                if (tAdNativeInfoList != null && tAdNativeInfoList.size() > 0) logReqAdUse();
                return tAdNativeInfoList;
            }
        } catch (Throwable th) {
        }
        return null;
    }

    public void registerViewForInteraction(ViewGroup group,List<View> clickable,TAdNativeInfo tAdNativeInfo){
        // A null info is ignored here and in unregisterView.
        if (tAdNativeInfo != null)
            tAdNativeInfo.registerViewForInteraction(group,clickable);
    }

    public void unregisterView(TAdNativeInfo tAdNativeInfo){
        if(tAdNativeInfo != null)
            tAdNativeInfo.unregisterView();
    }

    @Override
    protected Iad createIad(Context context, ResponseBody response, NetWork network) {
        return createNative(context, response, network);
    }

    @Override
    public void clearCurrentAd() {
        super.clearCurrentAd();
    }
}
