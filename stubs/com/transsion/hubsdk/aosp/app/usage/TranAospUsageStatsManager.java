// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): a package's usage events for a
// user through the hidden usage-stats service (IUsageStatsManager.queryEventsForPackageForUser).
package com.transsion.hubsdk.aosp.app.usage;

import android.app.usage.IUsageStatsManager;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.transsion.hubsdk.interfaces.app.usage.ITranUsageStatsManagerAdapter;

public class TranAospUsageStatsManager implements ITranUsageStatsManagerAdapter {
    @Override
    public UsageEvents queryEventsForPackageForUser(long beginTime, long endTime, int userId, String callingPackage,
                                                    String queryingPackage) {
        try {
            return IUsageStatsManager.Stub.asInterface(ServiceManager.getService(Context.USAGE_STATS_SERVICE))
                    .queryEventsForPackageForUser(beginTime, endTime, userId, callingPackage, queryingPackage);
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }
}
