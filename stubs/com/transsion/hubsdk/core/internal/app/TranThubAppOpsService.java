// Stand-in for the vendor system-SDK's Thub app-ops back-end (com.transsion.hubsdk, a vendor system service, not
// served): only the Thub call body that the merged weather.hourly.HourCardClickHandler (kind 0) runs; no Thub core
// exists here (TranVersion says so), so the call refuses.
package com.transsion.hubsdk.core.internal.app;

import com.transsion.hubsdk.aosp.internal.app.TranAospAppOpsServiceExt;

public class TranThubAppOpsService {
    public static Object startWatchingActive(TranThubAppOpsService service, int[] ops,
            TranAospAppOpsServiceExt.ITranAppOpsActiveCallback callback) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
