/*
 * Sets the default dialer app through a backend picked by a core version string, creating the AOSP
 * or Thub backend on first use and caching it in its field for later calls.
 */
package com.transsion.hubsdk.api.telecom;

import android.content.Context;

import com.transsion.hubsdk.aosp.telecom.TranAospDefaultDialerManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.telecom.TranThubDefaultDialerManager;
import com.transsion.hubsdk.interfaces.telecom.ITranDefaultDialerManagerAdapter;

public class TranDefaultDialerManager {

    private static final String TAG = TranDefaultDialerManager.class.getSimpleName();

    private TranAospDefaultDialerManager mAospService;
    private TranThubDefaultDialerManager mThubService;

    public ITranDefaultDialerManagerAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            TranSdkLog.i(TAG, "TranThubDefaultDialerManager");
            if (mThubService == null) {
                mThubService = new TranThubDefaultDialerManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospDefaultDialerManager");
        if (mAospService == null) {
            mAospService = new TranAospDefaultDialerManager();
        }
        return mAospService;
    }

    /**
     * Always asks for the VERSION_33181 core; the boolean result comes straight from the chosen
     * backend, and context and packageName are passed through unchecked.
     */
    public boolean setDefaultDialerApplication(Context context, String packageName) {
        return getService(TranVersion.Core.VERSION_33181).setDefaultDialerApplication(context, packageName);
    }
}
