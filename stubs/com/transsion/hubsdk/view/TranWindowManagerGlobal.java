// Stand-in for the vendor framework's window manager (com.transsion.hubsdk.view, part of the vendor "Thub" system core,
// not served): no Thub core exists here, so TranThubWindowManagerGlobal is never picked; the call refuses.
package com.transsion.hubsdk.view;

import android.os.IBinder;

public class TranWindowManagerGlobal {
    public void closeAll(IBinder token, String packageName, String reason) {
        throw new UnsupportedOperationException("no Thub core");
    }
}
