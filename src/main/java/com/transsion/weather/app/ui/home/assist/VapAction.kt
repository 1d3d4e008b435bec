/*
 * Plays looping background videos from the app's assets on a surface supplied by the
 * VideoCallback, and reports start, stop and error through that callback. It pauses the video when
 * the lifecycle pauses and resumes it on resume. It keeps currentUrl and lastUrl so that repeated
 * or returning requests can skip reloading the file.
 */
package com.transsion.weather.app.ui.home.assist

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.util.Log
import android.view.Surface
import androidx.lifecycle.LifecycleOwner
import com.transsion.weather.app.ui.home.ILifecycleAction
import com.transsion.weather.app.ui.home.fragment.HomeFragment
import app.util.enabled
import app.weather.OsTypeDetector
import app.video.VapPreparedListener
import app.video.VideoCallback

class VapAction : ILifecycleAction<HomeFragment>(), MediaPlayer.OnErrorListener {

    @JvmField
    var mediaPlayer: MediaPlayer = MediaPlayer()
    var currentUrl: String? = null
    private var assetFileDescriptor: AssetFileDescriptor? = null
    init {
        mediaPlayer.setOnErrorListener(this)
    }
    @JvmField
    var videoCallback: VideoCallback? = null
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mediaPlayer.stop()
        mediaPlayer.release()
        currentUrl = null
    }
    /**
     * Set when a pause stopped active playback; onResume and playVideo use it to decide whether to
     * restart without reloading.
     */
    private var wasPlaying = false
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            wasPlaying = true
        }
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (wasPlaying) {
            mediaPlayer.start()
            wasPlaying = false
        }
    }
    fun setCallback(videoCallback: VideoCallback) {
        this.videoCallback = videoCallback
    }
    /**
     * Holds the url requested while no surface was available.
     */
    var pendingUrl: String? = null
    private var lastUrl: String? = null

    /**
     * The checks run in a fixed order: disabled or excluded device types report an error, a
     * missing surface defers the request, an empty url stops playback, the same url only reports a
     * start, and a paused return to lastUrl restarts the player. Only the remaining case opens a
     * new asset.
     */
    fun playVideo(url: String?) {
        if (enabled || OsTypeDetector.isItel || OsTypeDetector.isOsGo) {
            videoCallback?.onVideoError(url)
            return
        }
        val mSurface: Surface? = videoCallback?.requireSurface()
        if (mSurface == null) {
            pendingUrl = url
            return
        }
        if (url.isNullOrEmpty()) {
            mediaPlayer.reset()
            videoCallback?.onVideoStop()
            if (mediaPlayer.isPlaying) {
                mediaPlayer.pause()
                wasPlaying = true
            }
            currentUrl?.let {
                lastUrl = it
            }
            currentUrl = null
            return
        }
        if (currentUrl == url) {
            videoCallback?.onVideoStart(url, true)
            return
        }
        if (lastUrl == url && wasPlaying) {
            videoCallback?.onVideoStart(url, false)
            mediaPlayer.start()
            currentUrl = url
            lastUrl = url
            wasPlaying = false
            return
        }
        // The url is treated as a file name under vap; for example, "rain" opens vap/rain.mp4.
        assetFileDescriptor = owner.requireContext().assets.openFd("vap/$url.mp4")
        mediaPlayer.reset()
        mediaPlayer.setDataSource(assetFileDescriptor!!)
        assetFileDescriptor?.close()
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener(VapPreparedListener(this, url, mSurface))
        // Preparation finishes asynchronously in VapPreparedListener, yet currentUrl and lastUrl
        // are set at once, so a repeat call for the same url takes the early branch.
        mediaPlayer.prepareAsync()
        currentUrl = url
        lastUrl = url
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so its completion listener is
     * also invoked.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        videoCallback?.onVideoError(currentUrl)
        Log.e("WeatherPro", "VAP ACTION - onError: what: $what, extra: $extra")
        return false
    }


}
