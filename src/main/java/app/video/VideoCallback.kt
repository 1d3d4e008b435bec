/*
 * Supplies a Surface on request and receives video start, stop and error events.
 */
package app.video

import android.view.Surface

interface VideoCallback {
    fun requireSurface(): Surface?
    fun onVideoStart(url: String, fullscreen: Boolean)
    fun onVideoStop()
    fun onVideoError(message: String?)
}
