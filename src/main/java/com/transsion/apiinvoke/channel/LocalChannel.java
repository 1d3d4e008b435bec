/*
 * Serves requests inside this process. apiInterface looks the API name up in ApiRouterManager,
 * builds a new service object through its no-argument constructor and wraps it in
 * SimpleApiInterface, which then runs the request. Because every call gets a new instance, a
 * service keeps no state from one request to the next.
 */
package com.transsion.apiinvoke.channel;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.common.router.APIClassEntity;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.invoke.ApiMethodException;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.SimpleApiInterface;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

/**
 * The channel of this process: runs a request on the API service registered in ApiRouterManager.
 */
public class LocalChannel implements InvokeChannel {

    private SimpleApiInterface apiInterface(String apiName) {
        APIClassEntity entity = ApiRouterManager.getApiEntity(apiName);
        if (entity == null) {
            throw ApiMethodException.apiNotRegister(apiName);
        }
        try {
            // The class needs an accessible no-argument constructor and must implement
            // IApiService; otherwise the reflection or cast error is rethrown as
            // instanceApiObjectError.
            return new SimpleApiInterface((IApiService) entity.serviceClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw ApiMethodException.instanceApiObjectError(apiName, entity.serviceClass.getName());
        }
    }

    @Override
    public ApiResponse invokeApi(ApiRequest request) {
        try {
            return apiInterface(request.getApiName()).apiInvoke(request);
        } catch (ApiMethodException e) {
            return ApiResponse.knowError(request.getApiName(), request.getApiMethod(), e);
        }
    }

    @Override
    public void invokeApiAsync(ApiRequest request, ApiCallback callback) {
        // Errors from apiInterface are not caught here, so an unregistered or unbuildable API
        // throws to the caller instead of reaching the callback.
        apiInterface(request.getApiName()).apiInvokeAsync(request, callback);
    }

    @Override
    public ApiPublisher getApiPublisher(Publisher.Host host) {
        return SubscribeManager.getInstance(host);
    }
}
