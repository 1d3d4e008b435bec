/*
 * Binder-side endpoint of the subscribe system, routing each call to the SubscribeManager chosen
 * by the publisher's host or by channel and apiName. Data published from another process arrives
 * through onPublishData, is unwrapped and handed to the local manager. Subscriber count changes
 * arrive through the observer returned by getSubscribeStateChangeObserver. Local state is exposed
 * either as a count for one matcher or as one JSON string per subscribed host, and failures inside
 * these calls are printed rather than thrown back across the binder.
 */
package com.transsion.apiinvoke.ipc;

import android.os.RemoteException;

import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.subscribe.PublishData;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeHostInfo;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteApiPublisherStub extends APIPublisher.Stub implements ApiPublisher {

    /**
     * Each callback unwraps the Publisher and reports the new count to the manager for that
     * publisher's host.
     */
    private SubscribeStateChangeObserver mStateChangeObserver = new SubscribeStateChangeObserver.Stub() {
        @Override
        public void onSubscribeChange(ParcelPublisher parcelPublisher, int subscribeCount) {
            Publisher publisher = parcelPublisher.getPublisher();
            SubscribeManager.getInstance(publisher.host).onSubscribeCountChange(publisher, subscribeCount);
        }
    };

    /**
     * Output shape: {"host": host.toString(), "typeCounts": [{"type": t, "subscribeCount": n},
     * ...]}; a host with no types gets an empty array, and if a JSONException occurs whatever was
     * already put is still returned.
     */
    private String parseSubscribeHostInfo(SubscribeHostInfo info) {
        JSONObject o = new JSONObject();

        try {
            o.put("host", info.getHost().toString());
            List<SubscribeHostInfo.SubscribeTypeCount> subscribeTypes = info.getSubscribeTypes();
            JSONArray typeCounts = new JSONArray();
            for (SubscribeHostInfo.SubscribeTypeCount typeCount : subscribeTypes) {
                JSONObject object = new JSONObject();
                object.put("type", typeCount.type);
                object.put("subscribeCount", typeCount.subscribeCount);
                typeCounts.put(object);
            }
            o.put("typeCounts", typeCounts);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o.toString();
    }

    @Override
    public int findLocalSubscribeTypeCount(String channel, String apiName, String matcher) throws RemoteException {
        SubscribeManager manager = SubscribeManager.getInstance(channel, apiName);
        // No manager for this channel and apiName means nothing is subscribed locally, reported as
        // 0, the same value returned when counting throws.
        if (manager == null) {
            return 0;
        }

        try {
            return manager.countLocalSubscribe(matcher);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public String[] getLocalSubscribeTypes() {
        List<SubscribeHostInfo> subscribeHostInfos = SubscribeManager.getAllSubscribeHostInfo();
        // One JSON string per host, in the order getAllSubscribeHostInfo returns them.
        String[] infos = new String[subscribeHostInfos.size()];
        for (int i = 0; i < subscribeHostInfos.size(); i++) {
            infos[i] = parseSubscribeHostInfo(subscribeHostInfos.get(i));
        }

        return infos;
    }

    @Override
    public void onPublishData(ParcelPublishData parcelPublishData) {
        if (parcelPublishData == null) {
            return;
        }

        try {
            PublishData publishData = parcelPublishData.getPublishData();
            publishData(publishData.getPublisher(), publishData.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void publishData(Publisher publisher, Serializable data) {
        try {
            SubscribeManager.getInstance(publisher.host).publishData(publisher, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SubscribeStateChangeObserver getSubscribeStateChangeObserver() {
        return mStateChangeObserver;
    }
}
