/*
 * Holds a serializable snapshot of one Host and the number of subscribers under each matcher on
 * it. SubscribeManager.getAllSubscribeHostInfo builds these. The no-argument constructors and
 * setters also allow filling one field at a time.
 */
package com.transsion.apiinvoke.subscribe;

import java.io.Serializable;
import java.util.List;

public class SubscribeHostInfo implements Serializable {
    private static final long serialVersionUID = -596722602408822201L;
    private Publisher.Host host;
    private List<SubscribeTypeCount> subscribeTypes;

    /**
     * type holds a matcher key, and subscribeCount holds the size of that matcher's subscriber
     * list when the snapshot was taken.
     */
    public static class SubscribeTypeCount implements Serializable {
        private static final long serialVersionUID = -1620133647892476598L;
        public int subscribeCount;
        public String type;

        public SubscribeTypeCount(String type, int subscribeCount) {
            this.type = type;
            this.subscribeCount = subscribeCount;
        }

        public SubscribeTypeCount() {
        }
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show through getSubscribeTypes.
     */
    public SubscribeHostInfo(Publisher.Host host, List<SubscribeTypeCount> subscribeTypes) {
        this.host = host;
        this.subscribeTypes = subscribeTypes;
    }

    public SubscribeHostInfo() {
    }

    public Publisher.Host getHost() {
        return this.host;
    }

    public List<SubscribeTypeCount> getSubscribeTypes() {
        return this.subscribeTypes;
    }

    public void setHost(Publisher.Host host) {
        this.host = host;
    }

    public void setSubscribeTypes(List<SubscribeTypeCount> subscribeTypes) {
        this.subscribeTypes = subscribeTypes;
    }
}
