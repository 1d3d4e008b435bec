/*
 * Hands out a Handler taken from a background-thread adapter chosen by version, with getHandler
 * always routing through getService using a fixed version constant.
 */
package com.transsion.hubsdk.api.internal.os;

import android.os.Handler;

import com.transsion.hubsdk.aosp.internal.os.TranAospBackgroundThread;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.os.TranThubBackgroundThread;
import com.transsion.hubsdk.interfaces.internal.os.ITranBackgroundThreadAdapter;

public class TranBackgroundThread {
    private static final String TAG = "TranBackgroundThread";

    private TranAospBackgroundThread mAospService;
    private TranThubBackgroundThread mThubService;

    /**
     * The adapter fields are per instance, not static, so each TranBackgroundThread object creates
     * its own adapter on first use, and the branch not taken leaves its field null.
     */
    public ITranBackgroundThreadAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubBackgroundThread();
            }
            return mThubService;
        }
        if (mAospService == null) {
            mAospService = new TranAospBackgroundThread();
        }
        return mAospService;
    }

    @TranLevel(level = 0)
    public Handler getHandler() {
        return getService(TranVersion.Core.VERSION_33111).getHandler();
    }
}
