/*
 * Looks up and lists system service binders through an adapter that getService picks from the
 * version string. Each Thub or AOSP implementation is created once and cached per instance.
 */
package com.transsion.hubsdk.api.os;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.os.TranAospServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubServiceManager;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

/**
 * Service manager facade.
 */
public class TranServiceManager {
    private static final String TAG = TranServiceManager.class.getSimpleName();

    private TranThubServiceManager mThubService;
    private TranAospServiceManager mAospService;

    public ITranServiceManagerAdapter getService(String version) {
        ITranServiceManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubServiceManager");
            if (mThubService == null) {
                mThubService = new TranThubServiceManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospServiceManager");
            if (mAospService == null) {
                mAospService = new TranAospServiceManager();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * checkService and listServices pass different core version constants, so on a given device
     * they may be served by different adapters.
     */
    public IBinder checkService(String serviceName) {
        return getService(Core.VERSION_33171).checkService(serviceName);
    }

    /**
     * Returns the array exactly as the adapter supplies it.
     */
    public String[] listServices() {
        return getService(Core.VERSION_33101).listServices();
    }
}
