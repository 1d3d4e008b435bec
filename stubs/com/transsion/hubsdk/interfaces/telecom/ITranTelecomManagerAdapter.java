// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranTelecomManager makes.
package com.transsion.hubsdk.interfaces.telecom;

import android.telecom.PhoneAccountHandle;

import java.util.List;

public interface ITranTelecomManagerAdapter {
    List<PhoneAccountHandle> getCallCapablePhoneAccounts();

    void setUserSelectedOutgoingPhoneAccount(PhoneAccountHandle accountHandle);

    boolean endCall();

    String getPhoneNumberByIms(int slotId);

    boolean isRinging();

    boolean setDefaultDialer(String packageName);
}
