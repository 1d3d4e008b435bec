// Stand-in for the vendor framework's background thread (com.transsion.hubsdk.internal.os, part of the vendor "Thub"
// system core, not served): no Thub core exists here, so TranThubBackgroundThread is never picked; the call refuses.
package com.transsion.hubsdk.internal.os;

import android.os.Handler;

public class TranBackgroundThread {
    public static Handler getHandler() {
        throw new UnsupportedOperationException("no Thub core");
    }
}
