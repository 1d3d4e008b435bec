// Stand-in for the vendor system-SDK's app-ops wrapper types (com.transsion.hubsdk, not served): the active-ops
// callback type that TranThubAppOpsService.startWatchingActive takes; nothing calls its members here.
package com.transsion.hubsdk.aosp.internal.app;

public class TranAospAppOpsServiceExt {
    public interface ITranAppOpsActiveCallback {
    }
}
