// Stand-in for the vendor system-SDK's Thub resource-monitor back-end (com.transsion.hubsdk, a vendor system service,
// not served): only the Thub call bodies that ThubCallRunnable and ThubMultiRunnable run; no Thub core exists here, so
// each call refuses.
package com.transsion.hubsdk.core.resmonitor;

public class TranThubResMonitorManager {
    public static Object pidNameAction(int pid, String outPss) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object pidValueAction(int pid, String outPss) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
