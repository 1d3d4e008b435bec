// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranTelephonyManagerEx makes.
package com.transsion.hubsdk.interfaces.telephony;

public interface ITranTelephonyManagerExtAdapter {
    void enterDeviceLock();

    void exitDeviceLock(int status);

    int queryDeviceLockedStatus();
}
