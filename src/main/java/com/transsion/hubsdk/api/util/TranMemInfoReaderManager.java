/*
 * Wraps memory-info reading behind one of two backends, chosen by TranVersion.isIntegratedThubCore
 * on a version string. Each backend is created once and cached in this object. All three public
 * methods pass the same version constant. So any state readMemInfo leaves in the backend sits in
 * the same object that getCachedSize and getFreeSize query.
 */
package com.transsion.hubsdk.api.util;

import com.transsion.hubsdk.aosp.util.TranAospMemInfoReaderManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.util.TranThubMemInfoReaderManager;
import com.transsion.hubsdk.interfaces.util.ITranMemInfoReaderAdapter;

public class TranMemInfoReaderManager {
    private static final String TAG = "TranMemInfoReaderManager";

    private TranAospMemInfoReaderManager mAospService;
    private TranThubMemInfoReaderManager mThubService;

    /**
     * This returns nothing, so the backend's result can only be seen through its later getter
     * calls.
     */
    public void readMemInfo() {
         getService(TranVersion.Core.VERSION_33111).readMemInfo();
    }

    public long getCachedSize() {
        return getService(TranVersion.Core.VERSION_33111).getCachedSize();
     }

    public long getFreeSize() {
        return getService(TranVersion.Core.VERSION_33111).getFreeSize();
     }

    /**
     * Each call logs which backend it picked.
     */
    public  ITranMemInfoReaderAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubMemInfoReaderManager");
            if (mThubService == null) {
                mThubService = new TranThubMemInfoReaderManager();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospMemInfoReaderManager");
            if (mAospService == null) {
                mAospService = new TranAospMemInfoReaderManager();
            }
            return mAospService;
        }
    }
}
