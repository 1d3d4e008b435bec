/*
 * Forwards closeAll to a window-manager-global adapter chosen by getService, which tests a version
 * string and lazily creates and caches either a Thub or an AOSP implementation, one instance per
 * branch.
 */
package com.transsion.hubsdk.api.view;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.view.TranAospWindowManagerGlobal;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowManagerGlobal;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;

public class TranWindowManagerGlobal {
    private static final String TAG = "TranWindowManagerGlobal";
    private TranThubWindowManagerGlobal mThubService;
    private TranAospWindowManagerGlobal mAospService;

    public TranWindowManagerGlobal() {

    }

    /**
     * Only the branch picked by TranVersion.isIntegratedThubCore is built; the other field stays
     * null until a version falling on its side is passed.
     */
    public ITranWindowManagerGlobalAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubWindowManagerGlobal();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospWindowManagerGlobal();
            }
            return mAospService;
        }
    }

    public void closeAll(IBinder token, String who, String what) {
        // Token, who and what reach the adapter unchanged, with no null checks here.
        getService(TranVersion.Core.VERSION_33181).closeAll(token, who, what);
    }

}
