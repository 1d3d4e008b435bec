package app.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.CacheKey;

/**
 * Shared empty key that adds nothing to the digest.
 */
public final class EmptySignature implements CacheKey {
    /**
     * One shared instance is enough because the key carries no state and feeds nothing into the
     * digest.
     */
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
