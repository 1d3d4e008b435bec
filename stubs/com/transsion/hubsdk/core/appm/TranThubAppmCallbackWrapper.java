// Stand-in for the vendor system-SDK's Thub app-management callback bridge (com.transsion.hubsdk, a vendor system
// service, not served): no Thub core exists here (TranVersion says so), so nothing registers; each call refuses.
package com.transsion.hubsdk.core.appm;

import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.appm.ITranAppmManager;

public class TranThubAppmCallbackWrapper {
    public static void registerAppmCallback(ITranAppmManager service, ITranAppmCallbackWrapper callback) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static void unregisterAppmCallback(ITranAppmManager service, ITranAppmCallbackWrapper callback) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
