/*
 * Wraps one ad image as either a ready Drawable or raw GIF bytes, plus an optional file path, and
 * binds it to an ImageView. When binding, a drawable is used before GIF bytes. The size and
 * recycled checks read the bitmap behind the drawable when it is a BitmapDrawable.
 */
package com.zero.ta.common.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zero.ta.common.config.SdkStatus;
import com.zero.ta.common.log.SdkLogger;

public class AdImage {
    public byte[] gifBytes;
    public Drawable drawable;
    public String filePath;

    public AdImage(Drawable drawable, byte[] gifBytes, String filePath) {
        super();
        this.drawable = drawable;
        this.gifBytes = gifBytes;
        this.filePath = filePath;
    }

    /**
     * Returns 2 when GIF bytes are present and 1 otherwise, whatever the drawable holds.
     */
    public int getImei() {
        return (gifBytes != null) ? 2 : 1;
    }

    public boolean isRecycled() {
        // True only when there are no GIF bytes and the drawable is absent or is a BitmapDrawable
        // whose bitmap is recycled; a drawable of another type counts as not recycled.
        return (drawable == null || (getBitmap() != null && getBitmap().isRecycled())) && gifBytes == null;
    }

    public boolean isGif() {
        return gifBytes != null;
    }

    public boolean isDrawable() {
        return drawable != null;
    }

    public boolean attachView(ImageView imageView) {
        if (imageView == null) {
            return false;
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return true;
        }
        if (gifBytes != null) {
            try {
                SdkLogger.LOG.d("bind gif through glide");
                Glide.with(imageView.getContext()).load(gifBytes).into(imageView);
                return true;
            } catch (Throwable e) {
                // A Glide failure clears the shared glideEnabled flag in SdkStatus, logs the trace
                // and returns false instead of throwing.
                SdkStatus.glideEnabled = false;
                SdkLogger.LOG.e(Log.getStackTraceString(e));
                return false;
            }
        }
        return false;
    }

    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        if (drawable != null) {
            try {
                // For any drawable that is not a BitmapDrawable this cast throws; the catch logs
                // it and null is returned.
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } catch (Throwable e) {
                SdkLogger.LOG.e(Log.getStackTraceString(e));
            }
        }
        return bitmap;
    }

    public int getByteSize() {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // A 100x50 ARGB_8888 bitmap reports 20000 bytes (4 per pixel); with no bitmap the GIF
            // byte length is used, and 0 when neither exists.
            return bitmap.getByteCount();
        }
        if (gifBytes != null) {
            return gifBytes.length;
        }
        return 0;
    }
}
