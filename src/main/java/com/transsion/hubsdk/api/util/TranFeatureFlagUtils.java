/*
 * Sends feature-flag checks to one of two backends, chosen by TranVersion.isIntegratedThubCore on
 * a version string. Each backend is built on first use and kept in this object. isEnabled passes
 * its arguments unchanged to the chosen backend and returns that backend's answer.
 */
package com.transsion.hubsdk.api.util;

import android.content.Context;

import com.transsion.hubsdk.aosp.util.TranAospFeatureFlagUtils;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.util.TranThubFeatureFlagUtils;
import com.transsion.hubsdk.interfaces.util.ITranFeatureFlagUtilsAdapter;

public class TranFeatureFlagUtils {
    private static final String TAG = "TranFeatureFlagUtils";
    private TranAospFeatureFlagUtils mAospService;
    private TranThubFeatureFlagUtils mThubService;

    public boolean isEnabled(Context context, String experimentName) {
        return getService(TranVersion.Core.VERSION_33181).isEnabled(context,experimentName);
    }

    /**
     * The check runs again on every call, and the choice is logged each time. The two fields fill
     * independently, so both may end up set.
     */
    public ITranFeatureFlagUtilsAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubFeatureFlagUtils");
            if (mThubService == null) {
                mThubService = new TranThubFeatureFlagUtils();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospFeatureFlagUtils");
            if (mAospService == null) {
                mAospService = new TranAospFeatureFlagUtils();
            }
            return mAospService;
        }
    }

}
