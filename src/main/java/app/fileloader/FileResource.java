/*
 * Holds a non-null File as a Resource whose class is the runtime class of the held object; recycle
 * releases nothing.
 */
package app.fileloader;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {

    public final Object file;

    public FileResource(File file) {
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public int getSize() {
        // A fixed size of 1, whatever the file's length on disk.
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public Object get() {
        return file;
    }

    @Override
    public void recycle() {

    }
}
