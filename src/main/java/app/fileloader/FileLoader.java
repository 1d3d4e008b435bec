/*
 * Adapts File models to the ModelLoader contract: handles accepts only File instances, and decode
 * wraps that same File in a FileResource, ignoring width, height and options.
 */
package app.fileloader;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import app.option.ModelLoader;
import app.option.Options;

import com.bumptech.glide.load.engine.Resource;

public final class FileLoader implements ModelLoader {

    @Override
    public Resource decode(@NonNull Object model, int width, int height,
                            @NonNull Options options) throws IOException {
        // The cast throws ClassCastException for any non-File model, so handles must be checked
        // first.
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(@NonNull Object model, @NonNull Options options) throws IOException {
        // Only File models return true.
        return model instanceof File;
    }

}
