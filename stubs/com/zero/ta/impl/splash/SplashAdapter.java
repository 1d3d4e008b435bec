// Stand-in for the ad SDK's splash adapter (com.zero.ta), absent from the first commit: no ad network is reached, so
// loading never fills the splash, nothing is shown and there is no image url.
package com.zero.ta.impl.splash;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zero.ta.common.config.AdRequest;
import com.zero.ta.common.config.SkipListener;
import com.zero.ta.common.listener.ShowListener;

public class SplashAdapter {
    public static boolean openDpl;

    private String placementId;
    private boolean adOpenDpl;
    private AdRequest request;
    private SkipListener skipListener;

    public SplashAdapter(Context context, ViewGroup container, int apiType, String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setOpenDpl(boolean openDpl) { this.adOpenDpl = openDpl; }

    public void setSkipListener(SkipListener listener) { this.skipListener = listener; }

    public void setAdRequest(AdRequest request) { this.request = request; }

    public void loadAd() {
        Log.w("TaSdk", "no ad network for splash " + placementId);
    }

    public void show(ShowListener listener) {
    }

    public String getImageUrl() { return null; }

    public void destroy() {
        skipListener = null;
        request = null;
    }
}
