// Stand-in for the vendor "Thub" core's usage-stats service contract (com.transsion.hubsdk.app.usage AIDL, not served):
// the call TranThubUsageStatsManager makes; the binder comes from TranServiceManager, which refuses here.
package com.transsion.hubsdk.app.usage;

import android.app.usage.UsageEvents;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranUsageStatsManager extends IInterface {
    UsageEvents queryEventsForPackageForUser(long beginTime, long endTime, int userId, String callingPackage,
                                             String queryingPackage) throws RemoteException;

    abstract class Stub {
        public static ITranUsageStatsManager asInterface(IBinder binder) {
            // A remote binder gives null here, whereas AIDL-generated asInterface wraps it in a
            // proxy.
            return binder == null ? null
                    : (ITranUsageStatsManager) binder.queryLocalInterface(ITranUsageStatsManager.class.getName());
        }
    }
}
