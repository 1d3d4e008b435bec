/*
 * Lets image callers implement two short methods instead of Glide's full RequestListener.
 */
package app.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

typealias ImageLoadException = GlideException

/** A Glide request listener reduced to the loaded resource and the failure. */
interface ImageLoadCallback<R : Any> : RequestListener<R> {
    /** True when the resource is handled here, so Glide does not hand it to the target. */
    fun onResourceReady(resource: R): Boolean

    fun onLoadFailed(error: ImageLoadException?)

    /**
     * Model, target, data source and first-resource flag are dropped; the short method's answer
     * goes back to Glide.
     */
    override fun onResourceReady(resource: R, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        onResourceReady(resource)

    /**
     * Always returns false, so Glide still passes the failure on to the target, for example to
     * show an error drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        onLoadFailed(e)
        return false
    }
}
