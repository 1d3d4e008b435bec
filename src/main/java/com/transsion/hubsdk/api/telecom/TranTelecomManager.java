/*
 * Exposes telecom operations (call-capable phone accounts, the outgoing account, ending and
 * detecting calls, IMS phone number lookup, default dialer) through a backend chosen per call by a
 * core version string. getService creates the matching AOSP or Thub backend lazily and reuses it,
 * so repeated calls do not allocate new backends. The methods ask for different core versions, so
 * the backend serving one method need not be the one serving another.
 */
package com.transsion.hubsdk.api.telecom;

import android.telecom.PhoneAccountHandle;

import com.transsion.hubsdk.aosp.telecom.TranAospTelecomManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telecom.TranThubTelecomManager;
import com.transsion.hubsdk.interfaces.telecom.ITranTelecomManagerAdapter;

import java.util.List;

public class TranTelecomManager {

    private static final String TAG = TranTelecomManager.class.getSimpleName();

    private TranAospTelecomManager mAospService;
    private TranThubTelecomManager mThubService;

    /**
     * Each call logs which backend was picked before returning it.
     */
    public ITranTelecomManagerAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubTelecomManager");
            if (mThubService == null) {
                mThubService = new TranThubTelecomManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospTelecomManager");
        if (mAospService == null) {
            mAospService = new TranAospTelecomManager();
        }
        return mAospService;
    }

    public List<PhoneAccountHandle> getCallCapablePhoneAccounts() {
        return getService(TranVersion.Core.VERSION_33181).getCallCapablePhoneAccounts();
    }

    public void setUserSelectedOutgoingPhoneAccount(PhoneAccountHandle accountHandle) {
        getService(TranVersion.Core.VERSION_33181).setUserSelectedOutgoingPhoneAccount(accountHandle);
    }

    public boolean endCall() {
        return getService(TranVersion.Core.VERSION_33171).endCall();
    }

    /**
     * slotId is forwarded as is; this layer does no range check on it.
     */
    public String getPhoneNumberByIms(int slotId) {
        return getService(TranVersion.Core.VERSION_33161).getPhoneNumberByIms(slotId);
    }

    public boolean isRinging() {
        return getService(TranVersion.Core.VERSION_33111).isRinging();
    }

    public boolean setDefaultDialer(String packageName) {
        return getService(TranVersion.Core.VERSION_33181).setDefaultDialer(packageName);
    }
}
