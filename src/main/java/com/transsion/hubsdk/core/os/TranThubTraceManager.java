/*
 * Sends trace begin and end markers to a remote service found by binder lookup under the name
 * "trace". The lookup runs once per instance, and both trace methods reuse its result. If no
 * service is found, mService stays null and each trace call does nothing.
 */
package com.transsion.hubsdk.core.os;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;
import com.transsion.hubsdk.os.ITranTrace;

public class TranThubTraceManager implements ITranTraceManagerAdapter {
    private static final String TAG = TranThubTraceManager.class.getSimpleName();
    /**
     * Assigned only in the instance initializer. Stays null when the binder lookup finds no
     * service.
     */
    private ITranTrace mService;

    {
        // The instance initializer runs on every construction, so the service is looked up before
        // either trace method can be called.
        new TranTimeOutOrExceptionExecute<Void>().exceptionRun(
                () -> {
                    mService =
                            ITranTrace.Stub.asInterface(
                                    TranServiceManager.getServiceIBinder("trace"));
                    return null;
                },
                "trace");
    }

    @Override
    public void traceBegin(long traceTag, String msg) {
        new TranTimeOutOrExceptionExecute<Void>().exceptionRun(
                () -> {
                    if (mService != null) {
                        mService.traceBegin(traceTag, msg);
                        // The debug log is written only after the remote call returns.
                        TranSdkLog.d(TAG, "traceBegin");
                    }
                    return null;
                },
                "trace");
    }

    @Override
    public void traceEnd(long traceTag) {
        new TranTimeOutOrExceptionExecute<Void>().exceptionRun(
                () -> {
                    if (mService != null) {
                        mService.traceEnd(traceTag);
                        TranSdkLog.d(TAG, "traceEnd");
                    }
                    return null;
                },
                "trace");
    }
}
