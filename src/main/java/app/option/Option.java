/*
 * Defines a named, typed setting that has a default value and an updater, which writes a value
 * into a disk-cache digest. Equality and hash come only from the key string. Options keys its
 * values by Option and passes encodedKey, the key's UTF-8 bytes, to the updater.
 */
package app.option;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * This updater writes nothing, so options built with memory() leave the disk-cache digest
     * unchanged.
     */
    public static final Option.CacheKeyUpdater EMPTY_UPDATER =
            new Option.CacheKeyUpdater<Object>() {
                @Override
                public final void update(
                        @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                }
            };
    @NonNull
    public final CacheKeyUpdater<T> updater;
    @Nullable
    public final T defaultValue;

    @NonNull
    public static <T> Option<T> memory(@NonNull String key, @NonNull T val) {
        return new Option<>(key, val, EMPTY_UPDATER);
    }

    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull Option.CacheKeyUpdater<T> updater) {
        // TextUtils.isEmpty is also true for null, so a null or empty key is rejected before any
        // field is set.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.defaultValue = defaultValue;
            this.updater = updater;
        }
    }

    public final String key;
    @Nullable
    public volatile byte[] encodedKey;

    /**
     * Only the key counts, so two options with the same name but different defaults or updaters
     * are equal and share one map slot.
     */
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return new StringBuilder("Option{key='").append(this.key).append('\'').append('}').toString();
    }

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] key, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
