// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranNetworkPolicyManager makes.
package com.transsion.hubsdk.interfaces.net;


public interface ITranNetworkPolicyManagerAdapter {
    void setRestrictBackground(boolean restrictBackground);
    boolean getRestrictBackground();
}
