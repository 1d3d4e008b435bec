/*
 * Keeps a cross-process registry of publisher managers, one APIPublisher binder per channel,
 * together with a subscribe center that counts subscriptions per Publisher. GLOBAL_SUBSCRIBE maps
 * a channel to its manager. GLOBAL_SUBSCRIBE_CHANNEL maps a manager's channel to the su strings
 * linked to it by findSubscribe or registerSubscribeManager. The center fans published data out to
 * every manager except those tied to the publisher's channel, and tracks per-channel and total
 * subscriber counts, telling manager observers when a total changes. When a manager registers, the
 * subscriptions it already holds are parsed from JSON and replayed into the center. All state is
 * static and shared by the singleton.
 */
package com.transsion.kolun.oxygenbus.impl;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.ipc.APIPublisher;
import com.transsion.apiinvoke.ipc.APISubscribeCenter;
import com.transsion.apiinvoke.ipc.ParcelPublishData;
import com.transsion.apiinvoke.ipc.ParcelPublisher;
import com.transsion.apiinvoke.ipc.SubscribeStateChangeObserver;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeHostInfo;
import com.transsion.kolun.oxygenbus.ISubscribeBusServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeBusServerImpl extends ISubscribeBusServer.Stub {

    private static final String TAG = "SubscribeBusServerImpl";
    private Context appContext;
    private static volatile SubscribeBusServerImpl instance;
    /**
     * A single static center, returned by getSubscribeCenter and fed by refreshLocalSubscribeInfo
     * when a manager registers.
     */
    private static final APISubscribeCenterProxy sApiSubscribeCenter = new APISubscribeCenterProxy();
    /**
     * One manager per channel; a later registration for the same channel replaces the earlier one.
     */
    private static final Map<String, APIPublisher> GLOBAL_SUBSCRIBE = new ConcurrentHashMap<>(8);
    /**
     * Key是注册了APIPublisher的通道，value是通过该通道订阅的其他通道
     */
    private static final Map<String, Set<String>> GLOBAL_SUBSCRIBE_CHANNEL = new ConcurrentHashMap<>();

    private SubscribeBusServerImpl(Context context) {
        this.appContext = context;
    }

    public static SubscribeBusServerImpl get(Context context) {
        if (instance == null) {
            synchronized (SubscribeBusServerImpl.class) {
                if (instance == null) {
                    instance = new SubscribeBusServerImpl(context);
                }
            }
        }
        return instance;
    }

    public static final class APISubscribeCenterProxy extends APISubscribeCenter.Stub {
        /**
         * Key comes from createSubscribeNameKey, and the value is the last absolute count reported
         * for that publisher on that channel.
         */
        private volatile Map<String, Integer> channelSubscribeMap;
        /**
         * Total count per Publisher across all channels, kept in step with channelSubscribeMap by
         * calcCurrentCount.
         */
        private volatile Map<Publisher, Integer> publishMap;

        private APISubscribeCenterProxy() {
            this.channelSubscribeMap = new ConcurrentHashMap<>(16);
            this.publishMap = new ConcurrentHashMap<>(16);
        }

        @Override
        public void onPublishData(ParcelPublishData parcelData) throws RemoteException {
            // Every registered manager gets the data unless isPublishToLocalProcess ties it to the
            // publisher's own channel. Each delivery is wrapped in its own try, so one failing
            // manager does not stop the rest. The log line runs whether or not the data was sent.
            String publishChannel = parcelData.getPublishData().getPublisher().getChannel();
            try {
                Set<Map.Entry<String, APIPublisher>> globalChannels = GLOBAL_SUBSCRIBE.entrySet();
                for (Map.Entry<String, APIPublisher> entry : globalChannels) {
                    APIPublisher publisher = entry.getValue();
                    if (publisher == null) {
                        Log.e(TAG, "onPublishData, channel not registered");
                        return;
                    }
                    //不向发布方自身所在的通道回发
                    if (!isPublishToLocalProcess(entry.getKey(), publishChannel)) {
                        try {
                            publisher.onPublishData(parcelData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e(TAG, "onPublishData, form " + publishChannel + " to " + entry.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The incoming count is the absolute count on this channel, not a delta. New total = old
         * total − old channel count + new count, floored at 0. Example: channel had 2, total was
         * 5, target 3 gives 5 − 2 + 3 = 6; target 0 with channel 2 and total 2 gives 0. When the
         * target equals the channel's count, the total is returned as max(total, target): a total
         * never recorded (0) with target 2 gives 2.
         */
        private int calcCurrentCount(Publisher publisher, String channel, int targetCount) {
            synchronized (channelSubscribeMap) {
                int currentSubscribe = getChannelSubscribe(publisher, channel);//当前渠道上原有的该订阅的个数
                int originTotalCount = getPublisherCount(publisher);//所有渠道上原有的该订阅的个数
                //当前已有订阅个数 == 本次订阅个数，说明，当前订阅方之前的渠道已有订阅，但是当前并不需要处理该订阅。
                if (targetCount == currentSubscribe) {
                    return Math.max(originTotalCount, targetCount);
                }
                //targetCount > currentSubscribe，说明：该渠道没有该订阅，需要增加订阅个数
                //targetCount < currentSubscribe，说明：该渠道有该订阅，需要删除申明的订阅个数
                int retCount = originTotalCount - currentSubscribe + targetCount;
                return retCount < 0 ? 0 : retCount;//订阅个数不能小于0
            }
        }

        /**
         * A key that has never been seen counts as 0.
         */
        private int getChannelSubscribe(Publisher publisher, String channel) {
            Integer count = channelSubscribeMap.get(createSubscribeNameKey(publisher, channel));
            return count == null ? 0 : count.intValue();
        }

        private int getPublisherCount(Publisher publisher) {
            Integer count = publishMap.get(publisher);
            return count == null ? 0 : count.intValue();
        }

        @Override
        public void onSubscribe(ParcelPublisher parcelPublisher, String channel, int subscribeCount) throws RemoteException {
            Publisher publisher = parcelPublisher.getPublisher();
            synchronized (publishMap) {
                int count = calcCurrentCount(publisher, channel, subscribeCount);
                ApiInvokeLog.logInfo(TAG, "onSubscribe publish " + publisher + " count " + count);
                publishMap.put(publisher, count);
                channelSubscribeMap.put(createSubscribeNameKey(publisher, channel), subscribeCount);
                notifyObserverChange(parcelPublisher, publisher, count);
            }
        }

        @Override
        public void onUnSubscribe(ParcelPublisher parcelPublisher, String channel, int subscribeCount) throws RemoteException {
            Publisher publisher = parcelPublisher.getPublisher();
            synchronized (publishMap) {
                int count = calcCurrentCount(publisher, channel, subscribeCount);
                ApiInvokeLog.logInfo(TAG, "onUnSubscribe publish " + publisher + " count " + count);
                publishMap.put(publisher, count);
                channelSubscribeMap.put(createSubscribeNameKey(publisher, channel), subscribeCount);
                notifyObserverChange(parcelPublisher, publisher, count);
            }
        }

        /**
         * Nothing is done when the publisher has no host. Observers are first sought among
         * managers linked to the publisher's channel. If there are none, the manager registered
         * under host.channel is used instead. Returns true only on that fallback path.
         */
        private boolean notifyObserverChange(ParcelPublisher parcelPublisher, Publisher publisher, int count) {
            try {
                Publisher.Host host = publisher.host;
                if (host == null) {
                    return false;
                }
                List<APIPublisher> publisherList = findAPIPublisherByChannel(publisher.getChannel());
                if (publisherList == null || publisherList.size() == 0) {
                    APIPublisher apiPublisher = GLOBAL_SUBSCRIBE.get(host.channel);
                    if (apiPublisher == null) {
                        return false;
                    }
                    SubscribeStateChangeObserver observer = apiPublisher.getSubscribeStateChangeObserver();
                    if (observer != null) {
                        observer.onSubscribeChange(parcelPublisher, count);
                    }
                    return true;
                }
                for (APIPublisher publisherTemp : publisherList) {
                    SubscribeStateChangeObserver observer = publisherTemp.getSubscribeStateChangeObserver();
                    if (observer != null) {
                        observer.onSubscribeChange(parcelPublisher, count);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * First argument is a manager's channel key, second is the publisher's channel. True when
         * they are equal or when the publisher's channel is in the su set linked to that manager's
         * channel.
         */
        private static boolean isPublishToLocalProcess(String publisherChannel, String latestChanel) {
            if (TextUtils.equals(publisherChannel, latestChanel)) {
                return true;
            }
            synchronized (GLOBAL_SUBSCRIBE_CHANNEL) {
                Set<String> resultSet = GLOBAL_SUBSCRIBE_CHANNEL.get(publisherChannel);
                if (resultSet == null) {
                    return false;
                }
                return resultSet.contains(latestChanel);
            }
        }

        @Override
        public int countSubscribe(ParcelPublisher parcelPublisher) {
            if (parcelPublisher == null) {
                return 0;
            }
            Publisher publisher = parcelPublisher.getPublisher();
            return getPublisherCount(publisher);
        }
    }

    /**
     * publisher.host must be non-null here. Example: channel "p1", a host whose string form is
     * "h", and matcher "m" give "p1->h->m".
     */
    private static String createSubscribeNameKey(Publisher publisher, String channel) {
        StringBuilder builder = new StringBuilder();
        builder.append(channel).append("->").append(publisher.host.toString()).append("->").append(publisher.matcher);
        return builder.toString();
    }

    @Override
    public APIPublisher findSubscribe(String targetChannel, String su) throws RemoteException {
        Log.i(TAG, "findSubscribe process " + targetChannel + ":" + su);
        APIPublisher publisher = GLOBAL_SUBSCRIBE.get(targetChannel);
        if (publisher != null && (!TextUtils.isEmpty(su))) {
            //某个su订阅了targetChannel的消息，则建立targetChannel->su的关系映射
            putChannel(targetChannel, su);
        }
        return publisher;
    }

    @Override
    public int findSubscribeTypeCount(String targetChannel, String host, String publisherMatcher) throws RemoteException {
        int count = 0;
        Collection<APIPublisher> publisherList = GLOBAL_SUBSCRIBE.values();
        for (APIPublisher publisher : publisherList) {
            try {
                count += publisher.findLocalSubscribeTypeCount(targetChannel, host, publisherMatcher);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Returns a snapshot of the registered manager channels, or an empty array when none are
     * registered.
     */
    @Override
    public String[] getAllPublishInfo() {
        if (GLOBAL_SUBSCRIBE.size() == 0) {
            return new String[0];
        }
        Set<String> keys = GLOBAL_SUBSCRIBE.keySet();
        return keys.toArray(new String[keys.size()]);
    }

    @Override
    public void registerSubscribeManager(final String channel, final String su, APIPublisher manager) throws RemoteException {
        synchronized (GLOBAL_SUBSCRIBE) {
            // linkToDeath throws RemoteException if the binder is already dead, and that happens
            // before anything is stored. The death recipient removes only the manager entry and
            // leaves the su links in place.
            manager.asBinder().linkToDeath(() -> {
                GLOBAL_SUBSCRIBE.remove(channel);
                ApiInvokeLog.logWarning(TAG, "registerSubscribeManager linkToDeath " + channel + ":" + su);
            }, 0);
            GLOBAL_SUBSCRIBE.put(channel, manager);
            putChannel(channel, su);
            try {
                // Parse or remote errors are only logged, and the registration stays in place.
                refreshLocalSubscribeInfo(manager, su);
            } catch (JSONException | RemoteException e) {
                ApiInvokeLog.logWarning(TAG, "registerSubscribeManager refreshLocalSubscribeInfo error");
            }
            ApiInvokeLog.logInfo(TAG, "registerSubscribeManager process " + channel + ":" + su);
        }
    }

    @Override
    public void unRegisterSubscribeManager(String channel, String su) throws RemoteException {
        // The su link is removed as well; the channel's set stays mapped even when it becomes
        // empty.
        GLOBAL_SUBSCRIBE.remove(channel);
        removeChannel(channel, su);
        Log.i(TAG, "unRegisterSubscribeManager process " + channel + ":" + su);
    }

    /**
     * Each host/type pair with a non-zero count becomes an onSubscribe call whose channel is
     * currentPid (the su passed at registration), so counts held before registering reach the
     * center.
     */
    private void refreshLocalSubscribeInfo(APIPublisher currentPublisher, final String currentPid) throws JSONException, RemoteException {
        if (currentPublisher == null) {
            return;
        }
        List<SubscribeHostInfo> subscribeHostInfoList = parseSubscribeHostInfoList(currentPublisher.getLocalSubscribeTypes());
        for (SubscribeHostInfo subscribeHostInfo : subscribeHostInfoList) {
            List<SubscribeHostInfo.SubscribeTypeCount> typeCountList = subscribeHostInfo.getSubscribeTypes();
            if (typeCountList == null || typeCountList.isEmpty()) {
                continue;
            }
            for (SubscribeHostInfo.SubscribeTypeCount subscribeTypeCount : typeCountList) {
                if (subscribeTypeCount.subscribeCount == 0) {
                    continue;
                }
                Publisher publisher = Publisher.create(subscribeHostInfo.getHost(), subscribeTypeCount.type);
                ParcelPublisher parcelPublisher = new ParcelPublisher(publisher);
                sApiSubscribeCenter.onSubscribe(parcelPublisher, currentPid, subscribeTypeCount.subscribeCount);
            }
        }
    }

    /**
     * Each item must be a JSON object with "host" and a "typeCounts" array of {type,
     * subscribeCount}. Items lacking either key are dropped, and one malformed item throws
     * JSONException, which aborts the whole list. Example:
     * {"host":"h","typeCounts":[{"type":"t","subscribeCount":2}]} gives one info holding one count
     * of 2.
     */
    private List<SubscribeHostInfo> parseSubscribeHostInfoList(String[] items) throws JSONException {
        List<SubscribeHostInfo> result = new ArrayList<SubscribeHostInfo>();
        if (items != null && items.length != 0) {
            for (String infoStr : items) {
                JSONObject jsonObject = new JSONObject(infoStr);
                ApiInvokeLog.logInfo(TAG, "parseSubscribeHostInfoList infoStr " + infoStr);
                if (!jsonObject.has("host")) {
                    continue;
                }
                SubscribeHostInfo subscribeHostInfo = new SubscribeHostInfo();
                String host = jsonObject.getString("host");
                subscribeHostInfo.setHost(new Publisher.Host(host));
                if (jsonObject.has("typeCounts")) {
                    JSONArray typeCounts = jsonObject.getJSONArray("typeCounts");
                    int typeCountLen = typeCounts == null ? 0 : typeCounts.length();
                    List<SubscribeHostInfo.SubscribeTypeCount> typeCountList = new ArrayList<SubscribeHostInfo.SubscribeTypeCount>();
                    for (int index = 0; index < typeCountLen; index++) {
                        JSONObject typeCount = typeCounts.getJSONObject(index);
                        String type = typeCount.getString("type");
                        int subscribeCount = typeCount.getInt("subscribeCount");
                        SubscribeHostInfo.SubscribeTypeCount subscribeTypeCount = new SubscribeHostInfo.SubscribeTypeCount(type, subscribeCount);
                        typeCountList.add(subscribeTypeCount);
                    }
                    subscribeHostInfo.setSubscribeTypes(typeCountList);
                    result.add(subscribeHostInfo);
                }
            }
        }
        return result;
    }

    @Override
    public APISubscribeCenter getSubscribeCenter() throws RemoteException {
        return sApiSubscribeCenter;
    }

    /**
     * The set is created on first use; a duplicate su leaves the set unchanged.
     */
    private void putChannel(String targetChannel, String su) {
        //某个su订阅了targetChannel的消息，则建立targetChannel->su的关系映射
        synchronized (GLOBAL_SUBSCRIBE_CHANNEL) {
            Set<String> result = GLOBAL_SUBSCRIBE_CHANNEL.get(targetChannel);
            if (result == null) {
                result = new HashSet<>();
                result.add(su);
                GLOBAL_SUBSCRIBE_CHANNEL.put(targetChannel, result);
            } else {
                result.add(su);
            }
        }
    }

    /**
     * Removes only su; the key stays mapped even if its set is left empty.
     */
    private void removeChannel(String targetChannel, String su) {
        synchronized (GLOBAL_SUBSCRIBE_CHANNEL) {
            Set<String> result = GLOBAL_SUBSCRIBE_CHANNEL.get(targetChannel);
            if (result != null && result.size() != 0) {
                result.remove(su);
            }
        }
    }

    /**
     * Takes the first key whose su set contains channel, so at most one manager is returned even
     * if several keys match, and map iteration order decides which one. Returns an empty list when
     * no key matches or that key has no manager.
     */
    private static List<APIPublisher> findAPIPublisherByChannel(String channel) {
        String key = "";
        List<APIPublisher> result = new ArrayList<>();
        synchronized (GLOBAL_SUBSCRIBE_CHANNEL) {
            Set<Map.Entry<String, Set<String>>> channelSet = GLOBAL_SUBSCRIBE_CHANNEL.entrySet();
            for (Map.Entry<String, Set<String>> entry : channelSet) {
                Set<String> channels = entry.getValue();
                if (channels.contains(channel)) {
                    key = entry.getKey();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(key)) {
            return result;
        }
        APIPublisher publisher = GLOBAL_SUBSCRIBE.get(key);
        if (publisher != null) {
            result.add(publisher);
        }
        return result;
    }
}
