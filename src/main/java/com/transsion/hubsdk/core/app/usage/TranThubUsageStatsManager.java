/*
 * Forwards a usage-event query for one package and user over Binder to the usage stats service,
 * whose proxy is resolved once at construction and can be replaced for tests. When the remote call
 * throws RemoteException, the failure is logged as a warning and the caller gets null instead of
 * an exception.
 */
package com.transsion.hubsdk.core.app.usage;

import android.app.usage.UsageEvents;
import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.app.usage.ITranUsageStatsManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.usage.ITranUsageStatsManagerAdapter;

public class TranThubUsageStatsManager implements ITranUsageStatsManagerAdapter {
    private static final String TAG = TranThubUsageStatsManager.class.getSimpleName();

    private ITranUsageStatsManager mService;

    public TranThubUsageStatsManager() {
        // For a null binder, AIDL asInterface returns null, so mService is null when the service
        // lookup yields nothing.
        this.mService = ITranUsageStatsManager.Stub.asInterface(
                TranServiceManager.getServiceIBinder(Context.USAGE_STATS_SERVICE));
    }

    @Override
    public UsageEvents queryEventsForPackageForUser(long beginTime, long endTime, int userId,
                                                    String callingPackage, String queryingPackage){
        // Stays null if the remote call throws, so callers must handle a null result.
        UsageEvents usageEvents = null;
        try {
            usageEvents = mService.queryEventsForPackageForUser(beginTime, endTime, userId,
                    callingPackage, queryingPackage);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "queryEventsForPackageForUser e = " + e);
        }
        return usageEvents;
    }

    @VisibleForTesting
    public void setService(ITranUsageStatsManager service) {
        // Replaces the proxy, letting tests inject a fake service.
        this.mService = service;
    }
}
