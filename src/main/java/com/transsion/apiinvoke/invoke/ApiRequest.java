/*
 * Describes one call to a named API method and sends it down an invoke channel. A nested Builder
 * collects the channel group, api name, method, package name, parameters and retry and keep-alive
 * flags. The built request keeps that Builder as its live state, while the router uri is fixed
 * once at construction. invoke and invokeAsync look up one InvokeChannel from the ApiChannel
 * singleton by channel and api name, pass this request to it, and wrap the call in monitor start
 * and end traces. publishData sorts every matching channel into local and remote, and publishes
 * only when at least one local channel exists.
 */
package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.channel.ApiChannel;
import com.transsion.apiinvoke.channel.LocalChannel;
import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.apiinvoke.invoke.api.ApiCallback;
import com.transsion.apiinvoke.invoke.api.ApiPublisher;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;
import com.transsion.apiinvoke.monitor.ApiInvokeMonitor;
import com.transsion.apiinvoke.subscribe.Publisher;
import com.transsion.apiinvoke.subscribe.SubscribeManager;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * The request is serialized together with the whole Builder it references, so every builder field
 * travels with it.
 */
public class ApiRequest implements Serializable {

    private static final long serialVersionUID = -4375668187269167654L;

    private static TypeValuePair createParameter(Object obj) {
        return (obj == null) ? TypeValuePair.empty() : TypeValuePair.createNoNull(obj);
    }

    /**
     * Serializable because a built request holds on to this Builder instead of copying its fields.
     */
    public static class Builder implements Serializable {

        private static final long serialVersionUID = -1297360453262066454L;

        /**
         * channel group name
         */
        private String channel;

        /**
         * api target
         */
        private String apiName;

        /**
         * target api method
         */
        private String apiMethod;

        /**
         * Read back through packageName() on the built request.
         */
        private String packageName;

        /**
         * api method parameter
         */
        private List<TypeValuePair> parameters;

        /**
         * if err, do retry on service connect
         */
        private boolean retryOnReConnect;

        /**
         * keep service alive for a moment
         */
        private boolean keepLiving = false;
        /**
         * The value is 2 * 60 * 1000 = 120000, which is two minutes when read as milliseconds;
         * keepLiving starts false.
         */
        private long livingTime = 2 * 60 * 1000L;

        /**
         * Wraps the value with its runtime class as the type. A null argument becomes an empty
         * pair with null type and value, and it is still added, so positions stay in call order.
         * An array of length zero is dropped: addParameter(new int[0]) creates the list but adds
         * nothing.
         */
        public <T> Builder addParameter(T t) {
            TypeValuePair typeValuePair = TypeValuePair.createTypeMapping(t);
            if (parameters == null) {
                parameters = new ArrayList<>();
            }

            // empty arrays are not added as parameters
            Class clz = t == null ? null : t.getClass();
            if (clz != null && clz.isArray()) {
                int len = Array.getLength(t);
                if (len != 0) {
                    parameters.add(typeValuePair);
                }
            } else {
                parameters.add(typeValuePair);
            }

            return this;
        }

        /**
         * Appends to any parameters added earlier and does not replace them. A null or zero-length
         * array returns before the list is created, so getRequestParameter can still return null.
         */
        public Builder setParameters(TypeValuePair[] t) {
            if (t == null || t.length == 0) {
                return this;
            }
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            for (TypeValuePair valuePair : t) {
                parameters.add(valuePair);
            }
            return this;
        }

        /**
         * The first pair and each vararg are appended in order without a null check, so null
         * elements are stored as given.
         */
        public <T> Builder addParameter(TypeValuePair<T> parameter, TypeValuePair<T>... t) {
            if (parameters == null) {
                parameters = new ArrayList<>();
            }
            parameters.add(parameter);
            if (t != null && t.length > 0) {
                for (TypeValuePair<T> typeValuePair : t) {
                    parameters.add(typeValuePair);
                }
            }
            return this;
        }

        public Builder apiMethod(String val) {
            apiMethod = val;
            return this;
        }

