/*
 * Forwards a border-removal request for a preference list and its footer container to an adapter
 * picked by getService, after checking both views. getService returns a lazily created, cached
 * Thub or AOSP adapter, depending on whether TranVersion treats the given core version as
 * integrated.
 */
package com.transsion.hubsdk.api.preference;

import android.view.View;
import android.view.ViewGroup;

import com.transsion.hubsdk.aosp.preference.TranAospPreferenceFrameLayout;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.preference.TranThubPreferenceFrameLayout;
import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFrameLayoutAdapter;

public class TranPreferenceFrameLayout {
    private static final String TAG = TranPreferenceFrameLayout.class.getSimpleName();
    private TranAospPreferenceFrameLayout mAospService;
    private TranThubPreferenceFrameLayout mThubService;

    /**
     * Logs the chosen branch on each call, then reuses the existing adapter unless its field is
     * still null.
     */
    public ITranPreferenceFrameLayoutAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubPreferenceFrameLayout");
            if (mThubService == null) {
                mThubService = new TranThubPreferenceFrameLayout();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPreferenceFrameLayout");
            if (mAospService == null) {
                mAospService = new TranAospPreferenceFrameLayout();
            }
            return mAospService;
        }
    }

    public void setRemoveBorders(ViewGroup listView, View footerContainer, boolean child) {
        // Both views must be non-null; if either is null, IllegalArgumentException is thrown
        // before any adapter is chosen or created. The child flag is forwarded exactly as given.
        if (listView == null || footerContainer == null) {
            throw new IllegalArgumentException("view cannot be null");
        }
        getService(TranVersion.Core.VERSION_33181).setRemoveBorders(listView, footerContainer, child);
    }
}
