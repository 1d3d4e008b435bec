/*
 * Keeps one process-wide map from a remote descriptor, such as a ComponentName or a package name,
 * to its IRemoteConnection, and answers connection and service-interface queries from it.
 * connectRemote stores a connection under its descriptor and then binds it synchronously.
 * isConnect, isConnecting and getServiceInterface look the descriptor up, and disConnect unbinds
 * the stored connection. A descriptor counts as connected only when its connection yields a
 * service interface whose binder is still alive.
 */
package com.transsion.apiinvoke.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.os.IInterface;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.connect.ApiRemoteConnection;
import com.transsion.apiinvoke.ipc.connect.CommonServiceInterfaceGet;
import com.transsion.apiinvoke.ipc.connect.IRemoteConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServiceConnect {

    private static final String TAG = "ApiServiceConnect";

    public static final class ApiServiceConnectHolder {
        private static final ApiServiceConnect INSTANCE = new ApiServiceConnect();

        private ApiServiceConnectHolder() {
        }
    }

    public static ApiServiceConnect getInstance() {
        return ApiServiceConnectHolder.INSTANCE;
    }

    /**
     * Keyed by remoteDesc(), so the lookup methods must pass a descriptor equal to the one
     * connectRemote stored.
     */
    private final Map<Object, IRemoteConnection<?>> connectionMap = new ConcurrentHashMap<>(4);

    private ApiServiceConnect() {
    }

    private boolean isRemoteConnect(Object remoteDesc) {
        IInterface serviceInterface = getServiceInterface(remoteDesc);
        return serviceInterface != null && serviceInterface.asBinder().isBinderAlive();
    }

    public boolean isConnect(ComponentName componentName) {
        return isRemoteConnect(componentName);
    }

    public boolean isConnect(String packageName) {
        return isRemoteConnect(packageName);
    }

    @Deprecated
    public boolean connect(Context context, ComponentName componentName) {
        IRemoteConnection<?> connection = connectionMap.get(componentName);
        if (connection == null) {
            // Without a stored connection, a new one is built for the component with this app's
            // own package name, and it is stored only once connectRemote runs.
            connection = new ApiRemoteConnection(componentName, context.getPackageName());
        }
        return this.connectRemote(context, connection);
    }

    public boolean connectRemote(Context context, IRemoteConnection<?> remoteConnection) {
        Object remoteDesc = remoteConnection.remoteDesc();
        // Both checks must hold, so a connection that reports connected but was never stored is
        // still stored and bound again.
        if (remoteConnection.isConnected() && connectionMap.containsKey(remoteDesc)) {
            return true;
        }
        ApiInvokeLog.logInfo(TAG, "connect component:" + remoteDesc);
        // Stored before binding, replacing any earlier connection for the same descriptor, so
        // isConnecting and getServiceInterface can find it while the bind is in progress.
        this.connectionMap.put(remoteDesc, remoteConnection);
        return remoteConnection.bindRemoteSync(context);
    }

    public void disConnect(Context context, Object remoteDesc) {
        ApiInvokeLog.logInfo(TAG, "disConnect remote:" + remoteDesc);
        IRemoteConnection<?> connection = connectionMap.get(remoteDesc);
        if (connection != null) {
            // The entry stays in the map after unbinding, so later lookups still reach this
            // connection object.
            connection.unbindRemote(context);
        }
    }

    public boolean isConnecting(Object remoteDesc) {
        IRemoteConnection<?> connection = connectionMap.get(remoteDesc);
        if (connection != null) {
            return connection.isConnecting();
        }
        return false;
    }

    public ICommonServiceInterface getServiceInterface(Object remoteDesc) {
        if (remoteDesc == null) {
            return null;
        }
        IRemoteConnection<?> connection = connectionMap.get(remoteDesc);
        if (connection == null) {
            return null;
        }
        CommonServiceInterfaceGet commonInterface = connection.getServiceInterface();
        if (commonInterface == null) {
            return null;
        }
        return commonInterface.getInterface();
    }

}
