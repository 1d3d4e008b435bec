/*
 * Forwards UI mode requests to a Thub-core or AOSP adapter that getService chooses from a version
 * constant and creates lazily, once per kind, on first use.
 */
package com.transsion.hubsdk.api.app;

import com.transsion.hubsdk.aosp.app.TranAospUiModeManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubUiModeManager;
import com.transsion.hubsdk.interfaces.app.ITranUiModeManagerAdapter;

public class TranUiModeManager {

    private static final String TAG = TranUiModeManager.class.getSimpleName();
    private TranAospUiModeManager mAospService;
    private TranThubUiModeManager mThubService;

    /**
     * Picks the adapter on each call via TranVersion.isIntegratedThubCore and caches a newly built
     * instance in its field, so repeated calls reuse it.
     */
    public ITranUiModeManagerAdapter getService(String targetVersion) {
        if (TranVersion.isIntegratedThubCore(targetVersion)) {
            TranSdkLog.i(TAG, "TranThubUiModeManager");
            if (mThubService == null) {
                mThubService = new TranThubUiModeManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospUiModeManager");
            if (mAospService == null) {
                mAospService = new TranAospUiModeManager();
            }
            return mAospService;
        }
    }

    /**
     * The adapter's boolean result is returned unchanged.
     */
    public boolean setNightModeActivated(boolean active) {
        return getService(TranVersion.Core.VERSION_33181).setNightModeActivated(active);
    }
}
