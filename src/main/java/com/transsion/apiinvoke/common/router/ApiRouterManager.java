/*
 * Keeps process-wide tables of API routers and channels in static maps, filled by reflection on
 * loader classes and queried by name. register(Class) first calls the target's public static
 * loadApiRouters(Map) and then its loadApiChannels(Map), handing each the live map so the loader
 * adds entries directly. registerApi instead reads a RouterApi annotation from a single class.
 * Lookups such as getApiEntity, findChannel and isInService read the same maps, and the singleton
 * instance carries no state of its own because every member is static.
 */
package com.transsion.apiinvoke.common.router;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.annotation.RouterApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ApiRouterManager {
    private static final String REGISTER_MANAGER_METHOD = "loadApiRouters";
    private static final String REGISTER_CHANNEL_METHOD = "loadApiChannels";

    private static volatile ApiRouterManager instance;

    /**
     * Names of classes whose router loader has already run; it is checked first, so each class
     * fills routerMap at most once.
     */
    private static List<String> registerList = new ArrayList<>();

    /**
     * Both maps are shared by every caller; registration writes lock the map object itself, and
     * getChannelMap and getRouterMap hand out these same objects.
     */
    private static Map<String, ChannelEntity> channelMap = new HashMap<>();
    private static Map<String, APIClassEntity> routerMap = new HashMap<>();

    private ApiRouterManager() {

    }

    /**
     * Double-checked lazy creation; volatile on instance makes the fully built object visible to
     * other threads.
     */
    public static ApiRouterManager getInstance() {
        if (instance == null) {
            synchronized (ApiRouterManager.class) {
                if (instance == null) {
                    instance = new ApiRouterManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any channel already stored under the same key.
     */
    public static void addLocalChannel(String key, String[] channelServer) {
        ChannelEntity channelEntity = ChannelEntity.createLocalChannel(key, channelServer);
        channelMap.put(key, channelEntity);
    }

    /**
     * Keyed by the entity's channelName, so that field must be set before the call.
     */
    public static void addNewChannel(ChannelEntity channelEntity) {
        channelMap.put(channelEntity.channelName, channelEntity);
    }

    public static APIClassEntity getApiEntity(String apiName) {
        APIClassEntity pass = routerMap.get(apiName);
        return pass;
    }

    /**
     * Returns the first channel whose service list contains apiName, skipping entries with no
     * list, or null when none matches. HashMap order is unspecified, so when two channels list the
     * same API, which one is returned is not fixed.
     */
    public static ChannelEntity findChannel(String apiName) {
        synchronized (channelMap) {
            for (Map.Entry<String, ChannelEntity> entry : channelMap.entrySet()) {
                ChannelEntity value = entry.getValue();
                if (value == null || value.channelService == null || value.channelService.length == 0) {
                    continue;
                }
                for (String s : value.channelService) {
                    if (s.equals(apiName)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    public static void listRegisterServer() {
        for (Map.Entry<String, APIClassEntity> entry : routerMap.entrySet()) {
            ApiInvokeLog.logInfo("ApiRouterManager", "api ==>>  key " + entry.getKey() + " entity : " + entry);
        }
    }

    public static void listRegisterChannel() {
        for (Map.Entry<String, ChannelEntity> entry : channelMap.entrySet()) {
            ApiInvokeLog.logInfo("ApiRouterManager", "channel  ==>>  channel " + entry.getKey() + " entity : " + entry);
        }
    }

    public static ChannelEntity getChannel(String channelName) {
        return channelMap.get(channelName);
    }

    public static Map<String, ChannelEntity> getChannelMap() {
        return channelMap;
    }

    public static Map<String, APIClassEntity> getRouterMap() {
        return routerMap;
    }

    /**
     * True once any registration path stored an entity under this name.
     */
    public static boolean isInService(String apiName) {
        return routerMap.containsKey(apiName);
    }

    /**
     * Loads the class by name and registers its routers and channels.
     *
     * @param className only target class name
     */
    public static void register(String className) {
        try {
            // Class.forName also initializes the class; a missing class is only printed, leaving
            // both maps unchanged.
            Class aClass = Class.forName(className);
            register(aClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the class by name with the given class loader and registers its routers and channels.
     *
     * @param className   only target class name
     * @param classLoader user  classLoader
     */
    public static void register(String className, ClassLoader classLoader) {
        try {
            Class aClass = Class.forName(className, true, classLoader);
            register(aClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the routers and channels declared by the class.
     *
     * @param target class
     */
    public static void register(Class target) {
        // Routers load before channels; each step catches its own reflection errors, so a class
        // lacking loadApiRouters still gets its channels loaded.
        registerApiRouter(target);
        registerChannel(target);
    }

    public static void registerApi(Class target) {
        RouterApi[] annotations = (RouterApi[]) target.getAnnotationsByType(RouterApi.class);
        if (annotations == null || annotations.length == 0) {
            return;
        }
        // Only the first annotation is used; a later class with the same apiName replaces the
        // earlier entry.
        RouterApi api = annotations[0];
        APIClassEntity apiClassEntity = APIClassEntity.createLocalServer(api.packageName(), api.apiName(), target, api.constructorType(), api.livingTime());
        synchronized (routerMap) {
            routerMap.put(apiClassEntity.apiName, apiClassEntity);
        }
    }

    private static void registerApiRouter(Class target) {
        synchronized (routerMap) {
            if (target != null) {
                try {
                    // The name is recorded before the reflective call, so a class whose loader
                    // throws is not run again on later calls.
                    if (registerList.contains(target.getName())) {
                        return;
                    }
                    registerList.add(target.getName());
                    // getMethod finds only public methods, and invoking with a null receiver
                    // requires the method to be static.
                    Method method = target.getMethod(REGISTER_MANAGER_METHOD, new Class[]{Map.class});
                    method.invoke(null, new Object[]{routerMap});
                } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Logged whether or not the loader succeeded.
                ApiInvokeLog.logInfo("ApiRouterManager", "init success ");
            }
        }
    }

    private static void registerChannel(Class target) {
        synchronized (channelMap) {
            if (target != null) {
                try {
                    // There is no registerList check here, so registering a class again reruns its
                    // channel loader; entries under the same keys are overwritten.
                    Method method = target.getMethod(REGISTER_CHANNEL_METHOD, new Class[]{Map.class});
                    method.invoke(null, new Object[]{channelMap});
                } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                    e.printStackTrace();
                }
                ApiInvokeLog.logInfo("ApiRouterManager", "init success ");
            }

        }
    }

}
