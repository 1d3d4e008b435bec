/*
 * Renders a drawable resource as a rounded-corner bitmap of the requested size and sets it as a
 * widget's background image. applyBackground first looks up the cache by resource id and size. On
 * a miss it scales the drawable, rounds its corners by OS type and stores the result. The LRU
 * cache sits in the companion object, so every instance shares it.
 */
package app.widget

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.util.Log
import android.util.LruCache
import android.util.Size
import android.widget.RemoteViews
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap
import app.config.AppInfo
import app.weather.OsTypeDetector
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp

class WidgetBackgroundCache {


    fun applyBackground(remoteView: RemoteViews, @DrawableRes bgId: Int, size: Size) {
        val w = size.width
        val h = size.height
        val Key = WidgetInfo(bgId, w, h)
        var bitmap: Bitmap? = null
        synchronized(this) {
            // A zero id skips loading entirely, so the view below receives a null bitmap.
            if (bgId != 0) {
                bitmap = bitmapCache.get(Key) as Bitmap?
                if (bitmap == null) {
                    try {
                        val context = WeatherApp.getApp()
                        val drawable = ContextCompat.getDrawable(context, bgId)
                        if (drawable != null) {
                            // extractThumbnail scales and center-crops the drawable to exactly w
                            // by h before the corners are rounded.
                            val newBitmap = ThumbnailUtils.extractThumbnail(
                                drawable.toBitmap(), w, h
                            )
                            val circularBitmapDrawable: RoundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.resources, newBitmap)
                            // Radius in dp: on a custom OS with isAfterOs13Dot5, Xos gets 15 and
                            // others 12; on an older custom OS, Xos gets 8 and others 12; any
                            // other OS gets 4.
                            val radius = if (OsTypeDetector.isCustomOs()) {
                                val num = if (OsTypeDetector.isAfterOs13Dot5) {
                                    if (OsTypeDetector.isXos()) 15 else 12
                                } else {
                                    if (OsTypeDetector.isXos()) 8 else 12
                                }
                                AppInfo.dpToPx(num)
                            } else {
                                AppInfo.dpToPx(4)
                            }
                            circularBitmapDrawable.setCornerRadius(radius)
                            bitmap = circularBitmapDrawable.toBitmap(w, h)
                            bitmapCache.put(Key, (bitmap!!))
                        }
                    } catch (e: Exception) {
                        // Any failure, such as an invalid id, is only logged; bitmap stays null
                        // and nothing is cached.
                        Log.e("WeatherPro", "getDstBitmap: bgId is invalid")
                    }
                }
            }
        }

        // This runs outside the lock, and a null bitmap is still passed to the view.
        remoteView.setImageViewBitmap(R.id.iv_bg, bitmap)
    }


    /**
     * Data-class equality makes the same resource at another size a separate cache entry.
     */
    internal data class WidgetInfo(
        val id: Int,
        val width: Int,
        val height: Int
    )

    companion object {

        val bitmapCache = object : LruCache<Any, Any>(
            // 按条目数计，最多缓存 7 个
            7
        ) {
            override fun sizeOf(key: Any, value: Any): Int {
                return 1
            }

            // Returning null means a cache miss yields null instead of building a value.
            override fun create(key: Any): Any? {
                return null
            }

            override fun entryRemoved(
                evicted: kotlin.Boolean,
                key: Any,
                oldValue: Any,
                newValue: Any?
            ) {

            }
        }
    }
}
