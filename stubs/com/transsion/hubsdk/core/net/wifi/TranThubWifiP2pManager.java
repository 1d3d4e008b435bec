// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.net.wifi;

import android.net.wifi.p2p.WifiP2pManager;
import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

public class TranThubWifiP2pManager implements ITranWifiP2pManagerAdapter {
    @Override
    public void deletePersistentGroup(WifiP2pManager.Channel c, int netId, WifiP2pManager.ActionListener listener) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setWifiP2pChannels(int listeningChannel, int operatingChannel,
                                   TranWifiP2pManager.TranChannelListener channelListener,
                                   TranWifiP2pManager.TranActionListener actionListener) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
