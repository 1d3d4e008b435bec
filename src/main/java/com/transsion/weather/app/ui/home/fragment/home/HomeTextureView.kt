/*
 * Texture view that hands out a Surface for video playback and reports every new frame through
 * onUpdate. The Surface is created when the texture becomes available, passed to
 * onSurfaceAvailable, and released when the texture is destroyed. getVideoBitmap copies the
 * current frame.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView

class HomeTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(
    context, attrs, defStyle
), TextureView.SurfaceTextureListener {

    private var videoBitmap: Bitmap? = null

    var surface: Surface? = null

    var onUpdate: (() -> Unit)? = null

    var onSurfaceAvailable: ((Surface) -> Unit)? = null

    init {
        surfaceTextureListener = this
    }

    /**
     * The first call allocates from bitmap, which can be null before the texture is ready. Later
     * calls copy into that same bitmap, so every caller shares one picture that each call
     * overwrites.
     */
    fun getVideoBitmap(): Bitmap? {
        if (videoBitmap == null) {
            videoBitmap = bitmap
        } else {
            getBitmap(videoBitmap as Bitmap)
        }
        return videoBitmap
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The cached bitmap is dropped on detach, not recycled: the effect view's back image may
        // still show it. A later grab allocates a new one.
        videoBitmap = null
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val surface = Surface(texture).also { surface = it }
        onSurfaceAvailable?.invoke(surface)
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this.surface?.release()
        this.surface = null
        // Returning true tells TextureView to release the SurfaceTexture itself after this
        // returns.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        onUpdate?.invoke()
    }
}
