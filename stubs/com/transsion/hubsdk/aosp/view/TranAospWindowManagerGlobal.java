// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): closes a token's windows
// through the hidden android.view.WindowManagerGlobal.
package com.transsion.hubsdk.aosp.view;

import android.os.IBinder;
import android.view.WindowManagerGlobal;

import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

public class TranAospWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    @Override
    public void closeAll(IBinder token, String who, String what) {
        WindowManagerGlobal.getInstance().closeAll(token, who, what);
    }
}
