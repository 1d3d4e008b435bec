/*
 * Keeps bitmaps in one static map shared by all instances. getCachedBitmap returns the entry under
 * key 0, or null if there is none.
 */
package app.ui.scroll;

import android.graphics.Bitmap;

import java.util.HashMap;

public final class BitmapCache {
    public static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();

    public final Bitmap getCachedBitmap() {
        if (bitmapCache != null && !bitmapCache.isEmpty()) {
            return bitmapCache.get(0);
        }
        return null;
    }

}
