/*
 * The common contract for channels: synchronous and callback-based invocation of an ApiRequest,
 * plus a publisher lookup for the given host.
 */
package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.subscribe.Publisher;

/**
 * A way to reach the APIs of one channel (this process, or another one over binder).
 */
public interface InvokeChannel {
    ApiResponse invokeApi(ApiRequest request);

    void invokeApiAsync(ApiRequest request, ApiCallback callback);

    ApiPublisher getApiPublisher(Publisher.Host host);
}
