/*
 * Bound service that runs API requests sent by other processes. The stub unwraps each
 * ParcelRequest, onInvokeApiASync runs it, and the answer goes back through the caller's
 * IRemoteCallback wrapped in a ParcelResponse. Route maps are registered when a client binds,
 * before the binder is returned.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.invoke.ApiMethodException;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.apiinvoke.routermap.WeatherProApiRouterMap;

/**
 * ApiRouter默认的实现
 */
public class CommonRouterApiService extends Service {

    public ICommonServiceInterface.Stub binder = new ICommonServiceInterface.Stub() {

        @Override
        public boolean serviceCall(ParcelRequest request, IRemoteCallback callback) {
            ApiRequest apiRequest = request.getRequest();
            onInvokeApiASync(apiRequest, new RemoteCallbackWrapper(callback));
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Registration runs on every bind, so requests arriving through the returned binder can be
        // routed.
        ApiRouterManager manager = ApiRouterManager.getInstance();
        // The route map the bus would find by scanning the dex for com.transsion.apiinvoke.routermap.
        ApiRouterManager.register(WeatherProApiRouterMap.class);
        manager.listRegisterServer();
        return binder;
    }

    /**
     * 子类可以复写本方法实现前置拦截等操作，默认为内部直接调用
     * 提供异步实现的方法
     */
    public void onInvokeApiASync(ApiRequest request, ApiCallback callback) {
        try {
            Log.i("CommonRouterApiService", "onInvokeApiASync " + request.getRouterUri());
            request.invokeAsync(callback);
        } catch (ApiMethodException e) {
            // A request that cannot be invoked is answered with code 401 and the request's text,
            // so the caller still receives a response.
            if (callback != null) {
                callback.response(ApiResponse.onError(401, "error invoke target " + request));
            }
        }
    }

    public static class RemoteCallbackWrapper implements ApiCallback {

        private IRemoteCallback mCallback;

        private RemoteCallbackWrapper(IRemoteCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void response(ApiResponse response) {
            // A RemoteException, such as one from a caller process that has gone, is only printed,
            // and the response is dropped.
            try {
                if (mCallback != null)
                    mCallback.response(new ParcelResponse(response));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }
}
