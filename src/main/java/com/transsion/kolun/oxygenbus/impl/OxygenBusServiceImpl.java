/*
 * Routes binder clients to named channels, each of which lists service names and a component to
 * bind. A static channel map is seeded with one app-service channel; the register and unregister
 * calls change it, and the lookup calls only read it. bindRemoteServer answers in-process with
 * this router and a shared CommonServiceInterfaceStub when the channel resolves to the app
 * service. Otherwise it binds the registered component and passes the binder it gets to the caller
 * through ServiceConnectionWithCallback. Calls made through the stub go to the local channel named
 * APP_SERVICE_CHANNEL, and replies come back through RemoteCallbackWrapper.
 */
package com.transsion.kolun.oxygenbus.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.channel.LocalChannel;
import com.transsion.apiinvoke.invoke.ApiRequest;
import com.transsion.apiinvoke.invoke.ApiResponse;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;
import com.transsion.apiinvoke.ipc.IRemoteCallback;
import com.transsion.apiinvoke.ipc.ParcelRequest;
import com.transsion.apiinvoke.ipc.ParcelResponse;
import com.transsion.kolun.oxygenbus.IOxygenBusServer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * AI通信框头
 */
public class OxygenBusServiceImpl extends IOxygenBusServer.Stub {

    private static final String TAG = "OxygenBusServiceImpl";
    private Context mAppContext;
    private static final String REMOTE_SERVICE = "RemoteServer";
    /**
     * Volatile so that the double-checked locking in get() never hands out a partly built
     * instance.
     */
    private static volatile OxygenBusServiceImpl instance;
    /**
     * One stub, made in the constructor, is handed to every in-process connection.
     */
    private CommonServiceInterfaceStub mServiceInterface;
    private static final String APP_SERVICE_CHANNEL = "APPService";
    private static final ComponentName APP_SERVICE_COMPONENT = new ComponentName("com.transsion.kolun.aiservice", "com.transsion.kolun.aiservice.OxygenBusServer");
    private static final ComponentName AI_ENGINE_COMPONENT = new ComponentName("com.transsion.kolun.aiservice", "com.transsion.kolun.aiengine.AIEngineService");
    /**
     * Static, so every instance sees the same table; keyed by channel name. ConcurrentHashMap
     * rejects null keys and values, so a null channel passed to registerService throws
     * NullPointerException.
     */
    private static final Map<String, ChannelBean> GLOBAL_ROUTER = new ConcurrentHashMap<>(8);

    static {
        // Seeded so that the service names listed here resolve to APP_SERVICE_CHANNEL from the
        // start; for example findChannel("KolunRouter") returns "APPService" until the entry is
        // replaced or removed.
        GLOBAL_ROUTER.put(APP_SERVICE_CHANNEL, new ChannelBean(APP_SERVICE_CHANNEL,
                new String[]{"OpenServiceCore", "KolunRouter", "KolunAbility", "KolunLiving"}, APP_SERVICE_COMPONENT));
    }

    private OxygenBusServiceImpl(Context mAppContext) {
        this.mAppContext = mAppContext;
        this.mServiceInterface = new CommonServiceInterfaceStub();
    }

    /**
     * Double-checked lazy singleton: the context from the first call is kept and contexts passed
     * later are ignored.
     */
    public static OxygenBusServiceImpl get(Context context) {
        if (instance == null) {
            synchronized (OxygenBusServiceImpl.class) {
                if (instance == null) {
                    instance = new OxygenBusServiceImpl(context);
                }
            }
        }
        return instance;
    }


    /**
     * Plain holder; the service array is kept by reference, so getChannelServices returns this
     * same array.
     */
    public static class ChannelBean{
        public String channelName;
        public String[] channelService;
        public ComponentName component;

        public ChannelBean(String channelName, String[] channelService, ComponentName component) {
            this.channelName = channelName;
            this.component = component;
            this.channelService = channelService;
        }
    }

    /**
     * Returns null both for an unknown channel and for an entry registered with a null component.
     */
    private static ComponentName getComponent(String channel) {
        ChannelBean bean = GLOBAL_ROUTER.get(channel);
        return bean == null ? null : bean.component;
    }

