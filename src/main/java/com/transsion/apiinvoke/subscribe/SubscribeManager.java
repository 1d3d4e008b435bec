/*
 * Keeps a registry of subscriber callbacks per Host, grouped by matcher string. There is one
 * manager per Host in instanceMap, plus a separate default manager. addSubscribe and
 * removeSubscribe change mSubscriberMap and report the new count, first to the static global
 * listener and then to the change listeners registered under that matcher. publishData copies the
 * subscriber map and calls each callback stored under the publisher's exact matcher.
 * onSubscribeCountChange forwards counts to the count listeners registered under the same matcher.
 * The static refresh and snapshot methods walk every manager in instanceMap while holding the
 * class lock.
 */
package com.transsion.apiinvoke.subscribe;


import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SubscribeManager implements ApiPublisher, OnSubscribeCuntChangeListener {
    private static final String TAG = "SubscribeManager";
    /**
     * Built directly rather than through getInstance, so it is absent from instanceMap and skipped
     * by refreshSubscribeCount and getAllSubscribeHostInfo.
     */
    private static volatile SubscribeManager mDefault = null;
    private static volatile Map<Publisher.Host, SubscribeManager> instanceMap = new ConcurrentHashMap();
    /**
     * A single listener shared by all managers. The last call to setGlobalSubscribeNotify wins,
     * and null turns global notifications off.
     */
    private static SubscribeCenterCountChangeListener sGlobalSubscribeNotify = null;
    private Publisher.Host mPublisherHost;
    private final Map<String, List<OnSubscribeChangeListener>> mSubscribeChangeMap;
    private final Map<String, List<OnSubscribeCuntChangeListener>> mSubscribeCuntChangeMap;
    /**
     * Maps a matcher to its callbacks. Lists are created on first subscribe and never removed, so
     * emptied matchers stay as keys.
     */
    private final Map<String, List<SubscribeCallback>> mSubscriberMap;

    public interface SubscribeCenterCountChangeListener extends OnSubscribeChangeListener {
        void refreshSubscribeCenter(Publisher.Host host, String matcher);
    }


    public static synchronized void setGlobalSubscribeNotify(SubscribeCenterCountChangeListener subscribeCenterCountChangeListener) {
        synchronized (SubscribeManager.class) {
            sGlobalSubscribeNotify = subscribeCenterCountChangeListener;
        }
    }

    public static synchronized boolean hasGlobalSubscribeNotify() {
        boolean hasNotify;
        synchronized (SubscribeManager.class) {
            hasNotify = sGlobalSubscribeNotify != null;
        }
        return hasNotify;
    }

    public static SubscribeManager getDefault() {
        if (mDefault == null) {
            synchronized (SubscribeManager.class) {
                if (mDefault == null) {
                    mDefault = new SubscribeManager(Publisher.DEFAULT);
                }
            }
        }
        return mDefault;
    }

    public static SubscribeManager getInstance(String channel, String apiName) {
        return getInstance(new Publisher.Host(channel, apiName));
    }

    /**
     * Holding the instanceMap lock means two threads asking for equal hosts share one manager.
     * Equality comes from Host's channel and apiName.
     */
    public static SubscribeManager getInstance(Publisher.Host host) {
        SubscribeManager subscribeManager;
        synchronized (instanceMap) {
            subscribeManager = instanceMap.get(host);
            if (subscribeManager == null) {
                subscribeManager = new SubscribeManager(host);
                instanceMap.put(host, subscribeManager);
            }
        }
        return subscribeManager;
    }

    private SubscribeManager(Publisher.Host host) {
        this.mSubscribeChangeMap = new ConcurrentHashMap();
        this.mSubscriberMap = new ConcurrentHashMap();
        this.mSubscribeCuntChangeMap = new ConcurrentHashMap();
        this.mPublisherHost = host;
    }

    /**
     * "*" sums every list, so lists of sizes 2 and 3 give 5. Any other matcher counts only its own
     * list, and an unknown matcher gives 0.
     */
    public synchronized int countLocalSubscribe(String matcher) {
        int i = 0;
        if (Publisher.MATCH_ALL.equals(matcher)) {
            for (Map.Entry<String, List<SubscribeCallback>> entry : this.mSubscriberMap.entrySet()) {
                List<SubscribeCallback> value = entry.getValue();
                i += value != null ? value.size() : 0;
            }
            return i;
        }
        List<SubscribeCallback> list = this.mSubscriberMap.get(matcher);
        if (list != null) {
            i = list.size();
        }
        return i;
    }

    /**
     * Each matcher gets a CopyOnWriteArrayList, so notification loops can iterate while listeners
     * are added or removed. Listeners that are equal to one already stored are ignored.
     */
    public synchronized void addOnSubscribeChangeListener(String matcher, OnSubscribeChangeListener onSubscribeChangeListener) {
        List<OnSubscribeChangeListener> list = this.mSubscribeChangeMap.get(matcher);
        if (list == null) {
            CopyOnWriteArrayList arrayList = new CopyOnWriteArrayList();
            arrayList.add(onSubscribeChangeListener);
            this.mSubscribeChangeMap.put(matcher, arrayList);
        } else if (!list.contains(onSubscribeChangeListener)) {
            list.add(onSubscribeChangeListener);
        }
    }

    public synchronized void removeOnSubscribeChangeListener(String matcher, OnSubscribeChangeListener onSubscribeChangeListener) {
        List<OnSubscribeChangeListener> list = this.mSubscribeChangeMap.get(matcher);
        if (list != null) {
            list.remove(onSubscribeChangeListener);
        }
    }

    public void clearSubscribeChangeListener() {
        this.mSubscribeChangeMap.clear();
    }

    /**
     * The global listener is asked to refresh this matcher only when the listener was actually
     * added. A duplicate registration triggers nothing.
     */
    public synchronized void addOnSubscribeCuntChangeListener(String matcher, OnSubscribeCuntChangeListener onSubscribeCuntChangeListener) {
        List<OnSubscribeCuntChangeListener> list = this.mSubscribeCuntChangeMap.get(matcher);
        if (list == null) {
            CopyOnWriteArrayList arrayList = new CopyOnWriteArrayList();
            arrayList.add(onSubscribeCuntChangeListener);
            this.mSubscribeCuntChangeMap.put(matcher, arrayList);
            shouldNotifyCountChange(matcher);
        } else if (!list.contains(onSubscribeCuntChangeListener)) {
            list.add(onSubscribeCuntChangeListener);
            shouldNotifyCountChange(matcher);
        }
    }

    public void removeOnSubscribeCuntChangeListener(String matcher, OnSubscribeCuntChangeListener onSubscribeCuntChangeListener) {
        List<OnSubscribeCuntChangeListener> list = this.mSubscribeCuntChangeMap.get(matcher);
        if (list != null) {
            list.remove(onSubscribeCuntChangeListener);
        }
    }

    public void clearSubscribeCuntChangeListener() {
        this.mSubscribeCuntChangeMap.clear();
    }

    private void shouldNotifyCountChange(String matcher) {
        SubscribeCenterCountChangeListener globalListener = sGlobalSubscribeNotify;
        if (globalListener != null) {
            globalListener.refreshSubscribeCenter(this.mPublisherHost, matcher);
        }
    }

    /**
     * The global listener is told first and then local listeners. count is the number of
     * subscribers left under the matcher.
     */
    private void notifyUnSubscribe(Publisher publisher, int count) {
        OnSubscribeChangeListener globalListener = sGlobalSubscribeNotify;
        if (globalListener != null) {
            globalListener.onUnSubscribe(publisher, count);
        }
        synchronized (this.mSubscribeChangeMap) {
            List<OnSubscribeChangeListener> list = this.mSubscribeChangeMap.get(publisher.matcher);
            if (list != null && list.size() != 0) {
                for (OnSubscribeChangeListener listener : list) {
                    listener.onUnSubscribe(publisher, count);
                }
            }
        }
    }

    private void notifySubscribe(String matcher) {
        // The count is read while holding the subscriber map lock, and a matcher with no list
        // reports 0.
        synchronized (this.mSubscriberMap) {
            List<SubscribeCallback> list = this.mSubscriberMap.get(matcher);
            notifySubscribe(Publisher.create(this.mPublisherHost, matcher), list != null ? list.size() : 0);
        }
    }

    private void notifySubscribe(Publisher publisher, int count) {
        OnSubscribeChangeListener globalListener = sGlobalSubscribeNotify;
        if (globalListener != null) {
            globalListener.onSubscribe(publisher, count);
        }
        synchronized (this.mSubscribeChangeMap) {
            List<OnSubscribeChangeListener> list = this.mSubscribeChangeMap.get(publisher.matcher);
            if (list != null && list.size() != 0) {
                for (OnSubscribeChangeListener listener : list) {
                    listener.onSubscribe(publisher, count);
                }
            }
        }
    }

    /**
     * Re-announces the current count of every matcher on every manager in instanceMap. It returns
     * at once without a global listener, so local listeners get no refresh in that case either.
     */
    public static synchronized void refreshSubscribeCount() {
        synchronized (SubscribeManager.class) {
            if (sGlobalSubscribeNotify == null) {
                return;
            }
            for (SubscribeManager subscribeManager : instanceMap.values()) {
                if (subscribeManager.mSubscriberMap.size() == 0) {
                    continue;
                }
                for (String matcher : subscribeManager.mSubscriberMap.keySet()) {
                    subscribeManager.notifySubscribe(matcher);
                }
            }
        }
    }

    /**
     * Hosts whose managers have no subscribers still appear, with an empty count list. getInstance
     * here finds the existing manager because each host comes from the map's own keys.
     */
    public static synchronized List<SubscribeHostInfo> getAllSubscribeHostInfo() {
        ArrayList arrayList;
        synchronized (SubscribeManager.class) {
            arrayList = new ArrayList();
            Iterator<Publisher.Host> it = instanceMap.keySet().iterator();
            while (it.hasNext()) {
                Publisher.Host host = it.next();
                Map<String, List<SubscribeCallback>> map = getInstance(host).mSubscriberMap;
                ArrayList arrayList2 = new ArrayList();
                for (Map.Entry<String, List<SubscribeCallback>> entry : map.entrySet()) {
                    // Lists are never removed, so a matcher whose subscribers have all left is
                    // reported with a count of 0.
                    arrayList2.add(new SubscribeHostInfo.SubscribeTypeCount(entry.getKey(), entry.getValue().size()));
                }
                arrayList.add(new SubscribeHostInfo(host, arrayList2));
            }
        }
        return arrayList;
    }

    /**
     * Listeners are notified even when the callback was already present and the count did not
     * change. They run while the subscriber map lock is held.
     */
    public void addSubscribe(String matcher, SubscribeCallback subscribeCallback) {
        synchronized (this.mSubscriberMap) {
            List list = this.mSubscriberMap.get(matcher);
            if (list == null) {
                CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
                list = copyOnWriteArrayList;
                copyOnWriteArrayList.add(subscribeCallback);
                this.mSubscriberMap.put(matcher, list);
            } else if (!list.contains(subscribeCallback)) {
                list.add(subscribeCallback);
            }
            ApiInvokeLog.logInfo(TAG, "addSubscribe host " + this.mPublisherHost.toString() + " matcher " + matcher);
            // The reported count is the list size after the add, so the first subscriber under a
            // matcher reports 1.
            notifySubscribe(Publisher.create(this.mPublisherHost, matcher), list.size());
        }
    }

    /**
     * The manager itself acts as a count listener. It hands each count to the listeners registered
     * under the publisher's matcher, while holding that list's lock.
     */
    @Override
    public void onSubscribeCountChange(Publisher publisher, int count) {
        ApiInvokeLog.logInfo(TAG, "onSubscribeCountChange publisher " + publisher + " subscribeCount " + count);
        List<OnSubscribeCuntChangeListener> list = this.mSubscribeCuntChangeMap.get(publisher.matcher);
        if (list != null && list.size() != 0) {
            synchronized (list) {
                for (OnSubscribeCuntChangeListener subscribeCuntChangeListener : list) {
                    subscribeCuntChangeListener.onSubscribeCountChange(publisher, count);
                }
            }
        }
    }

    /**
     * The lookup is by exact key. Publishing with matcher "*" reaches only callbacks stored under
     * the literal key "*", not every matcher.
     */
    private void publishData(Map<String, List<SubscribeCallback>> map, Publisher publisher, Serializable serializable) {
        if (map.size() == 0) {
            return;
        }
        List<SubscribeCallback> list = map.get(publisher.matcher);
        if (list != null && list.size() != 0) {
            for (SubscribeCallback subscribeCallback : list) {
                subscribeCallback.onPublishData(publisher, serializable);
            }
        }
    }

    /**
     * Uses this manager's host with the given matcher. It returns false only when no provider is
     * given and true otherwise, whatever the delivery does.
     */
    public boolean publishToChannel(ApiPublisher publisherProvider, String matcher, Serializable serializable) {
        Publisher.Host host = this.mPublisherHost;
        Publisher channelPublisher = Publisher.create(host.channel, host.apiName, matcher);
        if (publisherProvider == null) {
            return false;
        }
        publisherProvider.publishData(channelPublisher, serializable);
        return true;
    }

    @Override
    public void publishData(Publisher publisher, Serializable serializable) {
        // Null data is dropped without a log entry. Only the publisher's matcher is used, so its
        // host is not checked against this manager's host.
        if (serializable == null) {
            return;
        }
        if (publisher == null) {
            ApiInvokeLog.logInfo(TAG, "publishData error, publisher == null");
            return;
        }
        // The copy is taken under the lock so callbacks run without holding it. Subscribers added
        // after the copy miss this publish.
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        synchronized (this.mSubscriberMap) {
            concurrentHashMap.putAll(this.mSubscriberMap);
            ApiInvokeLog.logInfo(TAG, "copy subscriber size = " + concurrentHashMap.size());
        }
        publishData(concurrentHashMap, publisher, serializable);
        ApiInvokeLog.logInfo(TAG, new StringBuilder("publishData success host ").append(this.mPublisherHost.toString())
                .append(" matcher ").append(publisher.matcher).toString());
    }

    public void removeSubscribe(String matcher, SubscribeCallback subscribeCallback) {
        synchronized (this.mSubscriberMap) {
            // With no subscribers at all, nothing is notified. A matcher with no list still
            // notifies with a count of 0.
            if (this.mSubscriberMap.size() == 0) {
                return;
            }
            List<SubscribeCallback> list = this.mSubscriberMap.get(matcher);
            if (list != null) {
                list.remove(subscribeCallback);
            }
            notifyUnSubscribe(Publisher.create(this.mPublisherHost, matcher), list != null ? list.size() : 0);
            ApiInvokeLog.logInfo(TAG, "removeSubscribe host " + this.mPublisherHost.toString() + " matcher " + matcher);
        }
    }
}
