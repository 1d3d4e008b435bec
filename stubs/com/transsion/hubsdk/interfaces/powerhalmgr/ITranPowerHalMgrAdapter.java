// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranPowerHalMgr makes.
package com.transsion.hubsdk.interfaces.powerhalmgr;

public interface ITranPowerHalMgrAdapter {
    int perfLockAcquire(int handle, int duration, int[] list);

    void perfLockRelease(int handle);
}