    /**
     * Connects the caller without binding any service: the bundle carries this router binder under
     * REMOTE_SERVICE, and the interface is the shared in-process stub.
     */
    private void onAppServiceConnect(IRemoteAPIConnection callback) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putBinder(REMOTE_SERVICE, OxygenBusServiceImpl.this);
        callback.onConnected(bundle, mServiceInterface);
    }

    @Override
    public boolean bindRemoteServer(String channel, Bundle extra, final IRemoteAPIConnection callback) throws RemoteException {
        // Checked by name first, so the app channel connects in-process even after its table entry
        // is removed or replaced.
        if (APP_SERVICE_CHANNEL.equals(channel)) {
            onAppServiceConnect(callback);
            return true;
        }
        ComponentName component = getComponent(channel);
        // Any other channel registered with the app-service component is also served in-process
        // rather than bound.
        if (APP_SERVICE_COMPONENT.equals(component)) {
            onAppServiceConnect(callback);
            return true;
        }
        Log.w(TAG, "bindRemoteServer " + channel + " find component  " + component);
        if (component == null) {
            return false;
        }
        // Explicit intent to the registered component; BIND_AUTO_CREATE starts the service if it
        // is not running. The return value only says whether the bind was accepted, and the
        // caller's callback fires later on connect.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(component.getPackageName(), component.getClassName()));
        boolean success = mAppContext.bindService(intent, new ServiceConnectionWithCallback(channel, callback), Context.BIND_AUTO_CREATE);
        Log.w(TAG, "bindRemoteServer " + channel + " success  " + success);
        return success;
    }

    /**
     * Relays connection events for one bound channel to the remote caller. RemoteException from a
     * caller that has gone away is only printed.
     */
    public static final class ServiceConnectionWithCallback implements ServiceConnection {

        private IRemoteAPIConnection mCallback;
        private String mApiName;

        private ServiceConnectionWithCallback(String apiName, IRemoteAPIConnection callback) {
            this.mCallback = callback;
            mApiName = apiName;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (mCallback != null) {
                Bundle bundle = new Bundle();
                try {
                    // On connect the bundle is empty, and the raw binder is wrapped with
                    // asInterface as the common service interface.
                    mCallback.onConnected(bundle,
                            ICommonServiceInterface.Stub.asInterface(service));
                    Log.i(TAG, "onServiceConnected mApiName " + mApiName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (mCallback != null) {
                try {
                    // Reports the channel name, not the component, so the caller can tell which
                    // channel dropped.
                    mCallback.onDisconnected(mApiName);
                    Log.i(TAG, "onServiceDisconnected mApiName " + mApiName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public String findChannel(String channel) throws RemoteException {
        // Linear scan that returns the first channel whose service list contains the name. If two
        // channels list the same service, the map's iteration order decides which one wins.
        // Returns an empty string when there is no match.
        synchronized (GLOBAL_ROUTER) {
            Set<Map.Entry<String, ChannelBean>> channelSet = GLOBAL_ROUTER.entrySet();
            for (Map.Entry<String, ChannelBean> each : channelSet) {
                ChannelBean entity = each.getValue();
                if(entity != null && entity.channelService != null && entity.channelService.length > 0){
                    String[] services = entity.channelService;
                    for (String service : services) {
                        if(service.equals(channel)){
                            return entity.channelName;
                        }
                    }
                }
            }
            return "";
        }
    }

    @Override
    public String[] getChannelServices(String channel) throws RemoteException {
        ChannelBean entity = GLOBAL_ROUTER.get(channel);
        // An unknown channel gives a new empty array; otherwise the stored array itself is
        // returned.
        return entity == null ? new String[0] : entity.channelService;
    }

    @Override
    public boolean registerService(String channel, String[] Service, ComponentName entity) throws RemoteException {
        // Replaces any entry already held under the same channel name; the method always returns
        // true.
        GLOBAL_ROUTER.put(channel, new ChannelBean(channel, Service, entity));
        Log.w(TAG, "registerService " + channel + " entity " + entity.toString()
                + " GLOBAL_ROUTER " + GLOBAL_ROUTER.size());
        return true;
    }

    @Override
    public void unRegisterService(String channel) throws RemoteException {
        // The logged size is taken before the removal.
        Log.w(TAG, "unRegisterService " + channel + " GLOBAL_ROUTER " + GLOBAL_ROUTER.size());
        GLOBAL_ROUTER.remove(channel);
    }

    @Override
    public String[] getAllChannels() throws RemoteException {
        // Returns a snapshot array of channel names; later registrations do not change it.
        return GLOBAL_ROUTER.keySet().toArray(new String[GLOBAL_ROUTER.size()]);
    }

    @Override
    public ComponentName getChannelComponent(String channel) throws RemoteException {
        return getComponent(channel);
    }

    @Override
    public boolean isChannelRegistered(String channel) throws RemoteException {
        ChannelBean entity = GLOBAL_ROUTER.get(channel);
        return entity != null;
    }

    public static class CommonServiceInterfaceStub extends ICommonServiceInterface.Stub {

        private CommonServiceInterfaceStub() {
        }

        @Override
        public boolean serviceCall(final ParcelRequest request, final IRemoteCallback callback) throws RemoteException {
            try {
                ApiRequest apiRequest = request.getRequest();
                LocalChannel localChannel = ApiChannel.getInstance().findLocalChannel(APP_SERVICE_CHANNEL);
                if (localChannel == null) {
                    if (callback != null) {
                        callback.response(new ParcelResponse<>(ApiResponse.channelNotConnect(APP_SERVICE_CHANNEL)));
                    }
                    return false;
                }
                localChannel.invokeApiAsync(apiRequest, new RemoteCallbackWrapper(callback));
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.response(new ParcelResponse(ApiResponse.knowError("", "", e)));
                }
            }
            return false;
        }

    }

    /**
     * Adapts the in-process callback to the binder callback by wrapping each ApiResponse in a
     * ParcelResponse. A failed delivery is only printed.
     */
    public static class RemoteCallbackWrapper implements ApiCallback {

        private IRemoteCallback mCallback;

        private RemoteCallbackWrapper(IRemoteCallback callback) {
            mCallback = callback;
        }

        @Override
        public void response(ApiResponse response) {
            try {
                if (mCallback != null) {
                    mCallback.response(new ParcelResponse(response));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
