// Stand-in for the vendor API-router SDK's call interceptor contract (com.transsion.apiinvoke), absent from the first
// commit: false stops the call.
package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.InvokeChain;

public interface InvokeInterceptor {
    boolean processChain(InvokeChain chain);
}
