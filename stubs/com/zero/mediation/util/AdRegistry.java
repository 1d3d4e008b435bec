// Stand-in for the ad mediation SDK's registry (com.zero), absent from the first commit: holds the server mode that
// ServerManager sets (0 release, 1 test, 2 pre-release) and the config TAdManager starts it with; no ad network
// SDK is registered here.
package com.zero.mediation.util;

import android.content.Context;

import com.zero.mediation.config.TAdManager;

public class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();
    private int appMode;
    private Context context;
    private TAdManager.AdConfig config;

    public static AdRegistry getInstance() { return INSTANCE; }

    public void setAppMode(int appMode) { this.appMode = appMode; }

    public int getAppMode() { return appMode; }

    public void init(Context context, TAdManager.AdConfig config) {
        this.context = context;
        this.config = config;
    }
}
