// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.telephony;

import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerExtAdapter;

public class TranThubTelephonyManagerExtManager implements ITranTelephonyManagerExtAdapter {
    @Override
    public void enterDeviceLock() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void exitDeviceLock(int status) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public int queryDeviceLockedStatus() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
