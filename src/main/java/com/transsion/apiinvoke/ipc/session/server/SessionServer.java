/*
 * Process-wide registry for sends from the server to its clients. It holds one
 * CommonServiceSessionAcceptor for clients without a dedicated acceptor and a map of named
 * acceptors added by client name. A send goes to one named acceptor, to the common one, or to all
 * of them. Each send wraps the caller's ServerCallback in a ServerCallbackRemote so client replies
 * come back over binder. The single instance is created lazily through the holder class on the
 * first getInstance call.
 */
package com.transsion.apiinvoke.ipc.session.server;

import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.TransformData;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelResponse;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SessionServer {
    private final CommonServiceSessionAcceptor mCommonAcceptor =
            new CommonServiceSessionAcceptor();
    /**
     * Named acceptors keyed by client name; ConcurrentHashMap rejects null names.
     */
    private final Map<String, ISServiceAcceptor> acceptors = new ConcurrentHashMap<>();

    public static class SessionServerHolder {

        private static final SessionServer INSTANCE = new SessionServer();

        private SessionServerHolder() {
        }
    }

    private SessionServer() {

    }

    /**
     * Falls back to the common acceptor, so an unknown name yields mCommonAcceptor rather than
     * null.
     */
    public ISServiceAcceptor getAcceptor(String clientName) {
        ISServiceAcceptor serviceAcceptor = acceptors.get(clientName);
        if (serviceAcceptor == null) {
            serviceAcceptor = mCommonAcceptor;
        }
        return serviceAcceptor;
    }

    /**
     * Only named acceptors count; a name served by the common acceptor reports false.
     */
    public boolean isClientConnected(String clientName) {
        ISServiceAcceptor serviceAcceptor = acceptors.get(clientName);
        if (serviceAcceptor == null) {
            return false;
        }
        IInterface service = serviceAcceptor.sessionService();
        if (service == null) {
            return false;
        }
        return service.asBinder().isBinderAlive();
    }

    public void sendClient(TransformData data, ServerCallback callback, String clientName) {
        ISServiceAcceptor serviceAcceptor = getAcceptor(clientName);
        if (serviceAcceptor == null) {
            if (callback != null) {
                callback.onResponse(ApiResponse.onError(
                        -1, "未找到客户端连接"));
            }
            return;
        }
        serviceAcceptor.sendData(data, new ServerCallbackRemote(callback));
    }

    /**
     * Broadcast: the common acceptor first, then every named one, each with its own wrapper around
     * the same callback, so the callback can fire once per replying client.
     */
    public void sendClient(TransformData data, ServerCallback callback) {
        mCommonAcceptor.sendData(data, new ServerCallbackRemote(callback));
        Collection<ISServiceAcceptor> values = acceptors.values();
        if (values.isEmpty()) {
            return;
        }
        for (ISServiceAcceptor acceptor : values) {
            acceptor.sendData(data, new ServerCallbackRemote(callback));
        }
    }

    public static SessionServer getInstance() {
        return SessionServerHolder.INSTANCE;
    }

    /**
     * A null acceptor is ignored; an existing name is replaced.
     */
    public void addAcceptor(String clientName, ISServiceAcceptor acceptor) {
        if (acceptor != null) {
            acceptors.put(clientName, acceptor);
        }
    }

    public Set<String> allConnectClient() {
        // Live key view of the map, not a copy.
        return acceptors.keySet();
    }

    public void removeAcceptor(String clientName) {
        acceptors.remove(clientName);
    }

    public void setCommonSessionHandle(ServiceSessionHandle serviceSessionHandle) {
        mCommonAcceptor.setSessionListener(serviceSessionHandle);
    }

    /**
     * Binder callback given to clients; it accepts a null ServerCallback and maps a null response
     * to ApiResponse.empty(-1).
     */
    public static class ServerCallbackRemote extends IRemoteCallback.Stub {
        private ServerCallback mCallback;

        public ServerCallbackRemote(ServerCallback mCallback) {
            this.mCallback = mCallback;
        }

        @Override
        public void response(ParcelResponse response) throws RemoteException {
            ServerCallback callback = this.mCallback;
            if (callback != null) {
                callback.onResponse(response != null ? response.getResponse()
                        : ApiResponse.empty(-1));
            }
        }
    }
}