        public Builder apiName(String val) {
            apiName = val;
            return this;
        }

        /**
         * The request keeps this Builder, so calling setters on the Builder after build changes
         * the request's channel, parameters and flags. Api name and method are not affected,
         * because they are copied into the router uri here.
         */
        public ApiRequest build() {
            return new ApiRequest(this);
        }

        public Builder channel(String val) {
            channel = val;
            return this;
        }

        /**
         * keep service alive for a moment
         */
        public Builder keepLiving(boolean val) {
            keepLiving = val;
            return this;
        }

        public Builder livingTime(long val) {
            livingTime = val;
            return this;
        }

        public Builder packageName(String val) {
            packageName = val;
            return this;
        }

        public Builder retryOnReConnect(boolean val) {
            retryOnReConnect = val;
            return this;
        }
    }
    /**
     * Shared with the Builder that produced this request; clearRetryOnReConnect writes through to
     * it.
     */
    private final Builder mBuilder;

    /**
     * Built from apiName and apiMethod at construction, so getApiName and getApiMethod ignore
     * later builder changes.
     */
    private RouterUri mRouterUri;

    private ApiRequest(Builder builder) {
        mBuilder = builder;
        mRouterUri = new RouterUri(mBuilder.apiName, mBuilder.apiMethod);
    }

    /**
     * Writes into the shared Builder, so every request built from the same Builder also stops
     * retrying.
     */
    public void clearRetryOnReConnect() {
        mBuilder.retryOnReConnect = false;
    }

    public String getApiMethod() {
        return mRouterUri.getApiMethod();
    }

    public String getApiName() {
        return mRouterUri.getApiName();
    }

    public String getChannelName() {
        return mBuilder.channel;
    }

    /**
     * Returns null when no list was ever created, and otherwise a new array in insertion order.
     * The array is new, but it holds the same pair objects as the list.
     */
    public TypeValuePair[] getRequestParameter() {
        if (mBuilder.parameters == null) {
            return null;
        }
        TypeValuePair[] parameters = new TypeValuePair[mBuilder.parameters.size()];
        return mBuilder.parameters.toArray(parameters);
    }

    public String getRouterUri() {
        return mRouterUri.toString();
    }

    /**
     * Also turns a zero-length result into null. Example: addParameter(new String[0]) creates an
     * empty list, so getRequestParameter gives a zero-length array but this method gives null.
     */
    public TypeValuePair[] getTypeValues() {
        TypeValuePair[] parameters = getRequestParameter();
        if (parameters == null || parameters.length == 0) {
            return null;
        }
        return parameters;
    }

    private String foundRequestChannel() {
        String channelGroupName = mBuilder.channel;
        if (channelGroupName == null || "".equals(channelGroupName)) {
            ChannelEntity channelEntity =  ApiRouterManager.findChannel(mBuilder.apiName);
            if (channelEntity != null) {
                channelGroupName = channelEntity.channelName;
                mBuilder.channel = channelGroupName;
            }
        }
        return channelGroupName;
    }

    /**
     * synchronize request api
     */
    public synchronized ApiResponse invoke() {
        traceStart(false);
        // The builder channel is passed as stored and may be null or empty; choosing a channel in
        // that case is left to ApiChannel.
        InvokeChannel channel = ApiChannel.getInstance().getChannel(mBuilder.channel, mBuilder.apiName);
        if (channel == null) {
            ApiResponse err = ApiResponse.channelNotFound(getChannelName(), getApiName());
            traceEnd(err, false);
            return err;
        }

        ApiResponse response = channel.invokeApi(this);
        traceEnd(response, false);
        return response;
    }

    /**
     * asynchronous request api
     */
    public synchronized void invokeAsync(ApiCallback callback) {
        traceStart(true);
        InvokeChannel channel = ApiChannel.getInstance().getChannel(mBuilder.channel, mBuilder.apiName);
        if (channel == null) {
            ApiResponse err = ApiResponse.channelNotFound(getChannelName(), getApiName());
            if (callback != null) {
                callback.response(err);
            }
            traceEnd(err, true);
            return;
        }

        // The caller's callback runs first and traceEnd after it, so the monitor records the end
        // only once the callback has returned.
        channel.invokeApiAsync(this, (response) -> {
            if (callback != null) {
                callback.response(response);
            }
            traceEnd(response, true);
        });
    }

