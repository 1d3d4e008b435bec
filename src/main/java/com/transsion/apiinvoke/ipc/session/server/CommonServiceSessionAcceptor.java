/*
 * Server end of the common session. Clients register binder callbacks under a session name, and
 * data a client posts is handed to one ServiceSessionHandle together with a wrapped reply
 * callback. sendData pushes data to every registered client that is still connected. Client
 * proxies live in a concurrent map keyed by session name, with at most one per name. The
 * deprecated IServiceSession methods only log an error and return false or nothing.
 */
package com.transsion.apiinvoke.ipc.session.server;

import android.os.RemoteException;
import android.text.TextUtils;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.TransformData;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.IServiceClient;
import com.transsion.apiinvoke.ipc.IServiceSession;
import com.transsion.apiinvoke.ipc.ParcelInvokeChain;
import com.transsion.apiinvoke.ipc.ParcelTransformData;
import com.transsion.apiinvoke.ipc.connect.ApiIInterfaceProxy;
import com.transsion.apiinvoke.ipc.session.client.RemoteCallback;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CommonServiceSessionAcceptor extends IServiceSession.Stub implements ISServiceAcceptor {

    private static final String TAG = "CommonServiceAcceptor";
    /**
     * Receives all incoming client data; it is set through setSessionListener, and while it is
     * null, posted data is dropped without a reply.
     */
    private ServiceSessionHandle mSessionHandle;
    /**
     * One proxy per session name; ConcurrentHashMap rejects null keys, so a null session name
     * throws in registerClient and isClientRegistered.
     */
    private final Map<String,
            ApiIInterfaceProxy<IServiceClient>> clientMap = new ConcurrentHashMap<>(4);

    @Override
    public final void onAcceptClientData(ParcelTransformData data, IRemoteCallback callback,
            String sessionName) {
        // Null data returns without touching the callback, so the client gets no reply.
        if (data == null) {
            return;
        }
        try {
            ApiInvokeLog.logWarning(TAG,
                    "onAcceptData: sessionName "
                            + sessionName
                            + " withCallback "
                            + (callback != null));
            // Read once so a concurrent setSessionListener cannot change it between the check and
            // the call.
            ServiceSessionHandle sessionHandle = this.mSessionHandle;
            if (sessionHandle != null) {
                sessionHandle.onAcceptData(data.getData(),
                        new RemoteCallback(callback), sessionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public boolean postClientData(ParcelTransformData data, ParcelInvokeChain chain,
            IRemoteCallback callback) {
        ApiInvokeLog.logError(TAG,
                "postClientData, called wrong api ");
        return false;
    }

    @Override
    @Deprecated
    public boolean register(IServiceClient client, ParcelInvokeChain chain) {
        ApiInvokeLog.logError(TAG,
                "register, called wrong api, use registerClient instead");
        return false;
    }

    @Override
    public boolean registerClient(IServiceClient client, String sessionName) {
        if (client == null) {
            ApiInvokeLog.logInfo(TAG,
                    "client == null ");
            return false;
        }
        ApiIInterfaceProxy<IServiceClient> previous = this.clientMap.get(sessionName);
        // A second registration under the same name first removes the old proxy; for example, two
        // registrations of name "A" leave only the latest binder in the map.
        if (previous != null) {
            previous.remove();
        }
        this.clientMap.put(sessionName, new ApiIInterfaceProxy<>(client));
        ApiInvokeLog.logInfo(TAG,
                "registerClient sessionName " + sessionName);
        return true;
    }

    @Override
    @Deprecated
    public void unRegister(IServiceClient client) {
        ApiInvokeLog.logError(TAG,
                "unRegister, called wrong api, use unRegisterClient instead");
    }

    @Override
    public boolean sendData(TransformData data, IRemoteCallback callback) {
        if (data == null) {
            ApiInvokeLog.logWarning(TAG,
                    "sendData error null data");
            return false;
        }
        Set<String> keySet = clientMap.keySet();
        if (keySet.isEmpty()) {
            ApiInvokeLog.logWarning(TAG,
                    "sendData client is null");
            return false;
        }
        try {
            for (String key : keySet) {
                ApiIInterfaceProxy<IServiceClient> clientProxy = clientMap.get(key);
                // Proxies that report disconnected are skipped without error, and the method still
                // returns true even if no client was reached.
                if (clientProxy != null && clientProxy.isConnected()) {
                    IServiceClient client = clientProxy.getInterface();
                    if (client != null) {
                        client.onReceiveData(new ParcelTransformData(data), callback);
                    }
                    ApiInvokeLog.logWarning(TAG,
                            "sendData success to client "
                                    + key);
                }
            }
            return true;
        } catch (RemoteException e) {
            ApiInvokeLog.logError(TAG,
                    "sendData error " + e.getMessage());
        }
        return false;
    }

    @Override
    public void unRegisterClient(String sessionName) {
        // Null or empty names are ignored; an unknown name does nothing.
        if (TextUtils.isEmpty(sessionName)) {
            ApiInvokeLog.logInfo(TAG,
                    "unRegister sessionName == null ");
            return;
        }
        ApiIInterfaceProxy<IServiceClient> clientProxy = this.clientMap.get(sessionName);
        if (clientProxy != null) {
            clientProxy.remove();
            clientMap.remove(sessionName);
            ApiInvokeLog.logInfo(TAG,
                    "unRegisterClient sessionName " + sessionName);
        }
    }

    @Override
    public boolean isClientRegistered(String sessionName) {
        // Registered means present in the map; whether the client binder is still alive is not
        // checked.
        return clientMap.containsKey(sessionName);
    }

    @Override
    public IServiceSession sessionService() {
        // Returns itself, since this object is the IServiceSession binder.
        return this;
    }

    public void setSessionListener(ServiceSessionHandle sessionHandle) {
        this.mSessionHandle = sessionHandle;
    }

}
