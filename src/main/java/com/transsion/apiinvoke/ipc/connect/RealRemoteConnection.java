/*
 * Binder callback object for one named channel. When the service side reports a connection, it
 * wraps the given ICommonServiceInterface in a RealApiInterface, caches it in a static pool keyed
 * by channel name, then tells the registered listeners. On disconnect, the cached entry is removed
 * before the listeners are told. getRealApiInterface reads from that shared pool, so every
 * RealRemoteConnection with the same channel name sees the same entry.
 */
package com.transsion.apiinvoke.ipc.connect;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能描述：远程API Service连接的实体
 */
public class RealRemoteConnection extends IRemoteAPIConnection.Stub {

    private static final String TAG = "RealRemoteConnection";

    private String mChannelName;

    /**
     * listen holds the list's lock so the contains check and the add happen together, and a
     * listener is never added twice.
     */
    private final List<OnConnectChangeListener> mConnectedStateChange = new CopyOnWriteArrayList<>();

    public RealRemoteConnection(Context context, String channelName) {
        this.mChannelName = channelName;
    }

    public void listen(OnConnectChangeListener listener) {
        synchronized (mConnectedStateChange) {
            if (!mConnectedStateChange.contains(listener)) {
                mConnectedStateChange.add(listener);
            }
        }
    }

    public void unListen(OnConnectChangeListener listener) {
        synchronized (mConnectedStateChange) {
            mConnectedStateChange.remove(listener);
        }
    }

    @Override
    public void onConnected(Bundle bundle, ICommonServiceInterface inter) throws RemoteException {
        Log.i(TAG, "RealRemoteConnection onConnected " + mChannelName);

        // Either this death notice or the RealApiInterface's binder-died callback ends in
        // onDisconnected for this channel, which drops the cached interface.
        linkToDeath(() -> {
            Log.w(TAG, "DeathRecipient ");
            onDisconnected(mChannelName);
        }, 0);
        //缓存RealApiInterface的实例
        ConnectPoolManager.cacheConnect(mChannelName, new RealApiInterface(inter, () -> onDisconnected(mChannelName)));
        // Caching comes before notifying, so a listener that calls getRealApiInterface from
        // onConnected finds the new interface.
        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }

            // Listeners are called from an array copy, so one that unlistens while being notified
            // does not change this pass.
            OnConnectChangeListener[] listeners = new OnConnectChangeListener[mConnectedStateChange.size()];
            listeners = mConnectedStateChange.toArray(listeners);

            for (OnConnectChangeListener listener : listeners) {
                listener.onConnected(mChannelName);
            }
        }
    }

    @Override
    public void onDisconnected(String channel) {
        // Removing first means listeners told of the disconnect already get null from
        // getRealApiInterface.
        ConnectPoolManager.removeConnect(channel);
        Log.i(TAG, "RealRemoteConnection onDisconnected " + channel);

        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }
            OnConnectChangeListener[] listeners = new OnConnectChangeListener[mConnectedStateChange.size()];
            listeners = mConnectedStateChange.toArray(listeners);

            for (OnConnectChangeListener listener : listeners) {
                listener.onDisconnected(mChannelName);
            }
        }
    }

    public RealApiInterface getRealApiInterface() {
        return ConnectPoolManager.getChannelConnect(mChannelName);
    }

    /**
     * 连接状态改变的监听
     */
    public interface OnConnectChangeListener {
        void onConnected(String channelName);

        void onDisconnected(String channelName);
    }

    /**
     * 提供一个简单的Connect的管理的Pool
     */
    public static class ConnectPoolManager {

        /**
         * Shared by all connections. Entries are soft references, so the garbage collector may
         * clear an interface under memory pressure, and getChannelConnect then returns null just
         * as for a channel that never connected.
         */
        private static Map<String, SoftReference<RealApiInterface>> apiConnect = new ConcurrentHashMap<>();

        private static void cacheConnect(String channelName, RealApiInterface connection) {
            synchronized (apiConnect) {
                apiConnect.put(channelName, new SoftReference<>(connection));
            }
        }

        private static RealApiInterface getChannelConnect(String channelName) {
            SoftReference<RealApiInterface> reference = apiConnect.get(channelName);
            return reference != null ? reference.get() : null;
        }

        private static void removeConnect(String channelName) {
            synchronized (apiConnect) {
                apiConnect.remove(channelName);
            }
        }

        private ConnectPoolManager() {
        }
    }

}
