/*
 * Turns NFC on or off by forwarding each call to an adapter that getService picks per call. Both
 * enable and disable ask for the same fixed core version, so they reach the same implementation
 * and return its boolean result unchanged.
 */
package com.transsion.hubsdk.api.nfc;

import com.transsion.hubsdk.aosp.nfc.TranAospNfcManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.nfc.TranThubNfcManager;
import com.transsion.hubsdk.interfaces.nfc.ITranNfcManagerAdapter;

public class TranNfcManager {
    private static final String TAG = TranNfcManager.class.getSimpleName();

    private TranThubNfcManager mThubService;
    private TranAospNfcManager mAospService;

    /**
     * Returns the Thub adapter when TranVersion.isIntegratedThubCore accepts the version, and the
     * AOSP one otherwise. Each adapter is built on its first request and then reused, and every
     * call writes a log line.
     */
    public ITranNfcManagerAdapter getService(String version) {
        ITranNfcManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubNfcManager");
            if (mThubService == null) {
                mThubService = new TranThubNfcManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospNfcManager");
            if (mAospService == null) {
                mAospService = new TranAospNfcManager();
            }
            service = mAospService;
        }
        return service;
    }

    public boolean disable() {
        return getService(Core.VERSION_33181).disable();
    }

    public boolean enable() {
        return getService(Core.VERSION_33181).enable();
    }
}
