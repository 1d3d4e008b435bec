/*
 * Gives Glide a rewinder for ByteBuffer data. Its factory builds one rewinder per buffer, and each
 * rewindAndGet call returns that same buffer with its position reset to zero, so it can be read
 * again from the start.
 */
package image.fetch;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    @Override
    public void cleanup() {
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    // Rewinds the buffer to its start before handing it out.
    @Override
    @NonNull
    public ByteBuffer rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    /**
     * Each build wraps the given buffer without copying it. Rewinding resets only the position, so
     * the limit and contents stay as the caller left them.
     */
    public static final class Factory
    implements DataRewinder.Factory<ByteBuffer> {
        @Override
        @NonNull
        public DataRewinder<ByteBuffer> build(ByteBuffer byteBuffer) {
            return new ByteBufferFetcher(byteBuffer);
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

}
