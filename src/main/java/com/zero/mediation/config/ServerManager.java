/*
 * Keeps the process-wide server mode and maps it to endpoint addresses. setAppModle stores the
 * mode in a static field and mirrors it to AdRegistry. getServerUrl and getMediaConfigUrl read
 * that field on every call, so the URLs they return follow the latest mode set.
 */
package com.zero.mediation.config;

import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.util.AdRegistry;

public class ServerManager {

    public final static int APP_RELEASE = 0;
    public final static int TEST = 1;
    public final static int PRE_RELEASE = 2;
    private static int sAppMode = APP_RELEASE;
    private static String TAG = "ServerManager";

    public static int getAppModle() {
        return sAppMode;
    }

    /**
     * Any value other than TEST or PRE_RELEASE is passed to AdRegistry as 0, while sAppMode keeps
     * the raw value. For example, 7 is stored as 7, and both URL getters then fall through to
     * their release default.
     */
    public static void setAppModle(int appMode) {
        sAppMode = appMode;
        if (TEST == appMode)
            AdRegistry.getInstance().setAppMode(1);
        else if (PRE_RELEASE == appMode)
            AdRegistry.getInstance().setAppMode(2);
        else AdRegistry.getInstance().setAppMode(0);
        AdLogUtil.Log().d(TAG, "app mode is " + sAppMode);
    }

    public static String getServerUrl() {
        switch (getAppModle()) {
            case APP_RELEASE: {
                return "https://ssp-api.adplatform.example";
            }
            case PRE_RELEASE:
                return "https://pre-ssp-api.adplatform.example";
            case TEST: {
                return "http://test.adtest.example:90";
            }
            default:
                return "https://ssp-api.adplatform.example";
        }
    }

    public static String getMediaConfigUrl() {
        switch (getAppModle()) {
            case APP_RELEASE:
                return "https://ds.adplatform.example/common/conf/v1/ssp/ad";
            case TEST: {
                return "https://ds-test.adstaging.example/common/conf/v1/ssp/ad";
            }
            case PRE_RELEASE: {
                return "http://pre-ds.adplatform.example/common/conf/v1/ssp/ad";
            }
            default:
                return "https://ds.adplatform.example/common/conf/v1/ssp/ad";
        }
    }
}
