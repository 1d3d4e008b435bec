// Stand-in for the ad mediation SDK's rewarded loader (com.zero), absent from the first commit: it never holds an ad.
package com.zero.mediation.loader.rewarded;

import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.loader.AdLoader2;

public class RewardedLoader extends AdLoader2 {
    public RewardedLoader(String adUnitId, TAdRequestBody requestBody) {
        super(adUnitId, requestBody);
    }
}
