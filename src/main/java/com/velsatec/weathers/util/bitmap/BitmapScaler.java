/*
 * A first pass reads only the image's size, a loop picks the sample factor, and a second pass
 * decodes the pixels with that factor.
 */
package com.velsatec.weathers.util.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable for an animated weather view, sampled down by powers of two while the image
 * stays larger than the view, so a big picture is not decoded at full size for a small view.
 */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static Bitmap scale(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        // Doubling stops before either side would fall below the request. For a 1000x800 image and
        // a 200x150 request, factor 4 gives 250x200, but 8 would give a width of 125, so 4 is
        // used. A zero or negative size skips the loop and decodes at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sample * 2) >= reqWidth
                    && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
