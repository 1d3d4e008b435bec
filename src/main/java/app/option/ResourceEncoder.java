package app.option;

import androidx.annotation.NonNull;

import resource.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Declared non-null; the choice may vary with the options passed.
     */
    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
