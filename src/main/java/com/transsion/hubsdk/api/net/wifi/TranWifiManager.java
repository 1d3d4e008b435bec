/*
 * Passes each Wi-Fi and hotspot operation through to an adapter chosen per call.
 * TranVersion.isIntegratedThubCore, given the version constant tied to that method, decides
 * between the core backend and the AOSP backend. Each backend is created on first use and kept in
 * a field, so one TranWifiManager holds at most one of each. The nested callback interfaces are
 * passed to the adapter unchanged.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcel;

import com.transsion.hubsdk.aosp.net.wifi.TranAospWifiManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.wifi.TranThubWifiManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiManagerAdapter;

public class TranWifiManager {
    private static final String TAG = "TranWifiManager";
    public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    /**
     * Compare getWifiApState results, or the EXTRA_WIFI_AP_STATE extra of a
     * WIFI_AP_STATE_CHANGED_ACTION broadcast, with this value to detect an enabled hotspot.
     */
    public static final int WIFI_AP_STATE_ENABLED = 13;
    public static final String EXTRA_WIFI_AP_STATE = "wifi_state";
    private TranAospWifiManager mAospService;
    private TranThubWifiManager mThubService;

    /**
     * When TranVersion reports the version as integrated the core backend is used, otherwise the
     * AOSP one. The first call on each path creates the instance, and later calls return the
     * cached field.
     */
    public ITranWifiManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranThubWifiManager tranThubWifiManager = this.mThubService;
            if (tranThubWifiManager == null) {
                this.mThubService = new TranThubWifiManager();
            } else {
                return tranThubWifiManager;
            }
            return this.mThubService;
        } else {
            TranAospWifiManager tranAospWifiManager = this.mAospService;
            if (tranAospWifiManager == null) {
                this.mAospService = new TranAospWifiManager();
            } else {
                return tranAospWifiManager;
            }
            return this.mAospService;
        }
    }

    public static interface TranActionListener {
        void onFailure(int i);

        void onSuccess();
    }

    public static interface TranSoftApCallback {
        void onStateChanged(int i, int i2);
    }

    public static interface TranLocalOnlyHotspotCallback {
        void onFailed(int i);

        void onStarted(WifiManager.LocalOnlyHotspotReservation localOnlyHotspotReservation);

        void onStopped();
    }

    /**
     * Only this method checks its argument; the others pass nulls straight to the backend.
     */
    public void registerSoftApCallback(TranSoftApCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        // Most methods here ask with VERSION_33131, but the methods from
        // getPrivilegedConfiguredNetworksToJsonString on use VERSION_33171 and
        // getWifiConfiguration uses VERSION_33161. One manager can therefore route different
        // methods to different backends.
        getService(TranVersion.Core.VERSION_33131).registerSoftApCallback(callback);
    }

    public void connect(TranWifiConfiguration config, final TranActionListener listener) {
        getService(TranVersion.Core.VERSION_33131).connect(config, listener);
    }

    public void connectSsid(String ssid, TranActionListener listener) {
        getService(TranVersion.Core.VERSION_33131).connectSsid(ssid, listener);
    }

    public void save(TranWifiConfiguration config, final TranActionListener listener) {
        getService(TranVersion.Core.VERSION_33131).save(config, listener);
    }

    public void forget(int netId, final TranActionListener listener) {
        getService(TranVersion.Core.VERSION_33131).forget(netId, listener);
    }

    public String[] getFactoryMacAddresses() {
        return getService(TranVersion.Core.VERSION_33131).getFactoryMacAddresses();
    }

    public boolean startSoftAp(TranWifiConfiguration wifiConfig) {
        return getService(TranVersion.Core.VERSION_33131).startSoftAp(wifiConfig);
    }

    public boolean stopSoftAp() {
        return getService(TranVersion.Core.VERSION_33131).stopSoftAp();
    }

    public int getWifiApState() {
        return getService(TranVersion.Core.VERSION_33131).getWifiApState();
    }

    public TranSoftApConfiguration getSoftApConfiguration() {
        return getService(TranVersion.Core.VERSION_33131).getSoftApConfiguration();
    }

    public TranWifiConfiguration getWifiApConfiguration() {
        return getService(TranVersion.Core.VERSION_33131).getWifiApConfiguration();
    }

    public boolean setWifiApConfiguration(TranWifiConfiguration wifiConfig) {
        return getService(TranVersion.Core.VERSION_33131).setWifiApConfiguration(wifiConfig);
    }

    public boolean setStaticIpConfiguration(TranWifiConfiguration config, String ip, String gateway, String dns) {
        return getService(TranVersion.Core.VERSION_33131).setStaticIpConfiguration(config, ip, gateway, dns);
    }

    public String getPrivilegedConfiguredNetworksToJsonString() {
        return getService(TranVersion.Core.VERSION_33171).getPrivilegedConfiguredNetworksToJsonString();
    }

    public void setDefaultCountryCode(String defaultCountryCode) {
        getService(TranVersion.Core.VERSION_33171).setDefaultCountryCode(defaultCountryCode);
    }

    public void startLocalOnlyHotspot(TranSoftApConfiguration config, TranLocalOnlyHotspotCallback callback) {
        getService(TranVersion.Core.VERSION_33171).startLocalOnlyHotspot(config, callback);
    }

    public boolean isWifiApEnabled() {
        return getService(TranVersion.Core.VERSION_33171).isWifiApEnabled();
    }

    /**
     * The parcel goes to the backend as is, so its read position is the caller's responsibility.
     */
    public WifiConfiguration getWifiConfiguration(Parcel in) {
        return getService(TranVersion.Core.VERSION_33161).getWifiConfiguration(in);
    }
}
