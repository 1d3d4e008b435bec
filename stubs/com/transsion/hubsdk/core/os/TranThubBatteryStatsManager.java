// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.api.os.TranBatteryUsageStats;

import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsManagerAdapter;

public class TranThubBatteryStatsManager implements ITranBatteryStatsManagerAdapter {
    @Override
    public TranBatteryUsageStats getBatteryUsageStats() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
