/*
 * Implemented by subscribers; each delivery passes the source publisher and its Serializable
 * payload.
 */
package com.transsion.apiinvoke.subscribe;

import java.io.Serializable;

/**
 * A subscriber: receives the data published under its matcher.
 */
public interface SubscribeCallback {
    void onPublishData(Publisher publisher, Serializable data);
}
