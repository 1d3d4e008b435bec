/*
 * Builds the external-storage app data directories for a package by delegating to a static adapter
 * that getService picks from the version string. Both cached adapters live in static fields, so
 * all callers share whichever Thub or AOSP instance was first created for a branch.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospEnvironment;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubEnvironment;
import com.transsion.hubsdk.interfaces.os.ITranEnvironmentAdapter;

import java.io.File;

public class TranEnvironment {
    private static final String TAG = TranEnvironment.class.getSimpleName();

    public static ITranEnvironmentAdapter sThubService;
    public static ITranEnvironmentAdapter sAospService;

    public static ITranEnvironmentAdapter getService(String version) {
        ITranEnvironmentAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubEnvironment");
            if (sThubService == null) {
                sThubService = new TranThubEnvironment();
            }
            service = sThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospEnvironment");
            if (sAospService == null) {
                sAospService = new TranAospEnvironment();
            }
            service = sAospService;
        }
        return service;
    }

    /**
     * The package name and the returned File array pass through unchanged, and any null handling
     * is left to the adapter.
     */
    public static File[] buildExternalStorageAppDataDirs(String packageName) {
        return getService(Core.VERSION_33161).buildExternalStorageAppDataDirs(packageName);
    }
}
