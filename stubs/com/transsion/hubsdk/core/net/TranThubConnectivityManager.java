// Stand-in for the vendor system-SDK's Thub connectivity back-end (com.transsion.hubsdk, a vendor system service, not
// served): only the Thub call body that ThubMultiRunnable runs; no Thub core exists here, so the call refuses.
package com.transsion.hubsdk.core.net;

public class TranThubConnectivityManager {
    public static Object connectivityValueAction(TranThubConnectivityManager manager, int value) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
