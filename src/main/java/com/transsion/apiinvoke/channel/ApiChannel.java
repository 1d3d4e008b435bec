/*
 * Looks up the channel for an API name through one shared instance that owns a single
 * LocalChannel. An API registered in ApiRouterManager maps to that local channel and any other
 * name to no channel, so getAllChannel returns at most one entry.
 */
package com.transsion.apiinvoke.channel;

import com.transsion.apiinvoke.common.router.ApiRouterManager;
import com.transsion.apiinvoke.invoke.api.InvokeChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the channel that serves an API. The APIs registered in this process are served by the
 * local channel; channels of other processes come from the vendor bus, which this build has not.
 */
public class ApiChannel {
    private static final ApiChannel INSTANCE = new ApiChannel();

    private final LocalChannel localChannel = new LocalChannel();

    public static ApiChannel getInstance() {
        return INSTANCE;
    }

    /** The channel of this process; the channel name does not pick among others. */
    public LocalChannel findLocalChannel(String channel) {
        return localChannel;
    }

    public InvokeChannel getChannel(String channel, String apiName) {
        // Null means no channel here serves apiName; the channel argument plays no part in the
        // choice.
        return ApiRouterManager.isInService(apiName) ? localChannel : null;
    }

    public List<InvokeChannel> getAllChannel(String channel, String apiName) {
        List<InvokeChannel> channels = new ArrayList<>();
        InvokeChannel local = getChannel(channel, apiName);
        if (local != null) {
            channels.add(local);
        }
        return channels;
    }
}
