// Stand-in for the vendor "Thub" core's resource monitor (com.transsion.hubsdk.resmonitor, not served): no Thub core
// exists here, so nothing registers through it; each call refuses.
package com.transsion.hubsdk.resmonitor;

public class TranResMonitorManager {
    public static void regCallbackStatic(int type, ITranResMonitorCallback callback, int port, int threshold,
                                         int cycles, int latency) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static void unregCallbackStatic(ITranResMonitorCallback callback) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
