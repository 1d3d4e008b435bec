// Stand-in for the vendor system-SDK's AOSP back-end (com.transsion.hubsdk, not served): trace sections through the
// hidden android.os.Trace.traceBegin/traceEnd.
package com.transsion.hubsdk.aosp.os;

import android.os.Trace;

import com.transsion.hubsdk.interfaces.os.ITranTraceManagerAdapter;

public class TranAospTraceManager implements ITranTraceManagerAdapter {
    @Override
    public void traceBegin(long traceTag, String methodName) {
        Trace.traceBegin(traceTag, methodName);
    }

    @Override
    public void traceEnd(long traceTag) {
        Trace.traceEnd(traceTag);
    }
}
