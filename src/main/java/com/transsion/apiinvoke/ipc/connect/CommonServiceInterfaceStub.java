/*
 * Server-side binder stub that receives requests from other processes and forwards them to a
 * subclass's doInvokeApi. serviceCallWithChain first runs the caller's invoke chain through the
 * interceptors and replies directly when they reject it. Results travel back through
 * RemoteCallbackWrapper, which wraps each ApiResponse in a ParcelResponse for the remote callback.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.os.RemoteException;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.InvokeChain;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.interceptor.InterceptorManager;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.apiinvoke.ipc.session.server.ISServiceAcceptor;
import com.transsion.apiinvoke.ipc.session.server.SessionServer;

public abstract class CommonServiceInterfaceStub extends ICommonServiceInterface.Stub {

  private static final String TAG = CommonServiceInterfaceStub.class.getSimpleName();

  @Override
  public String getServiceVersion() {
    return "1.5.147";
  }

  @Override
  public IServiceSession getSession(String remotePkg) {
    // The result is null when no acceptor is registered for the calling package.
    ISServiceAcceptor acceptor = SessionServer.getInstance().getAcceptor(remotePkg);
    if(acceptor == null) return null;

    IServiceSession session = acceptor.sessionService();
    return session;
  }

  @Override
  public boolean serviceCall(ParcelRequest parcelRequest, IRemoteCallback iRemoteCallback) {
    ApiRequest request = parcelRequest.getRequest();

    ApiCallback callback = new RemoteCallbackWrapper(iRemoteCallback);

    doInvokeApi(request, null, callback);

    return true;
  }

  @Override
  public boolean serviceCallWithChain(
      ParcelRequest parcelRequest,
      ParcelInvokeChain parcelChain,
      IRemoteCallback iRemoteCallback) {

    ApiRequest request = parcelRequest.getRequest();
    try {
      InvokeChain chain = parcelChain.invokeChain();

      // A response that is not successful means the interceptors blocked the call, so doInvokeApi
      // is skipped.
      ApiResponse response = InterceptorManager.getInstance().processChainV2(chain);
      final String uri = request.getRouterUri();
      if (response.isSuccess()) {
        ApiInvokeLog.logInfo(TAG, "serviceCall processChain = true; routerUri" + uri);

        ApiCallback callback = new RemoteCallbackWrapper(iRemoteCallback);
        doInvokeApi(request, chain, callback);
      } else {
        ApiInvokeLog.logInfo(TAG, "serviceCall onRequestRemotePrevent routerUri" + uri);

        // The caller receives the rejection message built for this router URI instead of a result.
        ParcelResponse<Object> parcelResponse = new ParcelResponse<>(
            response.applyMsg(uri));
        if (iRemoteCallback != null) iRemoteCallback.response(parcelResponse);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }

    return true;
  }

  public abstract void doInvokeApi(ApiRequest request, InvokeChain chain, ApiCallback callback);

  @Override
  public void updateApiSwitchConfig(String configJson) throws RemoteException {
    ApiInvokeLog.logWarning(TAG, "updateApiSwitchConfig config = " + configJson);
  }

  /**
   * The constructor is private, so only this stub creates wrappers. With a null remote callback
   * the response is dropped silently.
   */
  public static class RemoteCallbackWrapper implements ApiCallback {

    private IRemoteCallback mCallback;

    private RemoteCallbackWrapper(IRemoteCallback remoteCallback){
        mCallback = remoteCallback;
    }

    @Override
    public void response(ApiResponse response) {
      try {
        if (mCallback != null) {
          ParcelResponse<Object> parcelResponse = new ParcelResponse<>(response);
          mCallback.response(parcelResponse);
        }
      } catch (RemoteException e) {
        e.printStackTrace();
      }
    }
  }
}
