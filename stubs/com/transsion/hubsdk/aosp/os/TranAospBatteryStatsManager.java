// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the battery usage snapshot from the hidden
// android.os.BatteryStatsManager.getBatteryUsageStats().
package com.transsion.hubsdk.aosp.os;

import android.os.BatteryStatsManager;
import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.os.TranBatteryUsageStats;

import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranAospBatteryStatsManager implements ITranBatteryStatsManagerAdapter {
    @Override
    public TranBatteryUsageStats getBatteryUsageStats() {
        return new TranBatteryUsageStats(TranHubSdkManager.getContext().getSystemService(BatteryStatsManager.class).getBatteryUsageStats());
    }
}
