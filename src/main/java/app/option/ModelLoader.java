/*
 * Two-step contract: handles says whether a source can be processed under the given Options, then
 * decode turns it into a sized Resource or null.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ModelLoader<T, Z> {

    boolean handles(@NonNull T model, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
