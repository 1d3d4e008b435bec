/*
 * Forwards status bar operations (collapsing panels, disabling features, setting slot icons and
 * their visibility, showing the pinning escape toast) to a backend chosen by a core version
 * string. getService lazily creates one backend of each kind and caches it. The public methods
 * request different core versions, so within one object they may be served by different backends.
 */
package com.transsion.hubsdk.api.statusbar;

import com.transsion.hubsdk.aosp.statusbar.TranAospStatusBarManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.statusbar.TranThubStatusBarManager;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

public class TranStatusBarManager {

    private static final String TAG = TranStatusBarManager.class.getSimpleName();

    private TranAospStatusBarManager mAospService;
    private TranThubStatusBarManager mThubService;

    /**
     * Unlike the AOSP branch, the Thub branch returns without logging.
     */
    public ITranStatusBarManagerAdapter getService(String core) {
        if (TranVersion.isIntegratedThubCore(core)) {
            if (mThubService == null) {
                mThubService = new TranThubStatusBarManager();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospStatusBarManager");
        if (mAospService == null) {
            mAospService = new TranAospStatusBarManager();
        }
        return mAospService;
    }

    public void collapsePanels() {
        getService(TranVersion.Core.VERSION_33151).collapsePanels();
    }

    /**
     * flags are passed to the backend unchanged; this layer does no validation.
     */
    public void disable(int flags) {
        getService(TranVersion.Core.VERSION_33111).disable(flags);
    }

    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        getService(TranVersion.Core.VERSION_33161).setIcon(slot, iconId, iconLevel, contentDescription);
    }

    public void setIconVisibility(String slot, boolean visible) {
        getService(TranVersion.Core.VERSION_33161).setIconVisibility(slot, visible);
    }

    public void showPinningEscapeToast() {
        getService(TranVersion.Core.VERSION_33171).showPinningEscapeToast();
    }
}
