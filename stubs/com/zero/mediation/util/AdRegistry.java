// Stand-in for the ad mediation SDK's registry (com.zero), absent from the first commit: holds the server mode that
// ServerManager sets (0 release, 1 test, 2 pre-release) and the config TAdManager starts it with; no ad network
// SDK is registered here,
// so the source-name and adapter-class tables stay empty.
package com.zero.mediation.util;

import android.content.Context;

import com.zero.common.base.BaseEntirety;
import com.zero.mediation.config.TAdManager;

import java.util.HashMap;

public class AdRegistry {
    private static final AdRegistry INSTANCE = new AdRegistry();
    private int appMode;
    private Context context;
    private TAdManager.AdConfig config;
    private static final HashMap<Integer, String> sourceNames = new HashMap<>();
    private final HashMap<String, Class<? extends BaseEntirety>> entiretyClassMap = new HashMap<>();

    public static AdRegistry getInstance() { return INSTANCE; }

    public static String getSourceName(int id) { return sourceNames.get(id); }

    static int getSourceId(String name) {
        for (java.util.Map.Entry<Integer, String> e : sourceNames.entrySet()) {
            if (e.getValue().equals(name)) return e.getKey();
        }
        return -1;
    }

    public HashMap<String, Class<? extends BaseEntirety>> getEntiretyClassMap() { return entiretyClassMap; }

    public void setAppMode(int appMode) { this.appMode = appMode; }

    public int getAppMode() { return appMode; }

    public void init(Context context, TAdManager.AdConfig config) {
        this.context = context;
        this.config = config;
    }
}
