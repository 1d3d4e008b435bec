// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the shared background thread's
// handler through the hidden com.android.internal.os.BackgroundThread.
package com.transsion.hubsdk.aosp.internal.os;

import android.os.Handler;
import com.android.internal.os.BackgroundThread;

import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;

public class TranAospBackgroundThread implements ITranBackgroundThreadAdapter {
    @Override
    public Handler getHandler() {
        return BackgroundThread.getHandler();
    }
}
