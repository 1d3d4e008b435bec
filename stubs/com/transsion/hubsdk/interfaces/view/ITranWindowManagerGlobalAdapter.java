// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranWindowManagerGlobal makes.
package com.transsion.hubsdk.interfaces.view;

import android.os.IBinder;

public interface ITranWindowManagerGlobalAdapter {
    void closeAll(IBinder token, String who, String what);
}
