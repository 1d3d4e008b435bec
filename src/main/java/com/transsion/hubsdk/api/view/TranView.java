/*
 * Gives callers view operations by forwarding them to one of two adapters: getService tests a
 * version string and lazily creates and caches a TranThubView or a TranAospView, one instance per
 * branch. setSystemUiVisibility goes through getService, while the key-listener and display-list
 * queries use the AOSP field directly, so all these paths share the same cached AOSP instance.
 */
package com.transsion.hubsdk.api.view;

import android.view.View;
import android.view.Window;

import com.transsion.hubsdk.aosp.view.TranAospView;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubView;
import com.transsion.hubsdk.interfaces.view.ITranViewAdapter;

public class TranView {
    private TranThubView mThubService;
    private TranAospView mAospService;

    private static final String TAG = "TranViewRootImpl";

    public TranView() {
    }

    /**
     * The adapter for a branch is built on first use and then reused; both may exist at once if
     * callers pass versions that fall on different sides.
     */
    public ITranViewAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubView");
            if (mThubService == null) {
                mThubService = new TranThubView();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospView");
            if (mAospService == null) {
                mAospService = new TranAospView();
            }
            return mAospService;
        }
    }

    // Always served by the AOSP implementation, regardless of core version
    public boolean hasSetKeyListener(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }

        if (mAospService == null) {
            mAospService = new TranAospView();
        }
        return mAospService.hasSetKeyListener(view);
    }
    
    /**
     * A null view throws before any adapter is created.
     */
    public boolean isRecreateDisplayList(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        }

        if (mAospService == null) {
            mAospService = new TranAospView();
        }
        return mAospService.isRecreateDisplayList(view);
    }

    /**
     * @param window :现在所在的window
     * @param flag   :需要显示和隐藏的变量
     */
    public void setSystemUiVisibility(Window window, int flag) {
        // Window and flag are passed through unchanged; because the version is a fixed constant,
        // the branch depends only on how TranVersion judges that constant.
        getService(TranVersion.Core.VERSION_33181).setSystemUiVisibility(window, flag);
    }

    /**
     * disable flags for home
     */
    public static final int STATUS_BAR_DISABLE_HOME = 1 << 21;

    /**
     * disable flags for recent
     */
    public static final int STATUS_BAR_DISABLE_RECENT = 1 << 24;

    /**
     * disable flags for back
     */
    public static final int STATUS_BAR_DISABLE_BACK = 1 << 22;

}
