/*
 * Gives access to a PreferenceFragment's ListView through an adapter chosen by getService. That
 * adapter is the Thub or the AOSP implementation, depending on whether TranVersion treats the
 * passed core version as integrated. Each implementation is created the first time it is selected
 * and is then cached in its field.
 */
package com.transsion.hubsdk.api.preference;

import android.preference.PreferenceFragment;
import android.widget.ListView;

import com.transsion.hubsdk.aosp.preference.TranAospPreferenceFragment;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.preference.TranThubPreferenceFragment;
import com.transsion.hubsdk.interfaces.preference.ITranPreferenceFragmentAdapter;

public class TranPreferenceFragment {
    private static final String TAG = TranPreferenceFragment.class.getSimpleName();
    private TranAospPreferenceFragment mAospService;
    private TranThubPreferenceFragment mThubService;

    /**
     * Logs the selected branch on every call, not only when an adapter is first built.
     */
    public ITranPreferenceFragmentAdapter getService(String coreVersion) {
        if (TranVersion.isIntegratedThubCore(coreVersion)) {
            TranSdkLog.i(TAG, "TranThubPreferenceFragment");
            if (mThubService == null) {
                mThubService = new TranThubPreferenceFragment();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPreferenceFragment");
            if (mAospService == null) {
                mAospService = new TranAospPreferenceFragment();
            }
            return mAospService;
        }
    }

    /**
     * The fragment is forwarded without a null check, and the adapter's result is returned
     * unchanged.
     */
    public ListView getListView(PreferenceFragment fragment) {
        return getService(TranVersion.Core.VERSION_33181).getListView(fragment);
    }
}
