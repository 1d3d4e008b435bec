// Stand-in for the ad mediation SDK's nativead loader (com.zero), absent from the first commit: it never holds an ad.
package com.zero.mediation.loader.nativead;

import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.loader.AdLoader2;

import java.util.ArrayList;

public class NativeLoader extends AdLoader2 {
    public NativeLoader(String adUnitId, TAdRequestBody requestBody) {
        super(adUnitId, requestBody);
    }

    public TAdNativeInfo getNativeInfo(String adUnitId) {
        return null;
    }

    public ArrayList<TAdNativeInfo> getNativeInfos(String adUnitId, int num) {
        return new ArrayList<>();
    }
}
