// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.powerhalmgr;

import com.transsion.hubsdk.interfaces.powerhalmgr.ITranPowerHalMgrAdapter;

public class TranThubPowerHalMgr implements ITranPowerHalMgrAdapter {
    @Override
    public int perfLockAcquire(int handle, int duration, int[] list) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void perfLockRelease(int handle) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
