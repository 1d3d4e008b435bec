/*
 * Passes Wi-Fi Direct calls to a core or AOSP adapter, choosing and lazily caching each one the
 * same way TranWifiManager does. setWifiP2pChannels takes this class's own listener interfaces,
 * while deletePersistentGroup takes platform WifiP2pManager types. The two methods use different
 * version constants and so may reach different backends.
 */
package com.transsion.hubsdk.api.net.wifi;

import android.net.wifi.p2p.WifiP2pManager;

import com.transsion.hubsdk.aosp.net.wifi.TranAospWifiP2pManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.wifi.TranThubWifiP2pManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

public class TranWifiP2pManager  {
    private static final String TAG = "TranWifiP2pManager";
    private TranAospWifiP2pManager mAospService;
    private TranThubWifiP2pManager mThubService;

    /**
     * Each backend is created on its first request and reused afterwards.
     */
    public ITranWifiP2pManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubWifiP2pManager();
            } else {
                return mThubService;
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospWifiP2pManager();
            } else {
                return mAospService;
            }
            return mAospService;
        }
    }

    public interface TranActionListener {
        void onFailure(int reason);

        void onSuccess();
    }

    public interface TranChannelListener {
        void onChannelDisconnected();
    }

    /**
     * The lc and oc values and both listeners go to the adapter unchanged.
     */
    public void setWifiP2pChannels(int lc, int oc, TranChannelListener listener, TranActionListener actionListener) {
        getService(TranVersion.Core.VERSION_33131).setWifiP2pChannels(lc, oc, listener, actionListener);
    }

    public void deletePersistentGroup(WifiP2pManager.Channel c, int netId, WifiP2pManager.ActionListener listener) {
        getService(TranVersion.Core.VERSION_33181).deletePersistentGroup(c, netId, listener);
    }
}
