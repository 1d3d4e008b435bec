// Stand-in for the ad mediation SDK's banner loader (com.zero), absent from the first commit: it never holds an ad.
package com.zero.mediation.loader.banner;

import com.zero.common.bean.TAdRequestBody;
import com.zero.mediation.loader.AdLoader2;

public class BannerLoader extends AdLoader2 {
    private int bannerSize;

    public BannerLoader(String adUnitId, TAdRequestBody requestBody) {
        super(adUnitId, requestBody);
    }

    public void setBannerSize(int bannerSize) {
        this.bannerSize = bannerSize;
    }
}
