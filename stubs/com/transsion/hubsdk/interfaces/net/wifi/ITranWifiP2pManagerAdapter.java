// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranWifiP2pManager makes.
package com.transsion.hubsdk.interfaces.net.wifi;

import android.net.wifi.p2p.WifiP2pManager;
import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;

public interface ITranWifiP2pManagerAdapter {
    void deletePersistentGroup(WifiP2pManager.Channel c, int netId, WifiP2pManager.ActionListener listener);

    void setWifiP2pChannels(int listeningChannel, int operatingChannel,
                            TranWifiP2pManager.TranChannelListener channelListener,
                            TranWifiP2pManager.TranActionListener actionListener);
}
