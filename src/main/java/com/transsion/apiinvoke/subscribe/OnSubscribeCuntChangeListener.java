/*
 * A single hook that takes the publisher and a subscriber count.
 */
package com.transsion.apiinvoke.subscribe;

/**
 * Told the subscriber count of a publisher.
 */
public interface OnSubscribeCuntChangeListener {
    void onSubscribeCountChange(Publisher publisher, int count);
}
