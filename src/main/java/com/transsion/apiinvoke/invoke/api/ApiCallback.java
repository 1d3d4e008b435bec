/*
 * Implemented by the caller of an asynchronous invocation to receive its ApiResponse.
 */
package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiResponse;

/**
 * Receives the answer of an asynchronous API call.
 */
public interface ApiCallback {
    void response(ApiResponse response);
}
