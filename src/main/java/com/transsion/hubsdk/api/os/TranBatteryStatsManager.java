/*
 * Fetches battery usage statistics through an adapter chosen by getService. getService tests the
 * version with TranVersion.isIntegratedThubCore and returns a Thub or AOSP implementation that is
 * created on first need and then cached.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBatteryStatsManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubBatteryStatsManager;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranBatteryStatsManager {
    private static final String TAG = TranBatteryStats.class.getSimpleName();
    private TranThubBatteryStatsManager mThubService;
    private TranAospBatteryStatsManager mAospService;

    /**
     * Each branch creates its adapter only while the field is null, so one instance per branch
     * serves every later call on this object.
     */
    public ITranBatteryStatsManagerAdapter getService(String version) {
        ITranBatteryStatsManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubBatteryStatsManager");
            if (mThubService == null) {
                mThubService = new TranThubBatteryStatsManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospBatteryStatsManager");
            if (mAospService == null) {
                mAospService = new TranAospBatteryStatsManager();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * Passes the adapter's TranBatteryUsageStats result straight back to the caller.
     */
    public TranBatteryUsageStats getBatteryUsageStats() {
        return getService(Core.VERSION_33141).getBatteryUsageStats();
    }
}
