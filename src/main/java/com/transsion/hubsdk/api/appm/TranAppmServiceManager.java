/*
 * Forwards policy queries, client notifications, event sends and callback registration to a
 * backend adapter chosen by a version check. Each call first obtains the adapter from
 * getService(String) with the same fixed core version and then passes its arguments through
 * unchanged. Unlike the usage-stats manager, this class has no singleton, so every instance
 * creates and keeps its own backend objects.
 */
package com.transsion.hubsdk.api.appm;

import com.transsion.hubsdk.aosp.appm.TranAospAppmServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.appm.TranThubAppmServiceManager;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

public class TranAppmServiceManager {
    private static final String TAG = TranAppmServiceManager.class.getSimpleName();

    private TranAospAppmServiceManager mAospService;
    private TranThubAppmServiceManager mThubService;

    /**
     * Uses the Thub-core adapter when TranVersion reports the given version as integrated,
     * otherwise the AOSP adapter. Each is created on first use and reused afterwards by this
     * instance.
     */
    public ITranAppmServiceManagerAdapter getService(String version) {
        ITranAppmServiceManagerAdapter appmService;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubAppmServiceManager");
            if (mThubService == null) {
                mThubService = new TranThubAppmServiceManager();
            }
            appmService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAppmServiceManager");
            if (mAospService == null) {
                mAospService = new TranAospAppmServiceManager();
            }
            appmService = mAospService;
        }
        return appmService;
    }

    public String getPolicyVersion(String pkg) {
        // Every method in this class passes VERSION_33101, so all of them reach the same backend
        // for a given TranVersion result.
        final ITranAppmServiceManagerAdapter service = getService(TranVersion.Core.VERSION_33101);
        return service.getPolicyVersion(pkg);
    }

    public void notifyClient(String command, String msg) {
        final ITranAppmServiceManagerAdapter service = getService(TranVersion.Core.VERSION_33101);
        service.notifyClient(command, msg);
    }

    /**
     * The callback object is handed to the backend as-is; unregistering should pass the same
     * object to unregisterAppmCallback.
     */
    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        final ITranAppmServiceManagerAdapter service = getService(TranVersion.Core.VERSION_33101);
        service.registerAppmCallback(callback);
    }

    public void sendEvent(String event, String params) {
        final ITranAppmServiceManagerAdapter service = getService(TranVersion.Core.VERSION_33101);
        service.sendEvent(event, params);
    }

    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        final ITranAppmServiceManagerAdapter service = getService(TranVersion.Core.VERSION_33101);
        service.unregisterAppmCallback(callback);
    }
}
