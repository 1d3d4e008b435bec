// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranBackgroundThread makes.
package com.transsion.hubsdk.interfaces.internal.os;

import android.os.Handler;

public interface ITranBackgroundThreadAdapter {
    Handler getHandler();
}
