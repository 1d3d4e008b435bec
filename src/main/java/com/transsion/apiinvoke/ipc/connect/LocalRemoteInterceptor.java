/*
 * Exposes one local interceptor to other processes as an IRemoteInterceptor binder. Each
 * constructor sets only one of the two interceptor versions, so processChain works only with the
 * first and processChainV2 only with the second. When the matching interceptor is missing, each
 * method falls back to letting the call through.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.RemoteException;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor2;
import com.transsion.apiinvoke.ipc.IRemoteInterceptor;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelResponse;

public class LocalRemoteInterceptor extends IRemoteInterceptor.Stub {

  private static final String TAG = LocalRemoteInterceptor.class.getSimpleName();

  private InvokeInterceptor interceptor;
  private InvokeInterceptor2 interceptorV2;

  /**
   * One shared success response is built once and returned whenever processChainV2 has nothing to
   * run.
   */
  private ParcelResponse responseEmpty;


  public LocalRemoteInterceptor(InvokeInterceptor interceptor) {
    this.interceptor = interceptor;
    this.responseEmpty = new ParcelResponse(ApiResponse.success(true));
  }

  public LocalRemoteInterceptor(InvokeInterceptor2 interceptor) {
    this.interceptorV2 = interceptor;
    this.responseEmpty = new ParcelResponse(ApiResponse.success(true));
  }

  @Override
  public boolean processChain(ParcelInvokeChain parcelChain) throws RemoteException {
    // With no chain or no v1 interceptor the result is true, which lets the call proceed.
    if (parcelChain == null || interceptor == null) {
      ApiInvokeLog.logWarning(TAG, "processChain or interceptor == null ");
      return true;
    }

    ApiInvokeLog.logInfo(TAG, "processChain >> " + parcelChain.invokeChain());

    return interceptor.processChain(parcelChain.invokeChain());
  }

  @Override
  public ParcelResponse processChainV2(ParcelInvokeChain parcelChain) throws RemoteException {
    if (parcelChain == null || interceptorV2 == null) {
      ApiInvokeLog.logWarning(TAG, "processChain or interceptorV2 == null ");
      return responseEmpty;
    }

    ApiInvokeLog.logInfo(TAG, "processChainV2 >> " + parcelChain.invokeChain());

    ApiResponse response = interceptorV2.processChainV2(parcelChain.invokeChain());
    // A null result from the interceptor is replaced by an empty response with code 503, so the
    // remote side always receives a non-null ParcelResponse.
    if (response == null) response = ApiResponse.empty(503);

    return new ParcelResponse(response);
  }
}
