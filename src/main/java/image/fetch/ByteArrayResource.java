/*
 * Wraps a byte array as a Glide resource whose reported size is the array length. Recycling does
 * nothing, so the array is left as it is.
 */
package image.fetch;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }

    public ByteArrayResource(byte[] bytes) {
        // A null array fails here, at construction, with this message rather than later in
        // getSize.
        this.bytes = Objects.requireNonNull(bytes, "Argument must not be null");
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.bytes;
    }
}
