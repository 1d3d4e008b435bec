/*
 * Reads an integer core setting through an adapter chosen by version. getIntCoreSetting passes a
 * fixed version constant to getService, which builds a TranThubAppGlobals or a TranAospAppGlobals
 * on first use, keeps it in a field, and forwards the call to it.
 */
package com.transsion.hubsdk.api.app;

import com.transsion.hubsdk.aosp.app.TranAospAppGlobals;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubAppGlobals;
import com.transsion.hubsdk.interfaces.app.ITranAppGlobals;

public class TranAppGlobals {
    private static final String TAG = "TranToastPresenter";
    private TranAospAppGlobals mAospService;
    private TranThubAppGlobals mThubService;

    public TranAppGlobals() {
    }

    public ITranAppGlobals getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubAppGlobals");
            if (mThubService == null) {
                mThubService = new TranThubAppGlobals();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAppGlobals");
            if (mAospService == null) {
                mAospService = new TranAospAppGlobals();
            }
            return mAospService;
        }
    }

    /**
     * The key and defaultValue are passed on unchanged; the adapter decides what is returned.
     */
    public int getIntCoreSetting(String key, int defaultValue) {
        return getService(TranVersion.Core.VERSION_33181).getIntCoreSetting(key, defaultValue);
    }

}
