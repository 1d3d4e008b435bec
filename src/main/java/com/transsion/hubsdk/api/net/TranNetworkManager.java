/*
 * Forwards network-interface queries and forwarding control to an adapter selected by version.
 * getService returns the Thub adapter when TranVersion.isIntegratedThubCore(version) is true and
 * the AOSP one otherwise, creating each on first use and keeping it in this instance. Most methods
 * pass VERSION_33161. getInterfaceConfig uses VERSION_33131 and isBandwidthControlEnabled uses
 * VERSION_33171, so those two can land on a different adapter.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospNetworkManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubNetworkManager;
import com.transsion.hubsdk.interfaces.net.ITranNetworkManagerAdapter;

public class TranNetworkManager {
    private static final String TAG = "TranNetworkManager";
    private TranAospNetworkManager mAospService;
    private TranThubNetworkManager mThubService;

    public ITranNetworkManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubNetworkManager();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospNetworkManager();
            }
            return mAospService;
        }
    }

    /**
     * TranInterfaceConfiguration is referenced without an import, so it comes from this package;
     * the adapter builds and returns it.
     */
    public TranInterfaceConfiguration getInterfaceConfig(String iface) {
        return getService(TranVersion.Core.VERSION_33131).getInterfaceConfig(iface);
    }

    public boolean isActive(String iface) {
        return getService(TranVersion.Core.VERSION_33161).isActive(iface);
    }

    public boolean isBandwidthControlEnabled() {
        return getService(TranVersion.Core.VERSION_33171).isBandwidthControlEnabled();
    }

    public boolean isTetheringStarted() {
        return getService(TranVersion.Core.VERSION_33161).isTetheringStarted();
    }

    public String[] listInterfaces() {
        return getService(TranVersion.Core.VERSION_33161).listInterfaces();
    }

    public String[] listTetheredInterfaces() {
        return getService(TranVersion.Core.VERSION_33161).listTetheredInterfaces();
    }

    public void startInterfaceForwarding(String fromIface, String toIface) {
        getService(TranVersion.Core.VERSION_33161).startInterfaceForwarding(fromIface, toIface);
    }

    /**
     * Takes the same fromIface and toIface pair as startInterfaceForwarding and uses the same
     * version, so it resolves to the same cached adapter that started the forwarding.
     */
    public void stopInterfaceForwarding(String fromIface, String toIface) {
        getService(TranVersion.Core.VERSION_33161).stopInterfaceForwarding(fromIface, toIface);
    }
}
