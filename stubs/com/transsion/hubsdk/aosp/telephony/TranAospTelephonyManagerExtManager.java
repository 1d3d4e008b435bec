// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the device lock is a vendor telephony feature with no
// framework member, so each call refuses.
package com.transsion.hubsdk.aosp.telephony;


import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerExtAdapter;

public class TranAospTelephonyManagerExtManager implements ITranTelephonyManagerExtAdapter {
    @Override
    public void enterDeviceLock() {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public void exitDeviceLock(int status) {
        throw new UnsupportedOperationException("no framework member");
    }

    @Override
    public int queryDeviceLockedStatus() {
        throw new UnsupportedOperationException("no framework member");
    }
}
