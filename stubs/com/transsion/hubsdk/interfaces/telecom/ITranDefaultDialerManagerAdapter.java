// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the call TranDefaultDialerManager makes.
package com.transsion.hubsdk.interfaces.telecom;

import android.content.Context;

public interface ITranDefaultDialerManagerAdapter {
    boolean setDefaultDialerApplication(Context context, String packageName);
}
