/*
 * Returns the current Application object through an adapter chosen by version. Both accessors pass
 * the same version constant to getService, which creates and caches a TranThubActivityThread or a
 * TranAospActivityThread, depending on TranVersion.isIntegratedThubCore, and then delegate to it.
 */
package com.transsion.hubsdk.api.app;

import android.app.Application;

import com.transsion.hubsdk.aosp.app.TranAospActivityThread;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActivityThread;
import com.transsion.hubsdk.interfaces.app.ITranActivityThreadAdapter;

public class TranActivityThread {
    private static final String TAG = TranActivityThread.class.getSimpleName();

    private TranAospActivityThread mAospService;
    private TranThubActivityThread mThubService;

    public TranActivityThread() {
    }

    /**
     * Each adapter is built only on its first request on that branch; later calls return the
     * stored instance.
     */
    public ITranActivityThreadAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActivityThread");
            if (mThubService == null) {
                mThubService = new TranThubActivityThread();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActivityThread");
            if (mAospService == null) {
                mAospService = new TranAospActivityThread();
            }
            return mAospService;
        }
    }

    public Application currentApplication() {
        return getService(TranVersion.Core.VERSION_33181).currentApplication();
    }

    public Application getApplication() {
        return getService(TranVersion.Core.VERSION_33181).getApplication();
    }
}
