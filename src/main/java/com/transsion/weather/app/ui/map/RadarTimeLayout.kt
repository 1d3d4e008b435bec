/*
 * Hosts the radar playback controls: a play button, a seek bar, and day and time labels for the
 * frame being shown. The view itself is the Runnable. Once started, it shows the frame at
 * currentIndex, reports that frame and the next one to the ScaleChangeListener, advances the index
 * with wraparound and reposts itself every 1500 ms until stopPlayback removes it. setTwcData loads
 * frames and restarts from the first one. Dragging the seek bar pauses playback and releasing it
 * resumes.
 */
package com.transsion.weather.app.ui.map

import android.content.Context
import android.os.Build
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.velsatec.weathers.R
import com.transsion.weather.databinding.RadarTimeConstraintLayoutBinding
import dimen.DimenUtils
import navbar.NavigationBarUtils
import radar.RadarData
import radar.RadarFrame
import kotlin.math.abs

class RadarTimeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), Runnable {

    var clickPlayCallback: ((isPause: Boolean) -> Unit)? = null
    private var scaleListener: ScaleChangeListener? = null

    companion object {
        private const val defaultIndex = 0
    }

    /**
     * Guards startPlayback and stopPlayback so each does nothing when playback is already in that
     * state.
     */
    private var playing = false
    private var data: RadarData? = null
    private var currentIndex = defaultIndex
    private var baseBottomMargin = DimenUtils.dpIntToPx(24).toInt()

    private val binding = RadarTimeConstraintLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        post {
            playing = !binding.ivPlay.isSelected
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val frames = data?.frames
                val firstFrame = frames?.firstOrNull()
                if (firstFrame != null) {
                    // Keeps the thumb at or after the first frame's progress, or at 0 when there
                    // are no frames; setting progress here calls this listener again with the
                    // corrected value.
                    if (progress < firstFrame.progress) {
                        seekBar.progress = firstFrame.progress
                    }
                } else {
                    seekBar.progress = 0
                }
                // Only drags show frames here; during playback showFrame sets the progress itself
                // while tracking is false, so the frame is not shown twice. A progress with no
                // exactly matching frame shows nothing.
                if (tracking && seekBar.visibility == VISIBLE) {
                    showFrame(data?.frames?.firstOrNull { it.progress == progress } ?: return)
                }
            }

            private var tracking = false

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
                stopPlayback()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false

                val frames = data?.frames ?: return
                val progress = seekBar.progress
                // Playback resumes 1500 ms later from the frame whose progress equals the release
                // position; if no frame matches exactly, playback stays stopped.
                for ((index, it) in frames.withIndex()) {
                    if (it.progress == progress) {
                        currentIndex = index
                        startPlayback(1500)
                        return
                    }
                }
            }
        })
        binding.ivPlay.setOnClickListener {
            if (playing) {
                stopPlayback()
            } else {
                startPlayback(0)
            }
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val maxInsets = insets.getInsets(WindowInsets.Type.navigationBars())
            // A navigation bar inset larger than 1px on either edge adds the bar height to the
            // 24dp base bottom margin. The parent must supply MarginLayoutParams for the cast to
            // succeed.
            val navigationInset = abs(maxInsets.bottom - maxInsets.top)
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = baseBottomMargin +
                        if (navigationInset > 1) NavigationBarUtils.getNavigationBarHeight() else 0
            }.also {
                layoutParams = it
            }
        } else {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = baseBottomMargin +
                        if (insets.systemWindowInsetBottom > 1) NavigationBarUtils.getNavigationBarHeight() else 0
            }.also {
                layoutParams = it
            }
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping here removes the pending run callback, so frames stop advancing once the view
        // leaves the window.
        stopPlayback()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            // Playback starts 1500 ms after the view becomes visible, and only if data has been
            // set and playback is not already running.
            startPlayback(1500)
        } else {
            stopPlayback()
        }
    }

    private fun stopPlayback() {
        if (!playing) {
            return
        }
        binding.ivPlay.setImageResource(R.drawable.ic_play)
        removeCallbacks(this)
        playing = false
    }

    private fun startPlayback(duration: Long) {
        if (data == null) {
            return
        }
        if (playing) {
            return
        }
        binding.ivPlay.setImageResource(R.drawable.ic_pause)
        postDelayed(this, duration)
        playing = true
    }

    private fun showFrame(it: RadarFrame) {
        binding.tvTime.text = DateUtils.formatDateTime(
            context,
            it.timeMillis,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
        )
        binding.seekBar.progress = it.progress
        binding.tvHourMinute.text = DateUtils.formatDateTime(context, it.timeMillis, DateUtils.FORMAT_SHOW_TIME)
    }

    /**
     * Example with 5 frames at currentIndex 4: frame 4 is shown, the listener gets the pairs for
     * frames 4 and 0, and currentIndex becomes 0.
     */
    override fun run() {
        val parent = data ?: return
        val areaCode = parent.index
        val size = data?.frames?.size ?: 0
        if (size <= 0) {
            return
        }
        val frames = data?.frames ?: return
        val current = frames.getOrNull(currentIndex) ?: return
        showFrame(current)
        val currentFrames = mutableListOf(current.timeMillis to current.time)
        frames.getOrNull((currentIndex + 1) % size)?.apply {
            currentFrames.add(timeMillis to time)
        }
        scaleListener?.onScaleChanged(areaCode, current.time, currentFrames)

        currentIndex = (currentIndex + 1) % size
        postDelayed(this, 1500)
    }

    fun setError(error: Boolean) {
        if (error) {
            binding.tvTime.text = context.getString(R.string.service_error)
        }
        // Clearing the error only restores the time label's visibility; the day label keeps the
        // error text until the next frame is shown.
        binding.tvHourMinute.visibility = if (error) GONE else VISIBLE
    }

    fun setTwcData(data: RadarData) {
        this.data = data
        binding.radarScale.setTextScale(data)
        // Stopping first clears playing, so the following startPlayback is not skipped, and
        // playback restarts at the first frame with no delay.
        stopPlayback()
        currentIndex = defaultIndex
        startPlayback(0)
    }

    fun setOnScaleChangeListener(listener: ScaleChangeListener) {
        scaleListener = listener
    }

    interface ScaleChangeListener {
        fun onScaleChanged(index: Int, time: String, unixTimeMillis: List<Pair<Long, String>>)
    }
}
