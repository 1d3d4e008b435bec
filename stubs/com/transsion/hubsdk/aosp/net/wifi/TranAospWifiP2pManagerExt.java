// Stand-in for the vendor system-SDK's AOSP Wi-Fi P2P helper (com.transsion.hubsdk, not served): sets the P2P listening
// and operating channels through the hidden WifiP2pManager.setWifiP2pChannels on a channel of its own.
package com.transsion.hubsdk.aosp.net.wifi;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

public class TranAospWifiP2pManagerExt {
    private final Context mContext;

    public interface TranChannelListener {
        void onChannelDisconnected();
    }

    public interface TranActionListener {
        void onFailure(int reason);

        void onSuccess();
    }

    public TranAospWifiP2pManagerExt(Context context) {
        mContext = context;
    }

    public void setWifiP2pChannels(int listeningChannel, int operatingChannel, TranChannelListener channelListener,
                                   TranActionListener actionListener) {
        WifiP2pManager manager = mContext.getSystemService(WifiP2pManager.class);
        WifiP2pManager.Channel channel = manager.initialize(mContext, mContext.getMainLooper(),
                channelListener == null ? null : channelListener::onChannelDisconnected);
        manager.setWifiP2pChannels(channel, listeningChannel, operatingChannel, actionListener == null ? null
                : new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        actionListener.onSuccess();
                    }

                    @Override
                    public void onFailure(int reason) {
                        actionListener.onFailure(reason);
                    }
                });
    }
}
