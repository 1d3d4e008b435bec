/*
 * Client end of a binder session. A SessionClient registers itself with a remote IServiceSession
 * when it is built, sends data to the server through postToServer, and receives server pushes and
 * disconnect notices through its IServiceClient stub methods, which it passes on to each of its
 * OnSessionDataListener objects. openRemoteSession caches one instance per key object in a static
 * map and gets the session from the ICommonServiceInterface that ApiServiceConnect returns for
 * that key. A cached instance is replaced once its remote is released or its binder is dead.
 * Server replies to postToServer reach the caller's ServerCallback through LocalRemoteCallback.
 */
package com.transsion.apiinvoke.ipc.session.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.TransformData;
import com.transsion.apiinvoke.ipc.ApiServiceConnect;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.IServiceClient;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.apiinvoke.ipc.ParcelTransformData;
import com.transsion.apiinvoke.ipc.session.server.ServerCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SessionClient extends IServiceClient.Stub {
    private static final String TAG = "SessionClient";

    /**
     * Listeners in add order without duplicates; every mutation and dispatch also locks on this
     * list, so a dispatch finishes its pass before an add or remove from another thread goes
     * through.
     */
    private final List<OnSessionDataListener> mCallbacks;
    /**
     * Server-side session binder; release() sets it to null, which isRemoteAlive and postToServer
     * check.
     */
    private IServiceSession mRemote;
    /**
     * Name this client registers under; isClientRegistered and unRegister look it up by this name.
     */
    private String mClient;
    private String mRemoteDesc;

    /**
     * One SessionClient per key object, shared across threads; an entry stays until removed
     * elsewhere or until its remote is found released or dead, and a failed open stores nothing.
     */
    private static final Map<Object, SessionClient> mRemoteLocalStub = new ConcurrentHashMap<>();

    /**
     * Registration with the remote happens here, so building the object lets the server push to it
     * at once; a RemoteException during registration is only printed and the object is still
     * created.
     */
    public SessionClient(IServiceSession service,
                            String remoteClazz, String client) {
        this.mRemote = service;
        this.mRemoteDesc = remoteClazz;
        this.mCallbacks = new CopyOnWriteArrayList<>();
        this.mClient = client;
        register(this);
    }

    /**
     * Returns the cached session for this object while its remote is alive, or opens one when the
     * service binder is alive.
     * Returns null when no service exists, the binder is dead or getSession throws.
     */
    public static SessionClient openRemoteSession(Object object, String clientName) {
        SessionClient rs = mRemoteLocalStub.get(object);
        // remove(key, value) drops the entry only while it still maps to this dead instance, so a
        // fresh session that another thread stored in the meantime is kept.
        if (rs != null && !rs.isRemoteAlive()) {
            mRemoteLocalStub.remove(object, rs);
            rs = null;
        }
        if (rs == null) {
            ICommonServiceInterface service
                    = ApiServiceConnect.getInstance().getServiceInterface(object);
            if (null != service && service.asBinder().isBinderAlive()) {
                try {
                    IServiceSession session = service.getSession(clientName);
                    // The key's toString() becomes the description passed to onDisconnect and
                    // written to the logs.
                    rs = new SessionClient(session, object.toString(), clientName);
                    mRemoteLocalStub.put(object, rs);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return rs;
    }

    private void dispatchDisconnect() {
        synchronized (mCallbacks) {
            for (OnSessionDataListener callback : mCallbacks) {
                callback.onDisconnect(mRemoteDesc);
            }
        }
        ApiInvokeLog.logWarning(TAG,
                "disconnect from remote service; remote "
                        + mRemoteDesc + ":" + mCallbacks.size());
    }

    private void register(IServiceClient client) {
        try {
            mRemote.registerClient(client, mClient);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        ApiInvokeLog.logWarning(TAG,
                "register client ." + mRemoteDesc);
    }

    private void dispatchReceiveData(ParcelTransformData data, IRemoteCallback callback) {
        synchronized (mCallbacks) {
            for (OnSessionDataListener callback1 : mCallbacks) {
                // Each listener gets its own RemoteCallback wrapper around the same remote
                // callback, so several listeners may all answer one push.
                callback1.onReceived(data.getData(), new RemoteCallback(callback));
            }
        }
        ApiInvokeLog.logWarning(TAG,
                "onReceiveData from remote service; remote "
                        + mRemoteDesc + ":" + mCallbacks.size());
    }

    public void addListener(OnSessionDataListener callback) {
        synchronized (mCallbacks) {
            // Null listeners and listeners already present, compared by equals, are ignored.
            if (callback != null && !mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    public void clearListener() {
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
    }

    public boolean isClientRegistered() {
        try {
            // Asks the remote by name; a RemoteException counts as not registered.
            return mRemote.isClientRegistered(mClient);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * When mRemote is null, for example after release(), the callback gets an error response with
     * code -1 right away; a failure during the remote call is printed and the callback gets an
     * error response with code -1.
     */
    public void postToServer(TransformData data, ServerCallback callback, String methodWithSign) {
        if (mRemote == null) {
            callback.onResponse(ApiResponse.onError(-1, "remote is null"));
            return;
        }
        try {
            ApiInvokeLog.logInfo(TAG, "postToServer: " + (data != null));
            mRemote.onAcceptClientData(new ParcelTransformData(data),
                    new LocalRemoteCallback(callback), methodWithSign);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResponse(ApiResponse.onError(-1, "post to server failed"));
        }
    }

    public void release() {
        // Listeners are cleared and mRemote dropped, so isRemoteAlive turns false and the next
        // openRemoteSession for the same key opens a new session; no remote call is made here, so
        // the registration on the server is left as it was.
        clearListener();
        this.mRemote = null;
        ApiInvokeLog.logWarning(TAG,
                "release remote service; remote "
                        + mRemoteDesc);
        this.mRemoteDesc = null;
    }

    public void removeListener(OnSessionDataListener callback) {
        synchronized (mCallbacks) {
            if (callback != null && mCallbacks.contains(callback)) {
                mCallbacks.remove(callback);
            }
        }
    }

    public void unRegister() {
        try {
            mRemote.unRegisterClient(mClient);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        ApiInvokeLog.logWarning(TAG,
                "unRegister client ." + mRemoteDesc);
    }

    @Override
    public void disconnect() {
        dispatchDisconnect();
    }

    public boolean isRemoteAlive() {
        // The field is read once so a concurrent release() cannot null it between the null check
        // and asBinder().
        IInterface remote = this.mRemote;
        return remote != null && remote.asBinder().isBinderAlive();
    }

    @Override
    public void onReceiveData(ParcelTransformData data, IRemoteCallback callback) {
        dispatchReceiveData(data, callback);
    }


    /**
     * Binder callback handed to the server with each postToServer call; it turns the
     * ParcelResponse back into an ApiResponse, and a null response into ApiResponse.empty(-1).
     */
    public static class LocalRemoteCallback extends IRemoteCallback.Stub {

        private ServerCallback mCallback;

        public LocalRemoteCallback(ServerCallback mCallback) {
            this.mCallback = mCallback;
        }

        @Override
        public void response(ParcelResponse response) throws RemoteException {
            ApiInvokeLog.logInfo(TAG, "response: " + (response != null));
            mCallback.onResponse(response != null ? response.getResponse()
                    : ApiResponse.empty(-1));
        }
    }

}
