/*
 * Concrete splash view whose own class selects the API type in SplashApi. The placement-id
 * constructor also records the DPL switch.
 */
package com.zero.ta.api.adx;

import android.content.Context;
import android.util.AttributeSet;

import com.zero.ta.api.base.SplashApi;
import com.zero.ta.impl.splash.SplashAdapter;

public class ASplash extends SplashApi {

    /**
     * ASplash
     *
     * @param placementId 广告集合的字符串id
     * @param openDpl     接入渠道是否开启DPL
     */
    public ASplash(Context context, String placementId, boolean openDpl) {
        super(context, placementId);
        // This is a static field, so the flag is shared by every SplashAdapter. It is set only
        // after super() has already built this view's adapter.
        SplashAdapter.openDpl = openDpl;
    }

    public ASplash(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ASplash(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
