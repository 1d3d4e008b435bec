/*
 * Passes device lock commands (enter, exit with a status, query the locked status) to a backend
 * chosen by a core version string. All three operations request the VERSION_33181 core, so they
 * share one lazily created backend instance.
 */
package com.transsion.hubsdk.api.telephony;

import com.transsion.hubsdk.aosp.telephony.TranAospTelephonyManagerExtManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telephony.TranThubTelephonyManagerExtManager;
import com.transsion.hubsdk.interfaces.telephony.ITranTelephonyManagerExtAdapter;

/**
 * Define telephony ex
 */
public class TranTelephonyManagerEx {

    private static final String TAG = TranTelephonyManagerEx.class.getSimpleName();

    private TranAospTelephonyManagerExtManager mAospService;
    private TranThubTelephonyManagerExtManager mThubService;

    /**
     * Lazily creates the AOSP or Thub backend on its first request and caches it in the matching
     * field.
     */
    public ITranTelephonyManagerExtAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubTelephonyManagerExtManager");
            if (mThubService == null) {
                mThubService = new TranThubTelephonyManagerExtManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospTelephonyManagerExtManager");
        if (mAospService == null) {
            mAospService = new TranAospTelephonyManagerExtManager();
        }
        return mAospService;
    }

    public void enterDeviceLock() {
        getService(TranVersion.Core.VERSION_33181).enterDeviceLock();
    }

    /**
     * status is forwarded unchanged; its meaning is defined by the backend.
     */
    public void exitDeviceLock(int status) {
        getService(TranVersion.Core.VERSION_33181).exitDeviceLock(status);
    }

    public int queryDeviceLockedStatus() {
        return getService(TranVersion.Core.VERSION_33181).queryDeviceLockedStatus();
    }

}
