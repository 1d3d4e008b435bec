// Stand-in for the vendor system-SDK's battery-usage value (com.transsion.hubsdk, not served): it carries the
// framework's android.os.BatteryUsageStats that TranAospBatteryStatsManager reads.
package com.transsion.hubsdk.api.os;

import android.os.BatteryUsageStats;

public class TranBatteryUsageStats {
    public final BatteryUsageStats stats;

    public TranBatteryUsageStats(BatteryUsageStats stats) {
        this.stats = stats;
    }
}
