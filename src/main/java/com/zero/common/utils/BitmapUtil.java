/*
 * Recycles a bitmap only when it is non-null and Constants.LITE is true; otherwise it does
 * nothing.
 */
package com.zero.common.utils;

import android.graphics.Bitmap;

import com.zero.common.constant.Constants;

public class BitmapUtil {
    public static void recycle(final Bitmap bitmap) {
        if (bitmap != null && Constants.LITE) {
            bitmap.recycle();
        }
    }

}
