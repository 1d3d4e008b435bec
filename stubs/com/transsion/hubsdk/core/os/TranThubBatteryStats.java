// Stand-in for the vendor system-SDK's Thub back-end (com.transsion.hubsdk, a vendor system service, not served):
// no Thub core exists here (TranVersion says so), so the facade never picks it; each call refuses.
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.interfaces.os.ITranBatteryStatsAdapter;

public class TranThubBatteryStats implements ITranBatteryStatsAdapter {
    @Override
    public long computeBatteryTimeRemaining() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
