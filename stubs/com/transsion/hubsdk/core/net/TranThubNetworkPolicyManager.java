// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.net;


import com.transsion.hubsdk.interfaces.net.ITranNetworkPolicyManagerAdapter;

public class TranThubNetworkPolicyManager implements ITranNetworkPolicyManagerAdapter {
    @Override
    public void setRestrictBackground(boolean restrictBackground) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean getRestrictBackground() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
