package app.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.option.Key;

/**
 * Shared empty key that adds nothing to the digest.
 */
public final class EmptySignature implements Key {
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
