/*
 * Relays appm requests to a Binder service: notifying a client, reading a policy version, sending
 * an event, and registering or unregistering callbacks. The constructor and each public method
 * create a new TranTimeOutOrExceptionExecute and run a private helper through it, tagged
 * "appm_service". The constructor's helper resolves the proxy into mService. Every later helper
 * checks mService for null first, so when lookup gave no proxy, calls do nothing and the version
 * query returns a default. Helpers return Object so they fit the executor's callback shape, and
 * only getPolicyVersion uses that result.
 */
package com.transsion.hubsdk.core.appm;

import android.os.RemoteException;

import androidx.annotation.VisibleForTesting;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.appm.ITranAppmCallbackWrapper;
import com.transsion.hubsdk.appm.ITranAppmManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.appm.ITranAppmServiceManagerAdapter;

public class TranThubAppmServiceManager implements ITranAppmServiceManagerAdapter {
    private static final String TAG = TranThubAppmServiceManager.class.getSimpleName();
    /**
     * Written by initService or setService and read by every helper; null means no proxy was
     * obtained.
     */
    private ITranAppmManager mService;

    public TranThubAppmServiceManager() {
        // Binder lookup is guarded against timeouts and exceptions
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        // If lookup gives no proxy, mService stays null and later requests are skipped by the
        // helpers' null checks.
        tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                () -> initService(), "appm_service");
    }

    @Override
    public void notifyClient(String observer, String message){
        // A new executor is built per call, so no executor state is shared between requests.
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                ()-> notifyClientOnService(observer, message)
                , "appm_service");
    }

    @Override
    public String getPolicyVersion(String observer) {
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        Object object = tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                ()-> getPolicyVersionFromService(observer),
                "appm_service"
        );
        // The executor's result is cast back to String; when the helper ran, this is the remote
        // version or the "unkown" default.
        return (String)object;
    }

    @Override
    public void sendEvent(String event, String bundleArgument) {
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                ()-> sendEventOnService(event, bundleArgument)
                , "appm_service");
    }

    @Override
    public void registerAppmCallback(ITranAppmCallbackWrapper callback) {
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                ()-> registerCallbackOnService(callback)
                , "appm_service");
    }

    @Override
    public void unregisterAppmCallback(ITranAppmCallbackWrapper callback) {
        TranTimeOutOrExceptionExecute tranTimeOutOrExceptionExecute = new TranTimeOutOrExceptionExecute();
        tranTimeOutOrExceptionExecute.timeOutAndExceptionRun(
                ()-> unregisterCallbackOnService(callback)
                , "appm_service");
    }

    @VisibleForTesting
    public void setService(ITranAppmManager service) {
        this.mService = service;
    }

    /**
     * Returns null only to fit the Object-returning callback; asInterface itself yields null for a
     * null binder.
     */
    private Object initService() throws RemoteException {
        mService = ITranAppmManager.Stub.asInterface(
            TranServiceManager.getServiceIBinder("appm_service"));
        return null;
    }

    private Object notifyClientOnService(String observer, String message) throws RemoteException {
        if (mService != null){
            mService.notifyClient(observer, message);
        }
        return null;
    }

    private Object getPolicyVersionFromService(String observer) throws RemoteException {
        // Default returned when there is no proxy; otherwise the remote reply replaces it, even if
        // that reply is null.
        String version = "unkown";
        if (mService != null){
            version = mService.getPolicyVersion(observer);
        }
        return version;
    }

    private Object sendEventOnService(String event, String bundleArgument) throws RemoteException {
        if (mService != null) {
            mService.sendEvent(event, bundleArgument);
        }
        return null;
    }

    private Object registerCallbackOnService(ITranAppmCallbackWrapper callback) throws RemoteException {
        if (mService != null) {
            // Registration is delegated to TranThubAppmCallbackWrapper, which is handed the live
            // proxy together with the caller's callback.
            TranThubAppmCallbackWrapper.registerAppmCallback(mService, callback);
        }
        return null;
    }

    private Object unregisterCallbackOnService(ITranAppmCallbackWrapper callback) throws RemoteException {
        if (mService != null) {
            // Mirrors registration: the same static helper class receives the proxy and callback
            // to undo it.
            TranThubAppmCallbackWrapper.unregisterAppmCallback(mService, callback);
        }
        return null;
    }
}
