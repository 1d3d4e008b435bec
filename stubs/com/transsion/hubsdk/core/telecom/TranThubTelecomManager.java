// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.telecom;

import android.telecom.PhoneAccountHandle;

import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;

import java.util.List;

public class TranThubTelecomManager implements ITranTelecomManagerAdapter {
    @Override
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public void setUserSelectedOutgoingPhoneAccount(PhoneAccountHandle accountHandle) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean endCall() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public String getPhoneNumberByIms(int slotId) {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean isRinging() {
        throw new UnsupportedOperationException("no Thub core");
    }

    @Override
    public boolean setDefaultDialer(String packageName) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
