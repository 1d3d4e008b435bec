/*
 * Plain holder of a tid, a timestamp and an integer-tagged byte payload.
 */
package app.remoteconfig;

import android.util.Pair;

public final class ConfigCacheEntry {
    public String tid;
    public long timestamp;
    public Pair<Integer, byte[]> payload;
}
