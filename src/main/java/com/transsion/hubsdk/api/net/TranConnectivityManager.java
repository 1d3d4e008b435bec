/*
 * Exposes connectivity and tethering operations, each routed to an adapter selected by version.
 * getService returns the Thub adapter when TranVersion.isIntegratedThubCore(version) is true and
 * the AOSP adapter otherwise, creating each lazily and caching it per instance. Each method passes
 * its own version constant, so startTethering and startTetheringExt, for example, may reach
 * different adapters. startTetheringExt adapts the caller's callback to the adapter's callback
 * type before forwarding.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospConnectivityManager;
import com.transsion.hubsdk.aosp.net.TranAospConnectivityManagerExt;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubConnectivityManager;
import com.transsion.hubsdk.interfaces.net.ITranConnectivityManagerAdapter;

public class TranConnectivityManager {
    private static final String TAG = "TranConnectivityManager";
    public static final int TETHERING_WIFI = 0;
    private TranAospConnectivityManager mAospService;
    private TranThubConnectivityManager mThubService;

    public ITranConnectivityManagerAdapter getService(String version) {
        if(TranVersion.isIntegratedThubCore(version)) {
            if(mThubService == null) {
                mThubService = new TranThubConnectivityManager();
            }
            return mThubService;
        } else {
            if(mAospService == null) {
                mAospService = new TranAospConnectivityManager();
            }
            return mAospService;
        }
    }

    /**
     * Caller-side callback for startTetheringExt. Its simple name matches
     * com.transsion.hubsdk.net.ITranOnStartTetheringCallback, which is why startTethering spells
     * that other type out in full.
     */
    public interface ITranOnStartTetheringCallback {
        /**
         * Called when tethering has been successfully started.
         */
        void onTetheringStarted();

        /**
         * Called when starting tethering failed.
         */
        void onTetheringFailed(); 
    }

    public String[] getTetherableWifiRegexs() {
        return getService(TranVersion.Core.VERSION_33171).getTetherableWifiRegexs();
    }

    public boolean isNetworkSupported(int networkType) {
        return getService(TranVersion.Core.VERSION_33141).isNetworkSupported(networkType);
    }

    public boolean isTetheringSupported() {
        return getService(TranVersion.Core.VERSION_33171).isTetheringSupported();
    }

    public boolean requestRouteToHost(int networkTypeint, int hostAddress) {
        return getService(TranVersion.Core.VERSION_33161).requestRouteToHost(networkTypeint, hostAddress);
    }

    public void setAirplaneMode(boolean enable) {
        getService(TranVersion.Core.VERSION_33151).setAirplaneMode(enable);
    }

    public void setUsbTethering(boolean enable) {
        getService(TranVersion.Core.VERSION_33161).setUsbTethering(enable);
    }

    /**
     * Passes callback to the adapter as given, with no null check or wrapping, unlike
     * startTetheringExt.
     */
    @TranLevel(level = 1)
    @Deprecated
    public void startTethering(int type, boolean showProvisioningUi, com.transsion.hubsdk.net.ITranOnStartTetheringCallback callback) {
        getService(TranVersion.Core.VERSION_33111).startTethering(type, showProvisioningUi, callback);
    }

    @TranLevel(level = 1)
    public void startTetheringExt(int type,boolean showProvisioningUi, ITranOnStartTetheringCallback callback) {
        // The adapter receives an anonymous
        // TranAospConnectivityManagerExt.TranOnStartTetheringCallback even when the Thub adapter
        // is selected. It relays each event to callback, and the null checks let callers pass null
        // and have the events dropped.
        getService(TranVersion.Core.VERSION_33171).startTetheringExt(type, showProvisioningUi, new TranAospConnectivityManagerExt.TranOnStartTetheringCallback() {
            @Override
            public void onTetheringStarted() {
                if(callback != null) {
                    callback.onTetheringStarted();
                }
            }

            @Override
            public void onTetheringFailed() {
                if(callback != null) {
                    callback.onTetheringFailed();
                }
            }
        });
    }

    /**
     * Uses VERSION_33111, the same version as startTethering but not the VERSION_33171 that
     * startTetheringExt uses.
     */
    @TranLevel(level = 1)
    public void stopTethering(int type) {
        getService(TranVersion.Core.VERSION_33111).stopTethering(type);
    }
}
