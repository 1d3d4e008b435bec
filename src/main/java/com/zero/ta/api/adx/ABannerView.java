/*
 * Concrete banner view that adds only constructors. BannerApi looks up its adapter by getClass(),
 * so this class must map to something other than -1 in ApiTypes, or its ad methods do nothing.
 */
package com.zero.ta.api.adx;

import android.content.Context;
import android.util.AttributeSet;

import com.zero.ta.api.base.BannerApi;

public class ABannerView extends BannerApi {

    /**
     * @param placementId 广告位id
     */
    public ABannerView(Context context, String placementId) {
        super(context, placementId);
    }
    

    public ABannerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public ABannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }
}
