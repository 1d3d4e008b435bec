/*
 * Has separate hooks for subscribe and unsubscribe, each given the affected publisher.
 */
package com.transsion.apiinvoke.subscribe;

/**
 * Told when a subscriber is added to or removed from a publisher, with the new count.
 */
public interface OnSubscribeChangeListener {
    void onSubscribe(Publisher publisher, int count);

    void onUnSubscribe(Publisher publisher, int count);
}
