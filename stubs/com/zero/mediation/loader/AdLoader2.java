// Stand-in for the ad mediation SDK's loader (com.zero), absent from the first commit: no ad network is reached,
// so it never holds an ad.
package com.zero.mediation.loader;

import com.zero.common.bean.TAdRequestBody;

public class AdLoader2 {
    protected final String mAdUnitId;
    protected final TAdRequestBody mAdRequestBody;

    public AdLoader2(String adUnitId, TAdRequestBody requestBody) {
        mAdUnitId = adUnitId;
        mAdRequestBody = requestBody;
    }

    public Object getAd() {
        return null;
    }
}
