// Stand-in for the vendor system-SDK's Thub resource-monitor back-end (com.transsion.hubsdk, a vendor system service,
// not served): only the Thub call bodies that ThubCallRunnable, ThubMultiRunnable and ThubDelegateRunnable run; no Thub core exists here, so
// each call refuses.
package com.transsion.hubsdk.core.resmonitor;

import android.os.Bundle;
import com.transsion.hubsdk.api.resmonitor.ITranResMonitorCallback;
import com.transsion.hubsdk.api.resmonitor.ITranResmonitorAsyncCallback;

public class TranThubResMonitorManager {
    public static Object pidNameAction(int pid, String outPss) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object pidValueAction(int pid, String outPss) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object resMonitorCallbackAction(TranThubResMonitorManager manager, ITranResMonitorCallback callback) {
        throw new UnsupportedOperationException("no Thub core");
    }

    public static Object asyncCallbackAction(Bundle bundle, ITranResmonitorAsyncCallback callback) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