    /**
     * publish data to channel
     */
    public synchronized boolean publishData(String matcher, Serializable data) {
        tracePublish(matcher, data);
        List<InvokeChannel> channels = ApiChannel.getInstance().getAllChannel(mBuilder.channel, mBuilder.apiName);
        // With no matching channel at all, the trace ends with a 301 channel-not-connect response.
        if (channels.size() == 0) {
            ApiInvokeLog.logInfo("ApiRequest", "publishData, channels == 0, matcher = " + matcher);
            traceEnd(ApiResponse.channelNotConnect(mBuilder.channel), true);
            return false;
        } else {
            ApiInvokeLog.logInfo("ApiRequest", "channels size , " + channels.size());
        }

        Publisher.Host host = new Publisher.Host(mBuilder.channel, mBuilder.apiName);
        ArrayList<InvokeChannel> localChannel = new ArrayList<>();
        ArrayList<InvokeChannel> remoteChannel = new ArrayList<>();

        // Iterates while holding the list's monitor; this keeps out concurrent changes only if
        // code that changes the list locks it too.
        synchronized (channels) {
            for (InvokeChannel channel : channels) {
                if (channel instanceof LocalChannel) {
                    localChannel.add(channel);
                } else {
                    remoteChannel.add(channel);
                }
            }
        }

        // Publishing, including to remote channels, requires at least one local channel; otherwise
        // the trace ends with a 412 response and nothing is sent.
        if (localChannel.size() == 0) {
            ApiInvokeLog.logInfo("ApiRequest", "local channel is empty, can not publish to remote " + matcher);
            traceEnd(ApiResponse.invalidPublishToRemote(matcher), true);
            return false;
        }

        // Each local publisher gets a Publisher built from host and matcher; channels that return
        // no publisher are skipped without an error.
        for (InvokeChannel local : localChannel) {
            ApiPublisher apiPublisher = local.getApiPublisher(host);
            if (apiPublisher != null) {
                apiPublisher.publishData(Publisher.create(host, matcher), data);
                ApiInvokeLog.logInfo("ApiRequest", "do publishData to local, matcher = " + matcher);
            }
        }

        // Remote delivery goes through the SubscribeManager for this host instead of calling the
        // remote publisher directly.
        for (InvokeChannel remote : remoteChannel) {
            ApiPublisher remotePublisher = remote.getApiPublisher(host);
            if (remotePublisher != null) {
                SubscribeManager subscribes = SubscribeManager.getInstance(host);
                subscribes.publishToChannel(remotePublisher, matcher, data);
                ApiInvokeLog.logWarning("ApiRequest", "do publishData to remote " + matcher);
            }
        }
        // Recorded as code 0 with the value true.
        traceEnd(ApiResponse.success(true), true);
        return true;
    }

    public String packageName() {
        return mBuilder.packageName;
    }

    public boolean retryOnReConnect() {
        return mBuilder.retryOnReConnect;
    }

    /**
     * Same text as getRouterUri.
     */
    @Override
    public String toString() {
        return mRouterUri.toString();
    }

    /**
     * The trace helpers hand this request to the ApiInvokeMonitor singleton, so the monitor can
     * read its name, method and parameters.
     */
    private void traceEnd(ApiResponse response, boolean asynchronous) {
        ApiInvokeMonitor.getInstance().traceEnd(this, response, asynchronous);
    }

    private void tracePublish(String matcher, Serializable data) {
        ApiInvokeMonitor.getInstance().tracePublish(this, matcher, data);
    }

    private void traceStart(boolean asynchronous) {
        ApiInvokeMonitor.getInstance().traceRequest(this, asynchronous);
    }
}
