/*
 * Bundles a list of Glide image header parsers, a URI cursor source, a Glide byte array pool and
 * an Android content resolver as final fields set once in the constructor, with no behavior of its
 * own.
 */
package app.image;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.util2.SystemDns;

import java.util.List;

public final class ImageTypeResolver {
    public static final SystemDns sharedPool = new SystemDns();
    public final UriCursorSource cursorProvider;
    public final ArrayPool byteArrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;

    public ImageTypeResolver(List<ImageHeaderParser> parsers, UriCursorSource cursorProvider, ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.cursorProvider = cursorProvider;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
