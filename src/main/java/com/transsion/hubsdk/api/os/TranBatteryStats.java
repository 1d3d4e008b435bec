/*
 * Gives the estimated remaining battery time by delegating to an adapter that getService selects
 * from the version string. The Thub or AOSP adapter is created the first time its branch is taken
 * and is kept in a field for reuse.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBatteryStats;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubBatteryStats;
import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsAdapter;

public class TranBatteryStats {
    private static final String TAG = TranBatteryStats.class.getSimpleName();

    private TranThubBatteryStats mThubService;
    private TranAospBatteryStats mAospService;

    public ITranBatteryStatsAdapter getService(String version) {
        ITranBatteryStatsAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubBatteryStats");
            if (mThubService == null) {
                mThubService = new TranThubBatteryStats();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospBatteryStats");
            if (mAospService == null) {
                mAospService = new TranAospBatteryStats();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * Always asks for the same fixed core version, so repeated calls go to one cached adapter. The
     * long result is returned unchanged, and its units are whatever the adapter produces.
     */
    public long computeBatteryTimeRemaining() {
        return getService(Core.VERSION_33141).computeBatteryTimeRemaining();
    }
}
