/*
 * Reads and writes named NVRAM files through an adapter that getService picks per call from the
 * version string. The Thub or AOSP implementation is built on first need and cached in an instance
 * field. Both operations request the same fixed core version and carry a TranLevel of 2, so they
 * share one adapter.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospNvramManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubNvramManager;
import com.transsion.hubsdk.interfaces.os.ITranNvramServiceAdapter;

import java.util.List;

public class TranNvramManager {
    private static final String TAG = TranNvramManager.class.getSimpleName();

    private TranThubNvramManager mThubService;
    private TranAospNvramManager mAospService;

    public ITranNvramServiceAdapter getService(String version){
        ITranNvramServiceAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubNvramManager");
            if (mThubService == null) {
                mThubService = new TranThubNvramManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospNvramManager");
            if (mAospService == null) {
                mAospService = new TranAospNvramManager();
            }
            service = mAospService;
        }
        return service;
    }

    @TranLevel(level = 2)
    public String readFileByName(String fileName,int size) {
        return getService(Core.VERSION_33111).readFileByName(fileName,size);
    }

    @TranLevel(level = 2)
    public byte writeFileByNamevec(String fileName, int i, List dataList) {
        return getService(Core.VERSION_33111).writeFileByNamevec(fileName,i,dataList);
    }
}
