/*
 * Reads the device serial through a static adapter that getService chooses from the version
 * string. Because the cache is static, every caller shares the same Thub or AOSP instance.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospBuild;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubBuild;
import com.transsion.hubsdk.interfaces.os.ITranBuildAdapter;

public class TranBuildExt {
    private static final String TAG = TranBuildExt.class.getSimpleName();

    /**
     * These fields are public and static, so code outside this class can replace or clear the
     * cached adapters. getService creates a new adapter only when the field is null.
     */
    public static ITranBuildAdapter sThubService;
    public static ITranBuildAdapter sAospService;

    public static ITranBuildAdapter getService(String version) {
        ITranBuildAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubSettings");
            if (sThubService == null) {
                sThubService = new TranThubBuild();
            }
            service = sThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospSettings");
            if (sAospService == null) {
                sAospService = new TranAospBuild();
            }
            service = sAospService;
        }
        return service;
    }

    public static String getSerial() {
        return getService(Core.VERSION_33151).getSerial();
    }
}
