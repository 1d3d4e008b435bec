package app.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.Objects;

import app.option.Key;

/**
 * Key wrapping an arbitrary object. Equality and hash code follow the wrapped object,
 * and the digest is fed with the bytes of its string form.
 */
public final class ObjectKey implements Key {
    public final Object  object;

    public ObjectKey(@NonNull Object object) {
        // A null object is rejected here, so equals, hashCode and the digest can call into it
        // without null checks.
        this.object = Objects.requireNonNull(object, "Argument must not be null");
    }

    @Override
    public final boolean equals(Object o) {
        // A key matches only another ObjectKey whose wrapped object is equal, never the bare
        // object itself.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the string form reaches the digest, so two objects with the same toString give the
        // same disk key even when equals tells them apart.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }
}
