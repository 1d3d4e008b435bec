/*
 * Implementations push a Serializable payload from the given publisher to whoever subscribed to
 * it.
 */
package com.transsion.apiinvoke.invoke.api;

import com.transsion.apiinvoke.subscribe.Publisher;

import java.io.Serializable;

/**
 * Delivers published data to the subscribers of a publisher.
 */
public interface ApiPublisher {
    void publishData(Publisher publisher, Serializable data);
}
