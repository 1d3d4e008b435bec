/*
 * Plays radar frames as a timed loop with a seek bar, a play button and date and time text. The
 * layout is its own Runnable: play posts it, and each run shows the current frame, reports that
 * frame and the next to the ScaleChangeListener, advances the index with wraparound and reposts
 * itself after 1500 ms. pause removes the pending run. Dragging the seek bar pauses playback and
 * previews frames whose progress matches exactly. Becoming visible resumes playback, hiding or
 * detaching pauses it, and the bottom margin grows by the navigation bar height.
 */
package com.velsatec.weathers.ui.map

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

import kotlin.math.abs

import radar.RadarData
import radar.RadarFrame

import screen.ScreenUtils

import units.Dimens

class RadarTimeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), Runnable {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    private val binding: RadarTimeConstraintLayoutBinding
    private var scaleListener: ScaleChangeListener? = null
    private var isPlaying = false
    private var data: RadarData? = null
    /**
     * Index of the frame the next run shows.
     */
    private var mCurrentIndex = INITIAL_INDEX
    var clickPlayCallback: ((Boolean) -> Unit)? = null
    private var mBottomMargin: Int = 0
    init {
        LayoutInflater.from(context).inflate(R.layout.radar_time_constraint_layout, this)
        binding = RadarTimeConstraintLayoutBinding.bind(this)
        mBottomMargin = Dimens.dpToPx(24).toInt()
        // Asks for insets after construction so onApplyWindowInsets sets the bottom margin.
        post { requestApplyInsets() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            var isTrackingTouch = false

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val minProgress = data?.frames?.firstOrNull()
                // Progress below the first frame's progress snaps back to it; without frames it
                // resets to 0.
                if (minProgress != null) {
                    // 进度值小于最小值时，限定为最小值
                    if (progress < minProgress.progress) {
                        seekBar.progress = minProgress.progress
                    }
                } else {
                    seekBar.progress = 0
                }
                // showFrame sets progress during playback too, so only a visible drag previews
                // frames here.
                if (!isTrackingTouch || seekBar.visibility != View.VISIBLE) {
                    return
                }

                data?.frames?.firstOrNull { it.progress == progress }?.also { showFrame(it) }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = true
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTrackingTouch = false
                // Resumes 1500 ms later from the frame whose progress equals the released
                // position; if none matches, playback stays paused.
                data?.frames?.forEachIndexed { index, frame ->
                    if (frame.progress == seekBar.progress) {
                        mCurrentIndex = index
                        play(1500)
                        return
                    }
                }
            }
        })

        binding.ivPlay.setOnClickListener {
            // The callback receives the state after the toggle.
            if (isPlaying) pause() else play(0)
            clickPlayCallback?.invoke(isPlaying)
        }
    }

    private fun pause() {
        if (!isPlaying) {
            return
        }
        binding.ivPlay.setImageResource(R.drawable.ic_play)
        removeCallbacks(this)
        isPlaying = false
    }

    private fun play(delay: Long) {
        // Without data nothing plays, and a second play while playing is ignored, so only one run
        // is ever pending.
        if (this.data == null) return
        if (isPlaying) {
            return
        }
        binding.ivPlay.setImageResource(R.drawable.ic_pause)
        postDelayed(this, delay)
        isPlaying = true
    }

    private fun showFrame(frame: RadarFrame) {
        binding.tvTime.text = DateUtils.formatDateTime(
            context, frame.time,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
        )
        binding.seekBar.progress = frame.progress
        binding.tvHourMinute.text = DateUtils.formatDateTime(
            context,
            frame.time,
            DateUtils.FORMAT_SHOW_TIME
        )
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        var bottomInset: Int = 0
        // On API 30 and up this is the navigation bar inset's height; earlier, the bottom system
        // window inset.
        bottomInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).run { abs(bottom - top) }
        } else {
            insets.systemWindowInsetBottom
        }
        // More than 1px counts as a navigation bar; the margin then becomes 24dp plus
        // ScreenUtils.navigationBarHeight().
        val hasNavBar = bottomInset > 1
        (layoutParams as ViewGroup.MarginLayoutParams).run {
            bottomMargin = mBottomMargin + if (hasNavBar) ScreenUtils.navigationBarHeight() else 0
            // Reassigning layoutParams requests a layout with the changed margin.
            layoutParams = this
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pause()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            pause()
        } else {
            play(1500)
        }
    }

    override fun run() {
        val data = this.data ?: return
        val radarType = data.type
        val timeStamps = data.frames ?: return
        val size = timeStamps.size
        if (size <= 0) {
            return
        }

        timeStamps.getOrNull(mCurrentIndex)?.also { frame ->
            showFrame(frame)
            // Pairs of time and label for the current frame and the one after it: with 5 frames
            // and index 4, frames 4 and 0.
            listOf<Pair<Long, String?>>().toMutableList().run {
                add(Pair(frame.time, frame.label))
                timeStamps.getOrNull((1 + mCurrentIndex) % size)?.also {
                    add(Pair(it.time, it.label))
                }
                scaleListener?.onScaleChanged(radarType, frame.label, this)
            }
            // Wraps around: index 4 of 5 becomes 0.
            mCurrentIndex = (1 + mCurrentIndex) % size
            postDelayed(this, 1500)
        }
    }

    fun setTwcData(data: RadarData) {
        this.data = data
        binding.radarScale.setTextScale(data)
        // Pausing first lets play(0) start a fresh loop at frame 0, since play returns early while
        // playing.
        pause()
        mCurrentIndex = 0
        play(0)
    }

    fun setOnScaleChangeListener(listener: ScaleChangeListener) {
        this.scaleListener = listener
    }

    interface ScaleChangeListener {
        fun onScaleChanged(type: Int, label: String?, sequentialColors: MutableList<Pair<Long, String?>>)
    }

    fun showLoading() {
        binding.tvTime.text = context.getString(R.string.loading)
        binding.tvHourMinute.visibility = View.GONE
    }

    fun setError(isError: Boolean) {
        if (isError) {
            binding.tvTime.text = context.getString(R.string.service_error)
        }
        // An error replaces the date text and hides the hour text; clearing it only shows the hour
        // text again.
        binding.tvHourMinute.visibility = if (isError) View.GONE else View.VISIBLE
    }
}
