/*
 * Reports whether screen rotation is locked by asking a rotation-policy adapter chosen by version.
 * getService returns an adapter held in an instance field and created on first use.
 * isRotationLocked passes a fixed version constant and hands the Context straight to that adapter.
 */
package com.transsion.hubsdk.api.internal.view;

import android.content.Context;

import com.transsion.hubsdk.aosp.internal.view.TranAospRotationPolicy;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.view.TranThubRotationPolicy;
import com.transsion.hubsdk.interfaces.internal.view.ITranRotationPolicyAdapter;

public class TranRotationPolicy {
    private static final String TAG = "TranRotationPolicy";
    private TranAospRotationPolicy mAospService;
    private TranThubRotationPolicy mThubService;

    public ITranRotationPolicyAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            // The log call comes before the null check, so this message appears on every call, not
            // only when the adapter is created.
            TranSdkLog.i(TAG, "TranThubRotationPolicy");
            if (mThubService == null) {
                mThubService = new TranThubRotationPolicy();
            }
            return mThubService;
        }
        TranSdkLog.i(TAG, "TranAospRotationPolicy");
        if (mAospService == null) {
            mAospService = new TranAospRotationPolicy();
        }
        return mAospService;
    }

    public boolean isRotationLocked(Context context) {
        return getService(TranVersion.Core.VERSION_33171).isRotationLocked(context);
    }
}
