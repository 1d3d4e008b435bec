/*
 * Receives connect callbacks over Binder for one named channel, wraps each service interface in a
 * RealApiInterface, and stores it in a static per-channel cache that other code reads by channel
 * name. Registered OnConnectChangeListeners are told of each connect and disconnect. Disconnects
 * can come from binder death, from the wrapper's own disconnect callback, or from the remote side,
 * and each of these paths removes and destroys the cached connection before notifying listeners.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;
import com.transsion.apiinvoke.ipc.connect.RealApiInterface;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealRemoteConnection extends IRemoteAPIConnection.Stub {

    private static final String TAG = "RealRemoteConnection";

    private final InvokeInterceptor mInterceptor;

    private final String mChannelName;

    /**
     * Copy-on-write, so a notification loop iterates a snapshot. listen also checks for duplicates
     * under the lock, so each listener is registered once.
     */
    private final List<OnConnectChangeListener> mConnectedStateChange = new CopyOnWriteArrayList<>();

    public RealRemoteConnection(String channelName, InvokeInterceptor interceptor) {
        this.mChannelName = channelName;
        this.mInterceptor = interceptor;
    }

    public RealApiInterface getRealApiInterface() {
        return ConnectPoolManager.getChannelConnect(mChannelName);
    }

    public void listen(OnConnectChangeListener listener) {
        synchronized (mConnectedStateChange) {
            if (!mConnectedStateChange.contains(listener)) {
                mConnectedStateChange.add(listener);
            }
        }
    }

    @Override
    public void onConnected(Bundle data, ICommonServiceInterface serviceInterface)
            throws RemoteException {
        Log.i(TAG, "RealRemoteConnection onConnected " + mChannelName);

        linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.w(TAG, "DeathRecipient ");
                onDisconnected(mChannelName);
            }
        }, 0);

        // The wrapper's disconnect callback routes back to onDisconnected, so the wrapper triggers
        // the same cache cleanup and listener notifications as binder death.
        RealApiInterface realConnect =
                new RealApiInterface(serviceInterface, () -> onDisconnected(mChannelName), mInterceptor, data,
                        mChannelName);

        // Cached before listeners run, so a listener calling getRealApiInterface inside
        // onConnected finds this connection. A later connect on the same channel replaces the
        // entry.
        ConnectPoolManager.cacheConnect(mChannelName, realConnect);

        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }
            OnConnectChangeListener[] listeners =
                    mConnectedStateChange.toArray(
                            new OnConnectChangeListener[mConnectedStateChange.size()]);
            for (OnConnectChangeListener listener : listeners) {
                listener.onConnected(realConnect, mChannelName);
            }
        }
    }

    @Override
    public void onDisconnected(String channelName) {
        ConnectPoolManager.removeConnect(channelName);
        Log.d(TAG, "RealRemoteConnection onDisconnected " + channelName);
        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }
            for (OnConnectChangeListener listener :
                    mConnectedStateChange.toArray(
                            new OnConnectChangeListener[mConnectedStateChange.size()])) {
                listener.onDisconnected(mChannelName);
            }
        }
    }

    public void unListen(OnConnectChangeListener listener) {
        synchronized (mConnectedStateChange) {
            mConnectedStateChange.remove(listener);
        }
    }

    public static RealApiInterface getRealApiInterface(String channelName) {
        return ConnectPoolManager.getChannelConnect(channelName);
    }

    public String channelName() {
        return mChannelName;
    }

    public static class ConnectPoolManager {

        /**
         * Held through SoftReference, so a lookup can return null under memory pressure even with
         * no disconnect.
         */
        private static Map<String, SoftReference<RealApiInterface>> apiConnect =
                new ConcurrentHashMap<>();

        private ConnectPoolManager() {
        }

        private static void cacheConnect(String key, RealApiInterface serviceInterface) {
            synchronized (apiConnect) {
                apiConnect.put(key, new SoftReference<>(serviceInterface));
            }
        }

        private static RealApiInterface getChannelConnect(String key) {
            SoftReference<RealApiInterface> connectSoftReference = apiConnect.get(key);
            return connectSoftReference != null ? connectSoftReference.get() : null;
        }

        /**
         * Calls onDestroy on the cached connection if it is still reachable, then drops the entry;
         * removing an absent key changes nothing.
         */
        private static void removeConnect(String key) {
            synchronized (apiConnect) {
                SoftReference<RealApiInterface> connectReference = apiConnect.get(key);
                if (connectReference != null && connectReference.get() != null) {
                    connectReference.get().onDestroy();
                }
                apiConnect.remove(key);
            }
            ApiInvokeLog.logInfo(TAG, "removeConnect channelName:" + key);
        }
    }

    public interface OnConnectChangeListener {
        void onConnected(ApiInterface apiInterface, String channelName);

        void onDisconnected(String channelName);
    }
}
