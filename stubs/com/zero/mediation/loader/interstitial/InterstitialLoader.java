// Stand-in for the ad mediation SDK's interstitial loader (com.zero), absent from the first commit: it never holds an ad.
package com.zero.mediation.loader.interstitial;

import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.loader.AdLoader2;

public class InterstitialLoader extends AdLoader2 {
    public InterstitialLoader(String adUnitId, TAdRequestBody requestBody) {
        super(adUnitId, requestBody);
    }
}
