/*
 * Provides a stateless ResourceTransformation that ignores context and target size, so one shared
 * instance serves every resource type.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import app.option.ResourceTransformation;

import com.bumptech.glide.load.engine.Resource;

// Hands the resource back unchanged and adds nothing to the digest.
public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    /**
     * Declared with a raw type, so assigning it to a typed variable is an unchecked conversion;
     * with no fields, the one instance can be reused everywhere.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    @NonNull
    public final Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest digest) {
    }
}
