// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the battery time left through
// the hidden battery-stats service (IBatteryStats.computeBatteryTimeRemaining).
package com.transsion.hubsdk.aosp.os;

import android.os.BatteryStats;
import android.os.RemoteException;
import android.os.ServiceManager;
import com.android.internal.app.IBatteryStats;

import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsAdapter;

public class TranAospBatteryStats implements ITranBatteryStatsAdapter {
    @Override
    public long computeBatteryTimeRemaining() {
        try {
            return IBatteryStats.Stub.asInterface(ServiceManager.getService(BatteryStats.SERVICE_NAME))
                    .computeBatteryTimeRemaining();
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }
}
