/*
 * Routes a usage-event query to one of two backend implementations chosen by a version check. One
 * shared manager is obtained through the static getService(), which delegates to a singleton
 * holder whose create() builds the instance. The query method passes a fixed core version to the
 * instance method getService(String), which asks TranVersion whether the Thub core applies and
 * returns the Thub or AOSP adapter. The arguments are then forwarded unchanged.
 */
package com.transsion.hubsdk.api.app.usage;

import android.app.usage.UsageEvents;

import com.transsion.hubsdk.aosp.app.usage.TranAospUsageStatsManager;
import com.transsion.hubsdk.api.util.TranSingletonUtils;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.usage.TranThubUsageStatsManager;
import com.transsion.hubsdk.interfaces.app.usage.ITranUsageStatsManagerAdapter;

public class TranUsageStatsManager {
    private static final String TAG = TranUsageStatsManager.class.getSimpleName();
    /**
     * Holder for the shared manager; create() is the only place a TranUsageStatsManager is
     * constructed in this class.
     */
    private static final TranSingletonUtils.Singleton<TranUsageStatsManager> SINGLETON = new TranSingletonUtils.Singleton<TranUsageStatsManager>() {
        @Override
        public TranUsageStatsManager create() {
            return new TranUsageStatsManager();
        }
    };

    //获得自身的实例.
    public static TranUsageStatsManager getService() {
        return SINGLETON.get();
    }

    /**
     * target   根据版本信息选择相应的实现
     * 类型
     * TranAospUsageStatsManager        Android
     * TranThubUsageStatsManager        Thub
     */
    private TranAospUsageStatsManager mAospService;
    private TranThubUsageStatsManager mThubService;

    /**
     * Overload of the static getService(): this one returns the backend adapter, not the manager.
     * Each backend field stays null until its branch is first taken, and the same object is
     * returned on later calls.
     */
    public ITranUsageStatsManagerAdapter getService(String version) {
        ITranUsageStatsManagerAdapter usageState;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubUsageStatsManager");
            if (mThubService == null) {
                mThubService = new TranThubUsageStatsManager();
            }
            usageState = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospUsageStatsManager");
            if (mAospService == null) {
                mAospService = new TranAospUsageStatsManager();
            }
            usageState = mAospService;
        }
        return usageState;
    }

    //查询目标包对应的用户事件
    public UsageEvents queryEventsForPackageForUser(long begin, long end, int userId,
                                                    String pkg, String callingPackage) {
        // The version constant alone decides the backend, so every query takes the same branch for
        // a given TranVersion result.
        return getService(TranVersion.Core.VERSION_33181)
                .queryEventsForPackageForUser(begin, end, userId, pkg, callingPackage);
    }
}
