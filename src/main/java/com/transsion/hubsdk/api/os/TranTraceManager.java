/*
 * Marks the start and end of trace sections by forwarding tags and method names to an adapter that
 * getService selects from the version string. The Thub or AOSP adapter is built on first use and
 * cached per instance. Both trace calls request the same fixed core version, so they reach the
 * same adapter.
 */
package com.transsion.hubsdk.api.os;

import com.transsion.hubsdk.aosp.os.TranAospTraceManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.common.version.TranVersion.Core;
import com.transsion.hubsdk.core.os.TranThubTraceManager;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;

public class TranTraceManager {
    private static final String TAG = TranTraceManager.class.getSimpleName();

    private TranThubTraceManager mThubService;
    private TranAospTraceManager mAospService;

    public ITranTraceManagerAdapter getService(String version) {
        ITranTraceManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubTraceManager");
            if (mThubService == null) {
                mThubService = new TranThubTraceManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospTraceManager");
            if (mAospService == null) {
                mAospService = new TranAospTraceManager();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * The wrapper keeps no record of open sections, so matching each traceBegin with a traceEnd on
     * the same traceTag is left to the caller and the adapter.
     */
    @TranLevel(level = 1)
    public void traceBegin(long traceTag, String methodName) {
        getService(Core.VERSION_33101).traceBegin(traceTag,methodName);
    }

    @TranLevel(level = 1)
    public void traceEnd(long traceTag) {
        getService(Core.VERSION_33101).traceEnd(traceTag);
    }
}
