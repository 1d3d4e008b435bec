// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranThubUsageStatsManager implements.
package com.transsion.hubsdk.interfaces.app.usage;

import android.app.usage.UsageEvents;

public interface ITranUsageStatsManagerAdapter {
    UsageEvents queryEventsForPackageForUser(long beginTime, long endTime, int userId, String callingPackage,
                                             String queryingPackage);
}
