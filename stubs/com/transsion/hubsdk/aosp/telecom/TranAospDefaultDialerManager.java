// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): the default dialer through android.telecom.DefaultDialerManager.
package com.transsion.hubsdk.aosp.telecom;

import android.content.Context;
import android.telecom.DefaultDialerManager;

import com.transsion.hubsdk.interfaces.telecom.ITranDefaultDialerManagerAdapter;

public class TranAospDefaultDialerManager implements ITranDefaultDialerManagerAdapter {
    @Override
    public boolean setDefaultDialerApplication(Context context, String packageName) {
        return DefaultDialerManager.setDefaultDialerApplication(context, packageName);
    }
}
