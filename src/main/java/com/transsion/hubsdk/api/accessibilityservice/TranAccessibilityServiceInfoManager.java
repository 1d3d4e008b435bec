/*
 * Routes accessibility-service-info queries to one of two backends, chosen by a core version
 * string. Each public call passes a fixed version constant to getService. getService returns a
 * Thub-core adapter when TranVersion.isIntegratedThubCore accepts that version, and an AOSP
 * adapter otherwise. Both adapters are cached in instance fields, so repeated calls on one
 * instance reuse them.
 */
package com.transsion.hubsdk.api.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;

import com.transsion.hubsdk.aosp.accessibilityservice.TranAospAccessibilityServiceInfoManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.accessibilityservice.TranThubAccessibilityServiceInfoManager;
import com.transsion.hubsdk.interfaces.accessibilityservice.ITranAccessibilityServiceInfoManagerAdapter;

import java.util.List;

public class TranAccessibilityServiceInfoManager {
    private static final String TAG = TranAccessibilityServiceInfoManager.class.getSimpleName();

    private TranAospAccessibilityServiceInfoManager mAospService;
    private TranThubAccessibilityServiceInfoManager mThubService;

    public TranAccessibilityServiceInfoManager() {
    }

    /**
     * Each branch creates its adapter on first need and then keeps it. The two fields are
     * independent, so one instance can hold both if its calls pass versions on different sides of
     * the check. The log line records the branch taken on every call.
     */
    public ITranAccessibilityServiceInfoManagerAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubAccessibilityServiceInfoManager");
            if (mThubService == null) {
                mThubService = new TranThubAccessibilityServiceInfoManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAccessibilityServiceInfoManager");
            if (mAospService == null) {
                mAospService = new TranAospAccessibilityServiceInfoManager();
            }
            return mAospService;
        }
    }

    @TranLevel(level=1)
    public boolean getCrashed(AccessibilityServiceInfo info){
        return getService(TranVersion.Core.VERSION_33121).getCrashed(info);
    }

    public List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList(){
        return getService(TranVersion.Core.VERSION_33151).getInstalledAccessibilityServiceList();
    }
}
