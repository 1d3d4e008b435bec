// Stand-in for the vendor API-router SDK's second call interceptor contract (com.transsion.apiinvoke), absent from the
// first commit: answers with the response that lets the call on or refuses it.
package com.transsion.apiinvoke.invoke.interceptor;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;

public interface InvokeInterceptor2 {
    ApiResponse processChainV2(InvokeChain chain);
}
