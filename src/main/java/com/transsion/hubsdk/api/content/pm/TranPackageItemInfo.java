/*
 * Forwards label loading for a PackageItemInfo to an ITranPackageItemInfo backend. getService
 * picks a TranThubPackageItemInfo or a TranAospPackageItemInfo from
 * TranVersion.isIntegratedThubCore and logs which branch was taken. Either backend is created once
 * and then cached.
 */
package com.transsion.hubsdk.api.content.pm;

import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageItemInfo;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubPackageItemInfo;
import com.transsion.hubsdk.interfaces.content.pm.ITranPackageItemInfo;

public class TranPackageItemInfo {

    private static final String TAG = TranPackageItemInfo.class.getSimpleName();
    private TranThubPackageItemInfo mThubService;
    private TranAospPackageItemInfo mAospService;

    /**
     * Logs on every call, even when the cached instance is reused. The first call on a branch
     * creates that branch's backend.
     */
    public ITranPackageItemInfo getService(String version) {
        ITranPackageItemInfo iService;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubPackageItemInfo");
            if (mThubService == null) {
                mThubService = new TranThubPackageItemInfo();
            }
            iService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospPackageItemInfo");
            if (mAospService == null) {
                mAospService = new TranAospPackageItemInfo();
            }
            iService = mAospService;
        }
        return iService;
    }

    /**
     * All four arguments pass to the backend unchanged; no argument is validated here.
     */
    public CharSequence loadSafeLabel(PackageItemInfo packageItemInfo, PackageManager packageManager, float ellipsizeDip, int flags) {
        return getService(TranVersion.Core.VERSION_33161).loadSafeLabel(
                packageItemInfo, packageManager, ellipsizeDip, flags
        );
    }
}
