/*
 * Forwards api requests to a remote service through a binder interface held by an
 * ApiIInterfaceProxy, either blocking or with a callback. Both paths check the proxy's connection,
 * wrap the ApiRequest in a ParcelRequest and pass an IRemoteCallback stub to serviceCall. The
 * blocking path waits on a latch in RemoteCallbackWrapper until the service answers. The async
 * path relays the answer to the caller's ApiCallback through ApiInvokeRemoteCallbackStub.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.RemoteException;

import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;

import java.util.concurrent.CountDownLatch;

public class RealApiInterface implements ApiInterface {

    private ApiIInterfaceProxy<ICommonServiceInterface> mServiceInterface;


    public RealApiInterface(ICommonServiceInterface binder, ApiIInterfaceProxy.Callback callback) {
        mServiceInterface = new ApiIInterfaceProxy<>(binder, callback);
    }

    @Override
    public ApiResponse apiInvoke(ApiRequest request) {
        if (mServiceInterface.isConnected()) {
            boolean hasInvoke = false;
            try {
                RemoteCallbackWrapper callbackWrapper = new RemoteCallbackWrapper();
                ParcelRequest parcelRequest = new ParcelRequest(request);
                hasInvoke = mServiceInterface.getInterface().serviceCall(parcelRequest, callbackWrapper);
                // A false return means the service did not take the call, so the method falls
                // through to serviceConnectFault instead of waiting.
                if (hasInvoke) {
                    // An api may answer through the callback after serviceCall returns.
                    callbackWrapper.answered.await();
                    ParcelResponse response = callbackWrapper.mResult;
                    // A null ParcelResponse from the service is treated as success with null data,
                    // not as an error.
                    return response == null ? ApiResponse.success(null) : response.getResponse();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, including a RemoteException from serviceCall or an
                // interrupted await, becomes knowError carrying the api name and method.
                return ApiResponse.knowError(request.getApiName(), request.getApiMethod(), e);
            }
        }
        return ApiResponse.serviceConnectFault(request.getApiName());
    }

    @Override
    public void apiInvokeAsync(ApiRequest request, ApiCallback callback) {
        if (mServiceInterface.isConnected()) {
            try {
                ParcelRequest parcelRequest = new ParcelRequest(request);
                ApiInvokeRemoteCallbackStub callbackStub = new ApiInvokeRemoteCallbackStub(callback);
                mServiceInterface.getInterface().serviceCall(parcelRequest, callbackStub);
            } catch (Exception e) {
                // Only failures while sending reach the callback here; real answers arrive later
                // through the stub.
                if (callback != null) {
                    callback.response(ApiResponse.invokeRemoteError(request.getApiName(), request.getApiMethod()));
                }
            }
        }
    }

    /**
     * response stores mResult before countDown, so the thread returning from await reads the
     * stored answer. The latch counts one, so the first answer releases the waiter.
     */
    public static class RemoteCallbackWrapper extends IRemoteCallback.Stub {

        public ParcelResponse mResult;

        final CountDownLatch answered = new CountDownLatch(1);

        private RemoteCallbackWrapper() {
        }

        @Override
        public void response(ParcelResponse response) throws RemoteException {
            mResult = response;
            answered.countDown();
        }
    }

    public boolean isBinderAlive() {
        return mServiceInterface != null && mServiceInterface.isConnected();
    }

    public static class ApiInvokeRemoteCallbackStub extends IRemoteCallback.Stub {

        private ApiCallback mCallback;

        private ApiInvokeRemoteCallbackStub(ApiCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void response(ParcelResponse response) throws RemoteException {
            // The ParcelResponse is unwrapped before delivery, and an answer is dropped when no
            // callback was given.
            if (mCallback != null)
                mCallback.response(response.getResponse());
        }

    }

}
