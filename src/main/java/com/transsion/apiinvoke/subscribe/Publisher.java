/*
 * Names a subscription topic as a Host plus a matcher label. Host pairs a channel with an apiName
 * and can be built from, or written as, "channel#apiName". Two Publishers are equal only when both
 * the host and the matcher are equal. match treats a "*" matcher on its argument as a wildcard
 * over any matcher on the same host. The create overloads are the usual way to build instances,
 * and the single-argument overload defaults the matcher to "*".
 */
package com.transsion.apiinvoke.subscribe;


import java.io.Serializable;
import java.util.Objects;

public class Publisher implements Serializable {
    public static final String COMMON_CHANNEL = "CommonChannel";
    public static final String DEFAULT_SERVICE = "SubscribeService";
    /**
     * Default host used by SubscribeManager.getDefault.
     */
    public static Host DEFAULT = new Host(COMMON_CHANNEL, DEFAULT_SERVICE);
    public static final String MATCH_ALL = "*";
    private static final long serialVersionUID = 7235351391595038877L;
    public Host host;
    public String matcher;

    public static class Host implements Serializable {
        private static final long serialVersionUID = 5183711151852810011L;
        public String apiName;
        public String channel;

        /** Parses a host written as "channel#apiName". */
        public Host(String hostString) {
            // Parts after the second "#" are dropped, so "a#b#c" gives channel "a" and apiName
            // "b". "abc" sets channel to "abc", and then split[1] throws and is caught, which
            // leaves apiName null. A null string leaves both fields null.
            try {
                String[] split = hostString.split("#");
                this.channel = split[0];
                this.apiName = split[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Host(String channel, String apiName) {
            this.channel = channel;
            this.apiName = apiName;
        }

        /**
         * Gives the same "channel#apiName" form that the parsing constructor reads, as long as
         * neither part contains "#".
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(this.channel);
            sb.append("#");
            sb.append(this.apiName);
            return sb.toString();
        }

        /**
         * Matches equals over channel and apiName, which lets Host serve as the key of
         * SubscribeManager's instance map.
         */
        public int hashCode() {
            return Objects.hash(this.channel, this.apiName);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares exact classes, so a subclass instance is never equal to a plain Host.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            Host host = (Host) obj;
            return Objects.equals(this.channel, host.channel) && Objects.equals(this.apiName, host.apiName);
        }
    }

    public static Publisher create(String channel, String apiName, String matcher) {
        Publisher publisher = new Publisher();
        publisher.host = new Host(channel, apiName);
        publisher.matcher = matcher;
        return publisher;
    }

    public static Publisher create(String channel, String apiName) {
        return create(channel, apiName, MATCH_ALL);
    }

    public static Publisher create(Host host, String matcher) {
        return create(host.channel, host.apiName, matcher);
    }

    /**
     * The check is asymmetric. If this has matcher "x" and the argument has "*" on the same host,
     * the result is true. Swapped, it is false, because "x" is not the wildcard and the two
     * Publishers are not equal. A null argument gives false.
     */
    public boolean match(Publisher publisher) {
        if (publisher == null) {
            return false;
        }
        if (MATCH_ALL.equals(publisher.matcher)) {
            return publisher.host.equals(this.host);
        }
        // Without a wildcard, both host and matcher must be equal.
        return publisher.equals(this);
    }

    public String getChannel() {
        return this.host.channel;
    }

    public String getHost() {
        return this.host.toString();
    }

    public String getMatcher() {
        return this.matcher;
    }

    public int hashCode() {
        return Objects.hash(this.host, this.matcher);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Publisher publisher = (Publisher) obj;
        return Objects.equals(this.host, publisher.host) && Objects.equals(this.matcher, publisher.matcher);
    }

    /**
     * The matcher is printed under the label "label".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("Publisher{channel='");
        builder.append(this.host.channel).append('\'').append(", apiName='");
        builder.append(this.host.apiName).append('\'').append(", label='");
        builder.append(this.matcher);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
