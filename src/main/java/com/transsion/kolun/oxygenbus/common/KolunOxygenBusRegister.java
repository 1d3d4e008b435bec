/*
 * Wires the current process into a cross-process API bus by keeping local channels, the bus server
 * and the subscribe server in step. Router classes found under a fixed package are registered with
 * ApiRouterManager, each ChannelEntity is added to ApiChannel as a local creator, and its
 * ServiceComponent and subscribe stub are announced to the remote servers. A RemoteIPCChannelProxy
 * is installed as a further channel creator, so channels the bus reports as registered are reached
 * through cached KolunIPCChannel objects. Local subscribe count changes are relayed to the remote
 * subscribe center through one global listener. A broadcast receiver replays service or client
 * registration when the bus service announces it has started.
 */
package com.transsion.kolun.oxygenbus.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.IApiService;
import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.channel.LocalChannel;
import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.APIClassEntity;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.ParcelPublisher;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;
import com.transsion.kolun.oxygenbus.ApiPublisherConnection;
import com.transsion.kolun.oxygenbus.IOxygenBusServer;
import com.transsion.kolun.oxygenbus.ISubscribeBusServer;
import com.transsion.kolun.oxygenbus.KolunIPCChannel;
import com.transsion.kolun.oxygenbus.OxygenBusService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Api Invoke register
 *
 * 1. 注册远程代理 {@link #registerRemoteIpcProxy}
 * 2. 注册局部Channel {@link #registerLocalChannel(ChannelEntity)}
 * 3. 注册订阅Channel的远程代理 {@link #registerSubscribeChannel(Context, String)}
 */
public class KolunOxygenBusRegister {
    private static final String TAG = "ApiInvokeRegister";

    /**
     * Package scanned by both autoScanLocalApiServices overloads; every class name found under it
     * is registered with ApiRouterManager.
     */
    private static final String MANAGER_PACKAGE = "com.transsion.apiinvoke.routermap";

    /**
     * The one proxy installed by this class; registerRemoteIpcProxy removes the previous instance
     * from ApiChannel before replacing it. It holds a Context, hence the lint suppression.
     */
    @SuppressLint("StaticFieldLeak")
    private static RemoteIPCChannelProxy sRemoteChannelProxy;

    /**
     * Restart callback created by the first initClient(Context, ChannelEntity) call and reused
     * afterwards. Passing the same instance to listen each time lets the receiver's contains check
     * keep it in the list only once.
     */
    private static OnOxygenBusServiceRestartListener S_CLIENT_RE_CONNECT;

    /**
     * Installed as the global subscribe notify by registerRemoteSubscribe, it forwards local
     * subscribe and unsubscribe counts to the remote APISubscribeCenter under subscribeName.
     */
    public static class DataCenterSubscribeChangeListener
            implements SubscribeManager.SubscribeCenterCountChangeListener {
        private Context mContext;
        private String subscribeName;

        private DataCenterSubscribeChangeListener(Context context) {
            mContext = context;
            // The package name and thread id are joined with no separator; package p built on
            // thread 2 gives "p2".
            subscribeName = context.getPackageName() + Thread.currentThread().getId();
        }

        /**
         * Looked up again on every call, so no center is kept between calls; null when the
         * subscribe server is absent or the remote call throws.
         */
        private APISubscribeCenter getSubscribeCenter() {
            ISubscribeBusServer subscribeBusServer = OxygenBusService.getSubscribeServer(mContext);
            if (subscribeBusServer == null) {
                return null;
            }
            try {
                return subscribeBusServer.getSubscribeCenter();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onSubscribe(Publisher publisher, int count) {
            // A null center only logs a warning and a RemoteException is printed and swallowed, so
            // in both cases the count change is dropped with no retry.
            try {
                APISubscribeCenter center = getSubscribeCenter();
                if (center == null) {
                    ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener APISubscribeCenter is Null");
                    return;
                }
                ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener onSubscribe publisher " + publisher
                        + " subscribeName " + subscribeName + " subscribeCount " + count);
                center.onSubscribe(new ParcelPublisher(publisher), subscribeName, count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnSubscribe(Publisher publisher, int count) {
            // Mirrors onSubscribe: a missing center or a failed remote call drops the unsubscribe.
            try {
                APISubscribeCenter center = getSubscribeCenter();
                if (center == null) {
                    ApiInvokeLog.logWarning(TAG, "DataCenterSubscribeChangeListener APISubscribeCenter is Null");
                    return;
                }
                ApiInvokeLog.logInfo(TAG, "DataCenterSubscribeChangeListener onUnSubscribe publisher " + publisher
                        + " subscribeName " + subscribeName + " subscribeCount " + count);
                center.onUnSubscribe(new ParcelPublisher(publisher), subscribeName, count);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void refreshSubscribeCenter(Publisher.Host host, String matcher) {
            ISubscribeBusServer subscribeBusServer = OxygenBusService.getSubscribeServer(mContext);
            if (subscribeBusServer == null) {
                return;
            }
            try {
                int count = subscribeBusServer
                        .findSubscribeTypeCount(host.channel, host.apiName, matcher);
                ApiInvokeLog.logInfo(TAG, "DataCenterSubscribeChangeListener refreshSubscribeCenter ,"
                        + " channel" + host.channel + " apiName " + host.apiName
                        + " matcher " + matcher + " typeCount " + count);
                if (count > 0) {
                    onSubscribe(Publisher.create(host, matcher), count);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Registers each router class by name, then logs the registered servers. Scan failures are
     * printed and swallowed, so callers continue with whatever ApiRouterManager already holds.
     */
    public static void autoScanLocalApiServices(Context context) {
        try {
            final List<String> routerClasses = ClassUtils
                    .getFileNameByPackageName(context, MANAGER_PACKAGE);
            for (String name: routerClasses) {
                ApiRouterManager.register(name);
            }
            ApiRouterManager.listRegisterServer();
        } catch (PackageManager.NameNotFoundException | IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the bus is not connected, when apiName is null or empty, or when the
     * remote lookup throws.
     */
    public static String findAPIChannel(Context context, String apiName) {
        IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
        if (bridge == null || TextUtils.isEmpty(apiName)) {
            return null;
        }
        try {
            return bridge.findChannel(apiName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Holds the class lock shared with registerRemoteIpcProxy, so lazy proxy creation and its use
     * happen as one step. A channel is returned only when the bus reports it as registered;
     * otherwise, including when the bus is unavailable, the result is null.
     */
    public static synchronized InvokeChannel getChannelRealTime(Context context, String channel) {
        if (sRemoteChannelProxy == null) {
            registerRemoteIpcProxy(context);
        }
        if (sRemoteChannelProxy != null) {
            if (sRemoteChannelProxy.shouldHandle(channel)) {
                return sRemoteChannelProxy.getChannel(channel);
            }
        }
        return null;
    }


    /**
     * 初始化客户端，使用当前进程名作为Channel
     *
     * @param context
     */
    public static void initClient(Context context) {
        // The channel name comes from getCurProcessName; if it is empty, the method logs and
        // returns without listening for restarts or registering anything.
        String processName = null;
        if (TextUtils.isEmpty(processName)) {
            processName = ClassUtils.getCurProcessName(context);
            if (TextUtils.isEmpty(processName)) {
                ApiInvokeLog.logWarning(TAG, "serviceRegister processName == NULL");
                return;
            }
        }
        ChannelEntity channel = ChannelEntity.createLocalChannel(processName);
        initClient(context, channel);
    }

    /**
     * 初始化服务端
     *
     * @param context
     */
    public static void initService(Context context) {
        // An empty process name makes initServiceChannelMap treat this as the main process and
        // name the default channel after the package.
        initService(context, "");
    }

    /**
     * 注册服务端Channel, 局部自动注册Channel
     * @param context
     * @param channelEntity
     */
    public static void initServiceChannel(Context context, ChannelEntity channelEntity) {
        // The order is: create the proxy if absent, add the local creator so in-process calls
        // resolve, scan APIs and add the channel to ApiRouterManager, announce the component, then
        // register the subscribe stub. This path installs no restart listener and no global
        // subscribe notify.
        if (sRemoteChannelProxy == null) {
            registerRemoteIpcProxy(context);
        }
        registerLocalChannel(channelEntity);
        autoScanLocalApiServices(context, channelEntity);
        registerServiceComponent(context, channelEntity);
        registerSubscribeChannel(context, channelEntity.channelName);
    }

    /**
     * 初始化服务端，并监听服务重启后重新注册
     *
     * @param context
     */
    public static void initService(Context context, String processName) {
        // The scan runs first so that getRouterMap has entries for initServiceChannelMap to use
        // when no channel is declared.
        autoScanLocalApiServices(context);
        Map<String, ChannelEntity> entityMap =  ApiRouterManager.getChannelMap();
        initServiceChannelMap(context, entityMap, processName);
        serviceRegister(context, entityMap);
        ApiRouterManager.listRegisterChannel();
        // The lambda captures this context and map reference, so each start broadcast reruns the
        // private serviceRegister over that same map.
        OxygenBusServiceReceiver.listen(context, () -> serviceRegisterOnRestart(context, entityMap));
    }



    /**
     * 初始化服务端，自动将 ApiRouterManager 管理的服务注册为服务端
     *
     * @param context
     * @param entityMap
     */
    private static void initServiceChannelMap(Context context, Map<String, ChannelEntity> entityMap, String processName) {
        // Acts only when no channel exists yet. It then builds one default CommonApiChannel whose
        // services are all route map keys; a non-empty entityMap is left as it is. Example: route
        // keys A and B with an empty processName give a channel named after the package, with
        // services [A, B] and the current pid.
        Map<String, APIClassEntity> routeMap =  ApiRouterManager.getRouterMap();

        if (entityMap == null || entityMap.isEmpty()) {
            if (routeMap == null) {
                ApiInvokeLog.logInfo(TAG, "initService, empty Services ");
                return;
            }
            // Copies the route keys in the key set's iteration order into an array sized to the
            // map.
            final String[] serviceArray = new String[routeMap.size()];
            routeMap.keySet().toArray(serviceArray);
            String packageName = context.getPackageName();
            int pid = android.os.Process.myPid();
            // 自动注册默认Channel
            CommonApiChannel commonApiChannel;
            // Both null and the empty string mean the main process.
            if (processName == null || "".equals(processName)) {
                // 主进程 用包名
                commonApiChannel = new CommonApiChannel(packageName, pid, serviceArray);
            } else {
                // 其他 用进程名
                commonApiChannel = new CommonApiChannel(processName, packageName, pid, serviceArray);
            }
            ApiRouterManager.addNewChannel(commonApiChannel.toChannelEntity());
            ApiInvokeLog.logInfo(TAG, "initService, add commonChannel "
                    + commonApiChannel.channelName());
            return;
        }

    }


    /**
     * 为所有已登记的Channel注册ServiceComponent
     *
     * @param context
     */
    public static void serviceRegister(Context context) {
        Map<String, ChannelEntity> entityMap =  ApiRouterManager.getChannelMap();
        // Synchronizes on the map object, the same lock registerSubscribe takes, while iterating
        // it.
        synchronized (entityMap) {
            ApiInvokeLog.logInfo(TAG, "serviceRegister entityMap size " + entityMap.size());
            if (entityMap.size() > 0) {
                Set<Map.Entry<String, ChannelEntity>> entrySet = entityMap.entrySet();
                for (Map.Entry<String, ChannelEntity> entityEntry : entrySet) {
                    ChannelEntity entity = entityEntry.getValue();
                    registerServiceComponent(context, entity);
                }
            } else {
                // 没有Channel，则产生一个空的
                String processName = ClassUtils.getCurProcessName(context);
                if (TextUtils.isEmpty(processName)) {
                    ApiInvokeLog.logWarning(TAG, "serviceRegister processName == NULL");
                    return;
                }
                ChannelEntity channel = ChannelEntity.createLocalChannel(processName, new String[0]);
                registerServiceComponent(context, channel);
            }
        }
    }

    private static void serviceRegister(Context context, Map<String, ChannelEntity> entityMap) {
        // Always replaces the proxy, which drops the IPC channels cached by the previous one.
        registerRemoteIpcProxy(context);
        Set<Map.Entry<String, ChannelEntity>> entrySet = entityMap.entrySet();
        for (Map.Entry<String, ChannelEntity> entityEntry : entrySet) {
            ChannelEntity entity = entityEntry.getValue();
            registerServiceComponent(context, entity);
            registerSubscribeChannel(context, entity.channelName);
            // registerChannel also adds the local creator, re-adds the entity to ApiRouterManager,
            // scans or registers APIs and reinstalls the proxy for each entity.
            registerChannel(context, entity);
        }
        // Does nothing if a global subscribe notify is already set.
        registerRemoteSubscribe(context);
    }


    /**
     * Returns silently when the bus is not connected. The entity's package and class form the
     * ComponentName given to the bus for this channel, the returned boolean is ignored, and remote
     * failures are printed.
     */
    private static void registerServiceComponent(Context context, ChannelEntity entity) {
        IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
        if (bridge == null) {
            return;
        }
        try {
            ApiInvokeLog.logInfo(TAG, "registerServiceComponent \n " + entity);
            bridge.registerService(entity.channelName, entity.channelService,
                    new ComponentName(entity.packageName, entity.className));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }



    /**
     * false covers three cases alike: no bus, a remote failure, or a refusal by the bus.
     */
    public static boolean registerRemoteChannel(Context context, String channel, String[] api, ComponentName componentName) {
        try {
            IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
            if (bridge == null) {
                return false;
            }
            return bridge.registerService(channel, api, componentName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * A no-op when the bus is not connected; remote failures are printed.
     */
    public static void unRegisterChannel(Context context, String channel) {
        IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
        if (bridge == null) {
            return;
        }
        try {
            bridge.unRegisterService(channel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册动态的渠道
     *
     * @param context
     * @param entity
     */
    public static void registerChannel(Context context, ChannelEntity entity) {
        // A null array sends registerChannel down its package-scan branch.
        registerChannel(context, entity, null);
    }

    /**
     * 注册渠道Channel
     * @param context
     * @param entity
     * @param apiArray
     */
    public static void registerChannel(Context context, ChannelEntity entity, Class<IApiService>[] apiArray) {
        // 将Channel注入本进程
        registerLocalChannel(entity);
        // 添加到动态Channel中
        ApiRouterManager.addNewChannel(entity);
        // 注册订阅Channel和ServiceComponent
        registerSubscribeChannel(context, entity.channelName);
        // This and the subscribe registration above return silently without a bus, while the local
        // creator and the ApiRouterManager entry still take effect.
        registerServiceComponent(context, entity);
        // 动态注册Api
        if (apiArray != null && apiArray.length > 0) {
            // A non-empty array registers only those classes and skips the package scan; otherwise
            // the scan runs and adds the channel to ApiRouterManager again.
            registerApis(apiArray);
        } else {
            // 扫描对应的Api服务
            autoScanLocalApiServices(context, entity);
        }
        ApiRouterManager.listRegisterServer();
        // 注册远程
        registerRemoteIpcProxy(context);
        // The proxy is replaced on every call, while the global subscribe notify is installed only
        // once.
        registerRemoteSubscribe(context);
    }

    /**
     * 注册动态的渠道，只注册本进程可见
     * @param entity
     */
    private static void registerLocalChannel(ChannelEntity entity) {
        // 将Channel注入本进程
        ApiChannel.getInstance().addLocalChannelCreator(new ApiChannel.LocalChannelCreator(entity));
    }

    /**
     * Each class found is loaded and registered by Class; the channel is added to ApiRouterManager
     * only when the scan itself does not throw.
     */
    public static void autoScanLocalApiServices(Context context, ChannelEntity channelEntity) {
        try {
            final List<String> routerClasses = ClassUtils
                    .getFileNameByPackageName(context, MANAGER_PACKAGE);
            for (String name: routerClasses) {
                ApiInvokeLog.logInfo(TAG, "autoScanLocalApiServices found packageClass ==> " + name);
                registerApiServiceByChannel(name, channelEntity);
            }
            ApiRouterManager.addNewChannel(channelEntity);
        } catch (PackageManager.NameNotFoundException | IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按类名注册Api服务
     *
     * @param className
     * @param entity
     */
    private static void registerApiServiceByChannel(String className, ChannelEntity entity) {
        // A class that fails to load is printed and skipped, so the remaining classes are still
        // registered.
        try {
            ApiRouterManager.register(Class.forName(className));
            ApiInvokeLog.logInfo(TAG, "registerApi packageClass ==> " + className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public interface OnOxygenBusServiceRestartListener {

        /**
         * Called by OxygenBusServiceReceiver each time the start broadcast arrives.
         */
        void onOxygenBusServiceRestart();
    }

    /**
     * 监听服务启动的通知
     */
    public final static class OxygenBusServiceReceiver extends BroadcastReceiver {

        /**
         * onReceive checks the action again because the receiver instance is public and could
         * receive other intents.
         */
        private static final String ACTION_OXYGEN_BUS_SERVICE_START = "com.transsion.kolun.aiService.start";
        /**
         * A single instance, so every listener shares one list and registerReceiver always gets
         * the same object.
         */
        private static OxygenBusServiceReceiver sInstance;

        private List<OnOxygenBusServiceRestartListener> mCallback;

        private OxygenBusServiceReceiver() {
            mCallback = new ArrayList<>();
        }

        private void addOxygenBusServiceRestartListener(OnOxygenBusServiceRestartListener callback) {
            if (!mCallback.contains(callback)) {
                mCallback.add(callback);
            }
        }

        /**
         * Double-checked creation under the class lock.
         */
        private static OxygenBusServiceReceiver getInstance() {
            if (sInstance == null) {
                synchronized (OxygenBusServiceReceiver.class) {
                    if (sInstance == null) {
                        sInstance = new OxygenBusServiceReceiver();
                    }
                }
            }
            return sInstance;
        }

        /**
         * Adds the callback first, skipping duplicates by equals, then registers the receiver with
         * the given context. Both initClient and initService call this.
         */
        private static void listen(Context context, OnOxygenBusServiceRestartListener callback) {
            IntentFilter filter = new IntentFilter(ACTION_OXYGEN_BUS_SERVICE_START);
            OxygenBusServiceReceiver instance = getInstance();
            instance.addOxygenBusServiceRestartListener(callback);
            context.registerReceiver(instance, filter);
        }

        /**
         * Only edits the list; the receiver stays registered with its context.
         */
        private void removeOxygenBusServiceRestartListener(OnOxygenBusServiceRestartListener callback) {
            if (mCallback.contains(callback)) {
                mCallback.remove(callback);
            }
        }

        private static void unListen(OnOxygenBusServiceRestartListener callback) {
            OxygenBusServiceReceiver instance = getInstance();
            instance.removeOxygenBusServiceRestartListener(callback);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is copied under its lock and callbacks run on the copy. A callback that
            // leads to listen, such as initClientOnRestart reaching initClient, can therefore add
            // to the list without disturbing this loop.
            if (TextUtils.equals(ACTION_OXYGEN_BUS_SERVICE_START, intent.getAction())) {
                OnOxygenBusServiceRestartListener[] mBuffArray;
                synchronized (mCallback) {
                    mBuffArray = new OnOxygenBusServiceRestartListener[mCallback.size()];
                    mCallback.toArray(mBuffArray);
                }
                for (OnOxygenBusServiceRestartListener listener: mBuffArray) {
                    // Null entries in the snapshot are skipped.
                    if (listener != null) {
                        listener.onOxygenBusServiceRestart();
                    }
                }
            }
        }
    }


    /**
     * 注册远程Channel代理
     *
     * @param context
     */
    public synchronized static void registerRemoteIpcProxy(Context context) {
        // The new proxy starts with an empty cache, so later getChannel calls create fresh
        // KolunIPCChannel objects.
        ApiInvokeLog.logInfo(TAG, "registerRemoteIpcProxy ");
        // 添加进ChannelCreator里，使得能被替换
        if (sRemoteChannelProxy != null) {
            ApiChannel.getInstance().removeChannelCreator(sRemoteChannelProxy);
        }
        sRemoteChannelProxy = new RemoteIPCChannelProxy(context);
        ApiChannel.getInstance().addChannelCreator(sRemoteChannelProxy);
    }

    /**
     * 注册全局订阅变化通知
     *
     * @param context
     */
    public static void registerRemoteSubscribe(Context context) {
        // Once a notify is set, later calls keep it and its context. unRegisterSubscribe clears
        // it, which allows a new one to be installed.
        if (SubscribeManager.hasGlobalSubscribeNotify()) {
            return;
        }
        ApiInvokeLog.logInfo(TAG, "registerRemoteSubscribe");
        SubscribeManager.setGlobalSubscribeNotify(new DataCenterSubscribeChangeListener(context));
    }

    public static void registerSubscribe(Context context) {
        // Locks the channel map as serviceRegister does. An empty map registers one stub under "",
        // which registerSubscribeChannel turns into the process name.
        Map<String, ChannelEntity> entityMap =  ApiRouterManager.getChannelMap();
        synchronized (entityMap) {
            // 注册远程订阅
            registerRemoteSubscribe(context);
            if (entityMap.size() == 0) {
                registerSubscribeChannel(context, "");
            } else {
                Set<Map.Entry<String, ChannelEntity>> entrySet = entityMap.entrySet();
                for (Map.Entry<String, ChannelEntity> entityEntry : entrySet) {
                    ChannelEntity entity = entityEntry.getValue();
                    registerSubscribeChannel(context, entity.channelName);
                }
            }
        }
    }



    /**
     * 注册SubscribeChannel的远程代理
     * @param context
     * @param channelName
     */
    private static void registerSubscribeChannel(Context context, String channelName) {
        // Without a subscribe server, no stub is registered. An empty channel name is replaced by
        // the current process name as the subscribe name.
        ISubscribeBusServer iSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (iSubscribeBusServer == null) {
            return;
        }
        ApiInvokeLog.logInfo(TAG, "registerSubscribe " + channelName);
        String subscribeName = channelName;
        if (TextUtils.isEmpty(subscribeName)) {
            subscribeName = ClassUtils.getCurProcessName(context);
        }
        ApiPublisherConnection.getInstance().registerRemoteSubscribeStub(context, subscribeName);
    }

    public static void unRegisterSubscribe(Context context) {
        // Without a subscribe server, even the global notify stays set. Otherwise it is cleared
        // before the stubs are removed.
        ISubscribeBusServer iSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (iSubscribeBusServer == null) {
            return;
        }
        SubscribeManager.setGlobalSubscribeNotify(null);
        Map<String, ChannelEntity> entityMap =  ApiRouterManager.getChannelMap();
        // 注销远程订阅
        try {
            // An exception from one stub ends the loop, so channels after it are not unregistered;
            // the error is printed.
            if (entityMap.size() == 0) {
                ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, "");
            } else {
                Set<Map.Entry<String, ChannelEntity>> entrySet = entityMap.entrySet();
                for (Map.Entry<String, ChannelEntity> entityEntry : entrySet) {
                    ChannelEntity entity = entityEntry.getValue();
                    ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, entity.channelName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes one channel's stub; a missing subscribe server makes this a no-op.
     */
    public static void unRegisterSubscribe(Context context, String channel) {
        ISubscribeBusServer iSubscribeBusServer = OxygenBusService.getSubscribeServer(context);
        if (iSubscribeBusServer == null) {
            return;
        }
        try {
            ApiPublisherConnection.getInstance().unRegisterRemoteSubscribeStub(context, channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the bus registration and the subscribe stub; the local creator and the
     * ApiRouterManager entry remain.
     */
    public static void removeServiceChannel(Context context, ChannelEntity entity) {
        try {
            unRegisterChannel(context, entity.channelName);
            unRegisterSubscribe(context, entity.channelName);
        } catch (Exception e) {
            ApiInvokeLog.logInfo(TAG, "removeServiceChannel error " + e);
            e.printStackTrace();
        }
    }


    /**
     * 服务重启后重新初始化客户端
     *
     */
    private static void initClientOnRestart(ChannelEntity entity, Context context) {
        // With no bus yet, initClient is retried once after 500 ms. If it is still disconnected
        // then, initClient only listens again and no further timed retry comes from here. With a
        // bus present, initClient is posted without delay.
        ApiInvokeLog.logInfo(TAG, "initClient AppService started ==>>" + entity);
        IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
        if (bridge == null) {
            // 服务尚不可用，延迟后再初始化
            ClassUtils.postRunnable(() -> {
                reconnectClientInternal(context, entity);
            }, 500L);
        } else {
            ClassUtils.postRunnable(() -> {
                restartClientInternal(context, entity);
            });
        }
    }

    /**
     * 注册服务中断的监听
     *
     * @param context
     * @param entity
     */
    public static void initClient(Context context, ChannelEntity entity) {
        // Only the first call builds the callback, so restarts always reinitialize the context and
        // entity from that first call.
        if (S_CLIENT_RE_CONNECT == null) {
            S_CLIENT_RE_CONNECT = () -> initClientOnRestart(entity, context);
        }
        boolean isBind = OxygenBusService.isOxygenBusConnected(context);
        ApiInvokeLog.logInfo(TAG, "initClient start ==>>" + entity.channelName + " isBusConnected " + isBind);
        // Without a connection, the method only listens; registration waits for the start
        // broadcast to run initClientOnRestart.
        if (!isBind) {
            OxygenBusServiceReceiver.listen(context, S_CLIENT_RE_CONNECT);
            return;
        }
        OxygenBusServiceReceiver.listen(context, S_CLIENT_RE_CONNECT);
        // Unlike the service path, an existing proxy is kept, so its cached channels survive.
        if (sRemoteChannelProxy == null) {
            registerRemoteIpcProxy(context);
        }
        registerServiceComponent(context, entity);
        registerSubscribeChannel(context, entity.channelName);
        registerRemoteSubscribe(context);
        ApiInvokeLog.logInfo(TAG, "initClient end ==>>" + entity.channelName);
    }



    /**
     * Used after the delayed retry; it simply calls initClient.
     */
    private static void reconnectClientInternal(Context context, ChannelEntity entity) {
        initClient(context, entity);
    }

    /**
     * Used for the immediate restart; it simply calls initClient.
     */
    private static void restartClientInternal(Context context, ChannelEntity entity) {
        initClient(context, entity);
    }

    public static void reconnectClient(Context context, ChannelEntity entity) {
        reconnectClientInternal(context, entity);
    }

    public static void restartClient(Context context, ChannelEntity entity) {
        restartClientInternal(context, entity);
    }

    /**
     * 服务重启后重新注册服务
     */
    private static void serviceRegisterOnRestart(Context context, Map<String, ChannelEntity> entityMap) {
        // Reruns the full service registration over the map captured by initService.
        serviceRegister(context, entityMap);
    }

    /**
     * Init，初始化服务端
     *
     * @param context
     */
    public static void init(Context context) {
        // Same as initService with an empty process name, giving the main-process default channel.
        initService(context);
    }

    /**
     * 检测服务是否已连接
     *
     * @param context
     * @return
     */
    public static boolean isOxygenBusConnected(Context context) {
        // Connected here means the bus server handle is non-null; initClient instead asks
        // OxygenBusService.isOxygenBusConnected.
        boolean isBind = OxygenBusService.getOxygenBusServer(context) != null;
        return isBind;
    }

    /**
     * false when there is no bus, the remote call throws, or the channel is not registered.
     */
    public static boolean isChannelRegistered(Context context, String channelName) {
        try {
            IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(context);
            if (bridge == null) {
                return false;
            }
            return bridge.isChannelRegistered(channelName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty array is a no-op; each class is registered with
     * ApiRouterManager.registerApi.
     */
    public static void registerApis(Class<IApiService>[] array) {
        if (array == null || array.length == 0) {
            return;
        }
        for (Class<IApiService> clz: array) {
            ApiRouterManager.registerApi(clz);
            ApiInvokeLog.logInfo(TAG, "addDynamicChannel, registerApi " + clz);
        }
    }

    /**
     * Works only when ApiChannel resolves the channel to a LocalChannel. A remote or null result
     * logs an error and drops the service.
     */
    public static void registerDynamicApiService(String channel, String api, IApiService service) {
        InvokeChannel invokeChannel = ApiChannel.getInstance().getChannel(channel);
        if (!(invokeChannel instanceof LocalChannel)) {
            Log.e(TAG, "cannot register, not a local channel " + channel + " apiName " + api);
            return;
        }
        LocalChannel localChannel = (LocalChannel) invokeChannel;
        localChannel.getServiceManager().registerService(api, service);
    }

    /**
     * The same LocalChannel rule applies; otherwise a warning is logged and nothing is removed.
     */
    public static void unRegisterApiService(String channel, String api) {
        InvokeChannel invokeChannel = ApiChannel.getInstance().getChannel(channel);
        if (!(invokeChannel instanceof LocalChannel)) {
            ApiInvokeLog.logWarning(TAG, "cannot register, not a local channel " + channel + " apiName " + api);
            return;
        }
        LocalChannel localChannel = (LocalChannel) invokeChannel;
        localChannel.getServiceManager().unRegisterService(api);
    }

    /**
     * 产生Channel
     */
    public static class RemoteIPCChannelProxy implements ApiChannel.ChannelCreator {

        private Context mContext;

        /**
         * One KolunIPCChannel per channel name, kept for the life of this proxy.
         */
        private Map<String, KolunIPCChannel> remoteChannelMap = new ConcurrentHashMap<>();

        public RemoteIPCChannelProxy(Context context) {
            mContext = context;
        }

        /**
         * Returns "" rather than null when there is no bus, the bus returns null, or the lookup
         * throws.
         */
        @Override
        public String findServiceChannel(String api) {
            IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(mContext);
            if (bridge == null) {
                return "";
            }
            try {
                String channel = bridge.findChannel(api);
                return channel == null ? "" : channel;
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public synchronized InvokeChannel getChannel(String channel) {
            KolunIPCChannel ipcChannel = remoteChannelMap.get(channel);
            if (ipcChannel == null) {
                ipcChannel = new KolunIPCChannel(mContext, channel);
                remoteChannelMap.put(channel, ipcChannel);
            }
            if (ipcChannel.getApiInterface() == null) {
                if (ipcChannel.isConnected()) {
                    ipcChannel.disconnectChannel();
                }
                ipcChannel.connectChannel();
            }
            ApiInvokeLog.logInfo(TAG, "RemoteIPCChannelProxy, getChannel connectChannel " + channel);
            return ipcChannel;
        }

        @Override
        public boolean shouldHandle(String channel) {
            IOxygenBusServer bridge = OxygenBusService.getOxygenBusServer(mContext);
            if (bridge == null) {
                return false;
            }
            try {
                return bridge.isChannelRegistered(channel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
