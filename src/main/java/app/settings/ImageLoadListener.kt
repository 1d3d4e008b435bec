/*
 * Adapts the image loader's callback to a plain lambda that receives the drawable on the image
 * view's thread; load failures are ignored.
 */
package app.settings

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageLoadCallback
import app.image.ImageLoadException

internal class ImageLoadListener(
    private val imageView: ImageView,
    private val callback: (Drawable) -> Unit,
) : ImageLoadCallback<Drawable> {
    override fun onResourceReady(resource: Drawable): Boolean {
        // posting moves the callback onto the view's thread.
        imageView.post {
            callback.invoke(resource)
        }
        return true
    }

    override fun onLoadFailed(error: ImageLoadException?) {
    }
}
