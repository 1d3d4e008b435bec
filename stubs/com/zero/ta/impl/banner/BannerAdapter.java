// Stand-in for the ad SDK's banner adapter (com.zero.ta), absent from the first commit: no ad network is reached, so
// loading never fills the banner and the ad counts as expired.
package com.zero.ta.impl.banner;

import android.content.Context;
import android.util.Log;

import com.zero.ta.api.base.BannerApi;
import com.zero.ta.common.config.AdRequest;
import com.zero.ta.common.listener.ShowListener;

public class BannerAdapter {
    private String placementId;
    private AdRequest request;
    private ShowListener listener;

    public BannerAdapter(Context context, BannerApi view, int apiType, String placementId) {
        this.placementId = placementId;
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setAdRequest(AdRequest request) { this.request = request; }

    public void setAdListener(ShowListener listener) { this.listener = listener; }

    public long getResidualExpirationTime() { return 0; }

    public void loadAd() {
        Log.w("TaSdk", "no ad network for banner " + placementId);
    }

    public void destroy() {
        listener = null;
        request = null;
    }
}
