/*
 * Contract for cache keys: each writes itself into a MessageDigest, encodes strings with the
 * shared UTF-8 CHARSET, and defines equality.
 */
package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");
    void updateDiskCacheKey(@NonNull MessageDigest messageDigest);
    boolean equals(Object obj);
    int hashCode();
}
