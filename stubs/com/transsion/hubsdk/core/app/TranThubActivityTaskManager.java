// Stand-in for the vendor system-SDK's Thub activity-task back-end (com.transsion.hubsdk, a vendor system service, not
// served): only the Thub call body that ThubDelegateRunnable runs; no Thub core exists here, so the call refuses.
package com.transsion.hubsdk.core.app;

public class TranThubActivityTaskManager {
    public static Object taskIdsAction(TranThubActivityTaskManager manager, int[] taskIds) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
