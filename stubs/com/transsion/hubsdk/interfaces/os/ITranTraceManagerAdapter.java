// Stand-in for the vendor system-SDK's adapter contract (com.transsion.hubsdk, not served): the calls TranTraceManager makes.
package com.transsion.hubsdk.interfaces.os;

public interface ITranTraceManagerAdapter {
    void traceBegin(long traceTag, String methodName);

    void traceEnd(long traceTag);
}
