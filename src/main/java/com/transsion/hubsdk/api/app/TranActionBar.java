/*
 * Forwards toggling of the action bar's show/hide animation to a Thub-core or AOSP adapter.
 * getService picks the adapter on each call from the version constant it is given, creating it
 * lazily and caching it in one of two fields.
 */
package com.transsion.hubsdk.api.app;

import android.app.ActionBar;

import com.transsion.hubsdk.aosp.app.TranAospActionBar;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubActionBar;
import com.transsion.hubsdk.interfaces.app.ITranActionBarAdapter;

public class TranActionBar {
    private static final String TAG = TranActionBar.class.getSimpleName();
    private TranAospActionBar mAospService;
    private TranThubActionBar mThubService;

    public TranActionBar() {
    }

    public ITranActionBarAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubActionBar");
            if (mThubService == null) {
                mThubService = new TranThubActionBar();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospActionBar");
            if (mAospService == null) {
                mAospService = new TranAospActionBar();
            }
            return mAospService;
        }
    }

    /**
     * The fixed version constant, not the caller, decides the backend, so every call takes the
     * same branch. actionBar and enabled are passed through as given.
     */
    public void setShowHideAnimationEnabled(ActionBar actionBar, boolean enabled) {
        getService(TranVersion.Core.VERSION_33181).setShowHideAnimationEnabled(actionBar,enabled);
    }
}
