package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import s.l_2;

import u.w_2;

// Hands the resource back unchanged and adds nothing to the digest.
public final class IdentityTransformation<T> implements l_2<T> {
    /**
     * Shared instance; holds no state, so one copy serves every type.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation<>();

    @Override
    @NonNull
    public final w_2<T> b(@NonNull Context context, @NonNull w_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(@NonNull MessageDigest digest) {
    }
}
