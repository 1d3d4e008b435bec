/*
 * Forwards perf lock acquire and release calls to an adapter that getService chooses from a fixed
 * core version constant. The Thub or AOSP adapter is created the first time it is selected and
 * reused on later calls, and no log line is written when the choice is made.
 */
package com.transsion.hubsdk.api.powerhalmgr;

import com.transsion.hubsdk.aosp.powerhalmgr.TranAospPowerHalMgr;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.powerhalmgr.TranThubPowerHalMgr;
import com.transsion.hubsdk.interfaces.powerhalmgr.ITranPowerHalMgrAdapter;

public class TranPowerHalMgr {
    public static final int PERF_RES_CPUFREQ_MIN_CLUSTER_0 = 0x00400000;
    public static final int PERF_RES_CPUFREQ_MIN_CLUSTER_1 = 0x00400100;

    private TranAospPowerHalMgr mAospService;
    private TranThubPowerHalMgr mThubService;

    public ITranPowerHalMgrAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            if (mThubService == null) {
                mThubService = new TranThubPowerHalMgr();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospPowerHalMgr();
            }
            return mAospService;
        }
    }

    public int perfLockAcquire(int handle, int duration, int list[]) {
        // A null list is rejected with IllegalArgumentException before any adapter is selected or
        // created; handle and duration are passed on without checks.
        if (list == null) {
            throw new IllegalArgumentException("invalid list");
        }
        return getService(TranVersion.Core.VERSION_33181).perfLockAcquire(handle, duration, list);
    }

    /**
     * Uses the same version constant as perfLockAcquire, so the release is routed by the same
     * selection rule.
     */
    public void perfLockRelease(int handle) {
        getService(TranVersion.Core.VERSION_33181).perfLockRelease(handle);
    }
}
