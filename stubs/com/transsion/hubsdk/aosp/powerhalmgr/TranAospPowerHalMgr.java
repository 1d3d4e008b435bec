// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): performance locks belong to the vendor power HAL, which
// no framework member reaches, so each call refuses.
package com.transsion.hubsdk.aosp.powerhalmgr;


import com.transsion.hubsdk.interfaces.powerhalmgr.ITranPowerHalMgrAdapter;

public class TranAospPowerHalMgr implements ITranPowerHalMgrAdapter {
    @Override
    public int perfLockAcquire(int handle, int duration, int[] list) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void perfLockRelease(int handle) {
        throw new UnsupportedOperationException("no framework member");
    }
}
