/*
 * The synchronous form returns the response and the async form hands it to the callback instead;
 * both may throw ApiMethodException.
 */
package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiMethodException;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;

/**
 * Runs a request on one API service.
 */
public interface ApiInterface {
    ApiResponse apiInvoke(ApiRequest request) throws ApiMethodException;

    void apiInvokeAsync(ApiRequest request, ApiCallback callback) throws ApiMethodException;
}
