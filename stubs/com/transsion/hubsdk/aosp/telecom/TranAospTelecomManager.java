// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): calls through android.telecom.TelecomManager;
// the IMS number is a vendor call with no framework member, so it answers null.
package com.transsion.hubsdk.aosp.telecom;

import android.content.Context;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;

import java.util.List;

public class TranAospTelecomManager implements ITranTelecomManagerAdapter {
    private TelecomManager telecom() {
        return TranHubSdkManager.getContext().getSystemService(TelecomManager.class);
    }

    @Override
    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        return telecom().getCallCapablePhoneAccounts();
    }

    @Override
    public void setUserSelectedOutgoingPhoneAccount(PhoneAccountHandle accountHandle) {
        telecom().setUserSelectedOutgoingPhoneAccount(accountHandle);
    }

    @Override
    public boolean endCall() {
        return telecom().endCall();
    }

    @Override
    public String getPhoneNumberByIms(int slotId) {
        return null;
    }

    @Override
    public boolean isRinging() {
        return telecom().isRinging();
    }

    @Override
    public boolean setDefaultDialer(String packageName) {
        return telecom().setDefaultDialer(packageName);
    }
}
