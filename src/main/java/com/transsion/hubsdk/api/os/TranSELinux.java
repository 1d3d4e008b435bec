/*
 * Restores the SELinux security context of a file by delegating to a static adapter that
 * getService selects from the version string. The Thub or AOSP implementation is created on first
 * use and shared across all callers.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospSELinux;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubSELinux;
import com.transsion.hubsdk.interfaces.os.ITranSELinuxAdapter;

import java.io.File;

public class TranSELinux {
    private static final String TAG = TranSELinux.class.getSimpleName();

    /**
     * These fields are public and static, so any code may swap the cached adapter. getService
     * replaces one only when it is null.
     */
    public static ITranSELinuxAdapter sThubService;
    public static ITranSELinuxAdapter sAospService;

    public static ITranSELinuxAdapter getService(String version) {
        ITranSELinuxAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubSELinux");
            if (sThubService == null) {
                sThubService = new TranThubSELinux();
            }
            service = sThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospSELinux");
            if (sAospService == null) {
                sAospService = new TranAospSELinux();
            }
            service = sAospService;
        }
        return service;
    }

    public static boolean restorecon(File file) {
        return getService(Core.VERSION_33161).restorecon(file);
    }
}
