// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): background data restriction through android.net.NetworkPolicyManager.
package com.transsion.hubsdk.aosp.net;

import android.content.Context;
import android.net.NetworkPolicyManager;
import com.transsion.hubsdk.TranHubSdkManager;

import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;

public class TranAospNetworkPolicyManager implements ITranNetworkPolicyManagerAdapter {
    private final Context context = TranHubSdkManager.getContext();

    @Override
    public void setRestrictBackground(boolean restrictBackground) {
        NetworkPolicyManager.from(context).setRestrictBackground(restrictBackground);
    }

    @Override
    public boolean getRestrictBackground() {
        return NetworkPolicyManager.from(context).getRestrictBackground();
    }
}
