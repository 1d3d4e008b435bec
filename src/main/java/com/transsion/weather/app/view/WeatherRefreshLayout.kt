/*
 * Turns a single child view into pull-to-refresh content. onFinishInflate wraps the child in a
 * FrameLayout together with a header holding a loading view, an icon and a text. Moving the
 * child's translationY reveals that header, and the trigger point is the header height plus 20dp.
 * Touch events drive the pull while no refresh runs, using the over-scroll distance stored by
 * onOverScrollUpdated. Releasing past the trigger sets isRefreshing, unfolds the content and calls
 * the listener; the owner later calls abortRefreshing, which shows the result and, once no
 * over-scroll remains, animates the content back to zero.
 */
package com.transsion.weather.app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.velsatec.weathers.R
import com.transsion.weather.app.AppSettings
import com.transsion.weather.databinding.ViewRefreshBinding
import com.transsion.widgetslib.view.OverBoundNestedScrollView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class WeatherRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    OverBoundNestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The lazy delegates take the factory objects directly, since each one is a no-argument
     * function that returns the value.
     */
    private val inflater by lazy(InflaterFactory(context))
    private val cubicInterpolator by lazy(CubicInterpolatorFactory)
    private val linearInterpolator by lazy(LinearInterpolatorFactory)
    /**
     * Inflated once with this view as layout parent but not attached; onFinishInflate adds its
     * root to the wrapping FrameLayout.
     */
    val binding: ViewRefreshBinding by lazy {
        ViewRefreshBinding.inflate(inflater, this, false)
    }
    /**
     * Extra pull beyond the header height, 20dp in pixels; the header text and loading view grow
     * across this span, and header height plus this value is the refresh trigger.
     */
    private val maxMargin by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            resources.displayMetrics
        )
    }

    /**
     * The single child; it stays null when there is not exactly one child, and then touch handling
     * is skipped and abortRefreshing returns at once.
     */
    private var layoutContent: View? = null
    private var onRefreshListener: (() -> Unit)? = null
    /**
     * Set only by onOverScrollUpdated; onTouch reacts to a pull only while this is above zero.
     */
    private var overScrollDistance = 0f
    /**
     * True from a release past the trigger until the collapse animation ends; while it is true,
     * dispatchTouchEvent skips onTouch.
     */
    var isRefreshing: Boolean = false
        private set
    /**
     * Set when abortRefreshing runs while over-scroll is non-zero, so the collapse waits until
     * onOverScrollUpdated reports zero.
     */
    private var isAbortRefreshing: Boolean = false

    /**
     * Moves the content to the trigger point in 50 ms (400 / 8); playAnimatorUnfold sets its
     * values before each start. Updates are posted to the next animation frame and leave the
     * header's scale and alpha alone.
     */
    private val animatorUnfold by lazy {
        ValueAnimator.ofFloat().apply {
            duration = ANIM_DURATION / 8
            interpolator = linearInterpolator
            addUpdateListener {
                postOnAnimation {
                    layoutContent?.translationY = it.animatedValue as Float
                }
            }
        }
    }

    /**
     * Its placeholder 0-to-0 values are replaced in refreshFinishAnim; each frame also rescales
     * the header, and the end listener is the only place that clears isRefreshing.
     */
    private val animRefreshFinish by lazy {
        ValueAnimator.ofFloat(0f, 0f).apply {
            duration = ANIM_DURATION
            interpolator = cubicInterpolator
            addUpdateListener {
                val value = it.animatedValue as Float
                layoutContent?.translationY = value
                refreshTitleLayout(value)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isRefreshing = false
                    isAbortRefreshing = false
                }
            })
        }
    }

    private fun onTouch(event: MotionEvent) {
        val triggerDistance = binding.root.height + maxMargin
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (overScrollDistance > 0F) {
                    // Below the trigger the content follows the over-scroll one to one; beyond it
                    // the unfold animation holds the content at the trigger point.
                    if (overScrollDistance < triggerDistance) {
                        layoutContent?.translationY = overScrollDistance
                        binding.tvInfo.text = context.getString(R.string.os_dampingl_down_pull_refresh)
                        showLoading(true)
                        refreshTitleLayout(overScrollDistance)
                    } else {
                        binding.tvInfo.text =
                            context.getString(R.string.os_dampingl_release_for_refresh)
                        showLoading(true)
                        // Unfold only if the content has not reached the trigger; repeated move
                        // events during the animation are ignored inside playAnimatorUnfold.
                        if (layoutContent!!.translationY < triggerDistance) {
                            playAnimatorUnfold()
                        }
                    }
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (layoutContent == null)
                    return
                // A shorter pull collapses instead: for example, 50px of over-scroll with a 160px
                // trigger animates the content from its current offset to 0.
                if (overScrollDistance >= triggerDistance) {
                    isRefreshing = true
                    binding.tvInfo.text = context.getString(R.string.os_dampingl_refreshing)
                    showLoading(true)
                    binding.loadingView.startRefreshAnim()
                    if (layoutContent!!.translationY < triggerDistance) {
                        playAnimatorUnfold()
                    }
                    // Without a listener, the delayed runnable unfolds the header instead
                    onRefreshListener?.invoke() ?: handler?.postDelayed(runnable, 2_000)
                } else {
                    refreshFinishAnim()
                }
            }
        }
    }

    private fun playAnimatorUnfold() {
        val triggerDistance = binding.root.height + maxMargin
        if (animatorUnfold.isRunning) {
            return
        }
        animatorUnfold.setFloatValues(layoutContent!!.translationY, triggerDistance)
        animatorUnfold.start()
    }

    private fun refreshFinishAnim() {
        val content = layoutContent ?: return
        val start = content.translationY
        // Nothing to animate when the content already rests at or above zero.
        if (start <= 0) {
            return
        }
        animRefreshFinish.setFloatValues(start, 0f)
        animRefreshFinish.start()
    }

    /**
     * Scales the text and loading view and fades the header in as the distance goes from the
     * header height to the trigger. Example: with a 100px header, 60px maxMargin and distance 130,
     * the fraction is 0.5, scale is 0.2 + 0.8 × 0.5 = 0.6 and alpha is 0.5. Past the trigger, the
     * last values are kept; below the header height, only alpha is reset to 0.
     */
    fun refreshTitleLayout(distance: Float) {
        val triggerDistance = binding.root.height + maxMargin
        try {
            binding.apply {
                when {
                    distance > triggerDistance -> return
                    distance < root.height -> root.alpha = 0f
                    else -> {
                        val fraction = (distance - root.height) / maxMargin
                        val scale = REFRESHING_START_SCALE + REFRESHING_DELTA_SCALE * fraction
                        tvInfo.scaleX = scale
                        tvInfo.scaleY = scale
                        loadingView.scaleX = scale
                        loadingView.scaleY = scale
                        root.alpha =
                            REFRESHING_START_ALPHA + REFRESHING_DELTA_ALPHA * fraction
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("WeatherPro", "refreshTitleLayout, error", e)
        }
    }

    /**
     * On success the text is the current time followed by the success string, formatted with the
     * system locale as HH:mm in 24-hour mode and hh:mm otherwise; on failure it is only the
     * failure string. The matching icon replaces the loading view.
     */
    private fun setText(isSuccess: Boolean) {
        val shortFormat = SimpleDateFormat("HH:mm", Resources.getSystem().configuration.locale)
        val longFormat: DateFormat =
            SimpleDateFormat("hh:mm", Resources.getSystem().configuration.locale)
        val s = if (isSuccess) {
            "${if (AppSettings.is24HourFormat()) shortFormat.format(Date()) else longFormat.format(Date()) } ${context.getString(R.string.refresh_success)}"
        } else {
            context.getString(R.string.refresh_failed)
        }
        showLoading(false)
        val iconResId =  if (isSuccess) R.drawable.ic_refresh_success else R.drawable.ic_refresh_failed
        binding.apply {
            ivIcon.setImageResource(iconResId)
            tvInfo.text = s
        }
    }

    /**
     * The loading view and the icon are never shown together; INVISIBLE keeps their space in the
     * header.
     */
    private fun showLoading(loading: Boolean) {
        binding.loadingView.apply {
            visibility = if (loading) VISIBLE else INVISIBLE
        }
        binding.ivIcon.apply {
            visibility = if (loading) INVISIBLE else VISIBLE
        }
    }

    fun setOnRefreshListener(listener: () -> Unit) {
        onRefreshListener = listener
    }

    /**
     * With no over-scroll, the result shows for 800 ms before the content collapses, but only
     * during a refresh. While the user still pulls, the result shows at once and the collapse
     * waits for onOverScrollUpdated to report zero.
     */
    fun abortRefreshing(isSuccess: Boolean = true) {
        layoutContent ?: return
        if (overScrollDistance == 0F) {
            isAbortRefreshing = false
            if (isRefreshing) {
                setText(isSuccess)
                postDelayed({ refreshFinishAnim() }, WAIT_DURATION)
            }
        } else {
            isAbortRefreshing = true
            binding.loadingView.stopRefreshAnim()
            setText(isSuccess)
        }
    }

    /**
     * When an abort is pending and the distance returns to zero, the collapse is scheduled after
     * 800 ms.
     */
    fun onOverScrollUpdated(newOverScrollDistance: Float) {
        overScrollDistance = newOverScrollDistance
        if (isRefreshing && newOverScrollDistance == 0F && isAbortRefreshing) {
            postDelayed({ refreshFinishAnim() }, WAIT_DURATION)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Needs exactly one child; with any other count no header is added and layoutContent stays
        // null.
        if (childCount != 1) {
            return
        }

        layoutContent = getChildAt(0).apply {
            isNestedScrollingEnabled = false
            isVerticalScrollBarEnabled = false
        }
        isFillViewport = true

        // The wrapper receives the child's original layout params, so it takes the child's place
        // in this view's layout.
        val layoutContentParams = layoutContent!!.layoutParams
        removeView(layoutContent)

        // The content fills the wrapper (-1 is MATCH_PARENT); the header, added second, draws
        // above it at full width and wrap-content (-2) height.
        val rootView = FrameLayout(context).also {
            it.addView(layoutContent, -1, -1)
            it.addView(binding.root, -1, -2)
        }

        addView(rootView, layoutContentParams)

        binding.apply {
            loadingView.stopRefreshAnim()
            // The header starts hidden, and refreshTitleLayout fades it in during a pull.
            root.alpha = 0f
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (layoutContent == null) {
            return super.dispatchTouchEvent(ev)
        }
        // During a refresh the pull logic is bypassed, but the event still reaches the scroll
        // view.
        if (!isRefreshing) {
            onTouch(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val content = layoutContent ?: return
        // Hides the header whenever the content sits above the header height, for example after it
        // has collapsed.
        if (content.translationY < binding.root.height) {
            binding.root.alpha = 0f
        }
    }

    /**
     * Initialized during construction, so it already exists when onTouch posts it, even though it
     * is declared further down.
     */
    private val runnable = Runnable { playAnimatorUnfold() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A pivot at the left edge and vertical centre makes the text scale from its left side;
        // measuredHeight is known only after super.onMeasure.
        binding.tvInfo.apply {
            pivotX = 0f
            pivotY = measuredHeight / 2f
        }
    }

    /**
     * Durations are in milliseconds; scale runs from 0.2 to 1.0 and alpha from 0 to 1 as the pull
     * fraction goes from 0 to 1.
     */
    companion object {
        private const val ANIM_DURATION = 400L
        private const val WAIT_DURATION = 800L
        private const val REFRESHING_START_SCALE = 0.2f
        private const val REFRESHING_DELTA_SCALE = 0.8f
        private const val REFRESHING_START_ALPHA = 0.0f
        private const val REFRESHING_DELTA_ALPHA = 1.0f
    }

}
