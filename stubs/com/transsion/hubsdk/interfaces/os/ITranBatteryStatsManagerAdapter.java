// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranBatteryStatsManager makes.
package com.transsion.hubsdk.interfaces.os;

import com.transsion.hubsdk.api.os.TranBatteryUsageStats;

public interface ITranBatteryStatsManagerAdapter {
    TranBatteryUsageStats getBatteryUsageStats();
}
