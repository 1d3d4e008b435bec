/*
 * Holds option values in a map keyed by Option and acts as a cache Key. Its digest is fed from
 * every stored entry, while equality and hashing follow the map.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
        for (int i = 0; i < this.values.size(); ++i) {
            // Entries are fed in the map's index order, so the digest depends on that order as
            // well as on the values.
            Option<?> key = (Option<?>) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = key.updater;
            // Each Option's bytes are encoded once and reused by later digests, including those of
            // other Options objects that share the same Option.
            if (key.encodedKey == null) {
                key.encodedKey = key.key.getBytes(Key.CHARSET);
            }
            updater.update(key.encodedKey, value, digest);
        }
    }

    @Nullable
    public final <T> T get(@NonNull Option<T> key) {
        // A key stored with a null value returns null, not the default; only an absent key falls
        // back to defaultValue.
        return this.values.containsKey(key) ? (T) this.values.get(key) : key.defaultValue;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    public final String toString() {
        return new StringBuilder("Options{values=").append(this.values).append('}').toString();
    }

    public final void putAll(@NonNull Options other) {
        // Entries from other replace entries here that have an equal Option, and other itself is
        // not changed.
        this.values.putAll((SimpleArrayMap) other.values);
    }
}
