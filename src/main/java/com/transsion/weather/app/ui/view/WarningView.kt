/*
 * Shows a fading banner that cycles warning strings through an inner CarouselView, resizing itself
 * whenever the carousel scales. Setting data decides visibility, showWarning and hideWarning fade
 * the banner, and refresh, which PeriodicRefresher calls through a weak registration, moves to the
 * next line. The lifecycle callbacks switch hostActive, so refresh does nothing until onStart
 * runs, and that needs the view to be added as an observer of a lifecycle. Detaching from the
 * window stops the carousel and removes the registration.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewParent
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import app.weather.DimenUtils
import app.weather.PeriodicRefresher
import java.lang.ref.WeakReference

class WarningView(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) :
    ConstraintLayout(context, attributeSet, defStyleAttr), PeriodicRefresher.Refreshable,
    DefaultLifecycleObserver {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var mOwner: LifecycleOwner? = null

    /**
     * Starts true and is set again whenever empty data arrives. showWarning consumes it to restart
     * the carousel at its first line.
     */
    private var resetOnEmpty = true

    private lateinit var mCarouselView: CarouselView

    /**
     * True only between onStart and onStop. While it is false, refresh returns at once.
     */
    var hostActive: Boolean = false
    /**
     * The first refresh that sees more than one line is skipped, so the first line stays up for an
     * extra period.
     */
    var isFirst = true
    init {
        // In the layout editor nothing is inflated and mCarouselView stays uninitialized, so data,
        // refresh and the other members that use it would throw there.
        if (!isInEditMode) {
            val inflater = LayoutInflater.from(context)
            val layout = R.layout.view_waring
            inflater.inflate(layout, this, true)
            mCarouselView = findViewById(R.id.fl_text_container)
            mCarouselView.onScaleAnimationListener = (object:CarouselView.ScaleAnimationListener {
                override fun onScale(toWidth: Int, toHeight: Int) {
                    // The height is the carousel height plus 12dp, floored at 30dp: a 10dp
                    // carousel gives 22dp, raised to 30dp, while 24dp gives 36dp. The width adds
                    // 34dp and has no floor.
                    val h = toHeight + DimenUtils.dpToPx(context, WEAR_PADDING_HEIGHT)
                    val height = if (h < DimenUtils.dpToPx(context, WEAR_PADDING_MIN_HEIGHT)) DimenUtils.dpToPx(context,
                        WEAR_PADDING_MIN_HEIGHT
                    ) else h
                    val width = toWidth + DimenUtils.dpToPx(context, WEAR_PADDING_WIDTH)
                    // This changes the existing layoutParams in place, so the view must already
                    // have them, for example from its parent.
                    layoutParams.width = width
                    layoutParams.height = height
                    //请求重新布局；已有布局请求时改为post
                    val inLayout: Boolean = isInLayout()
                    // Outside a layout pass, this walks up the ancestors until one reports a
                    // pending layout. Inside a pass, only this view's own flag is checked.
                    val layoutRequested = if (!inLayout) {
                        var parent: ViewParent? = getParent()
                        var parentRequested = false
                        while (true) {
                            if (parent == null) {
                                break
                            }

                            if (parent.isLayoutRequested()) {
                                parentRequested = true
                                break
                            }

                            parent = parent.getParent()
                        }

                        parentRequested
                    } else {
                        isLayoutRequested()
                    }

                    if (!layoutRequested) {
                        requestLayout()
                    } else {
                        post {
                            requestLayout()
                        }
                    }
                }
            })
            // The view starts hidden and transparent. Only the data setter or showWarning makes it
            // visible again.
            alpha = 0f
            visibility = GONE
            val listeners = PeriodicRefresher.listeners
            // A weak reference is added only if none already points at this view, so the registry
            // never keeps the view alive and never holds it twice.
            if (listeners.firstOrNull { it.get() == this } == null) {
                listeners.add(WeakReference(this))
            }
        }
    }

    var data: List<String>
        get() = mCarouselView.data
        set(data) {
            // Empty data uses INVISIBLE, which keeps the banner's space. Non-empty data makes it
            // visible, but alpha stays 0 until showWarning fades it in.
            visibility = if (data.isEmpty()) View.INVISIBLE else VISIBLE
            mCarouselView.setData(data)
            if (data.isEmpty()) {
                resetOnEmpty = true
            }
        }

    /**
     * Fades the banner in; after empty data the carousel starts again at the first line.
     */
    fun showWarning() {
        visibility = VISIBLE
        // Only the first show after empty data, or the very first show, resets the index to 0 and
        // jumps without animation. Later calls only fade.
        if (resetOnEmpty) {
            resetOnEmpty = false
            mCarouselView.mIndex = 0
            mCarouselView.scrollToNext(false, true)
        }
        animate().alpha(1f).setDuration(ANIM_DURATION).start()
    }

    /**
     * Fades the banner out and then removes it from the layout.
     */
    fun hideWarning() {
        animate().alpha(0f).setDuration(ANIM_DURATION).withEndAction { visibility = GONE }.start()
    }

    val textDisplayType: Int
        get() = mCarouselView.getTextDisplayType()


    /**
     * The annotation limits uiState to 0 or 1 for lint only; nothing is checked at run time.
     */
    fun setUiState(@IntRange(from = 0, to = 1) uiState: Int) {
        mCarouselView.uiState = uiState
    }

    /**
     * With several lines, it advances with animation unless this is the first tick, the text is
     * expanded, or the banner is GONE. With zero or one line, it advances unless the single string
     * already matches either text view. For example, data ["A"] with mTV1 showing "A" is skipped.
     */
    override fun refresh() {
        if (!this.hostActive) {
            Log.v(TAG, "isHomeActive, return")
            return
        }
        if (mCarouselView.data.size > 1) {
            if(isFirst){
                Log.v(TAG,"isFirst, return")
                isFirst = false
                return
            }
            if(mCarouselView.mExpend){
                Log.v(TAG,"now is expend, return")
                return
            }
            if(visibility == GONE){
                Log.v(TAG,"now is gone, return")
                return
            }
            mCarouselView.scrollToNext(true, false)
        }else{
            var alreadyShown = false
            if(mCarouselView.data.size == 1){
                alreadyShown = mCarouselView.data[0] == mCarouselView.mTV1.text || mCarouselView.data[0] == mCarouselView.mTV2.text
            }
            if(!alreadyShown) {
                mCarouselView.scrollToNext(true, false)
            } else {
                Log.v(TAG, "size <=1...  return")
            }
        }
    }

    /**
     * breakText counts how many characters fit in mTextMaxWidth, for example 28 of 40, which
     * counts as truncated. Only then does it store the expand flag, move the index back and show
     * the line again without animation, cancelling any running animation first when expanding.
     * Because of the stored flag, refresh stops advancing while the text is expanded. Text that
     * fits changes nothing.
     */
    fun expandIfTruncated(expend: Boolean): Boolean {
        val text: CharSequence = mCarouselView.currentTV.text
        // This one-slot array receives the measured width. DEFAULT_POSITION (0) serves as both the
        // array index and the start offset.
        val measuredWidth = FloatArray(1)
        measuredWidth[DEFAULT_POSITION] = 0.0f
        val breakText = mCarouselView.paint.breakText(
            text,
            DEFAULT_POSITION,
            text.length,
            true,
            mCarouselView.mTextMaxWidth,
            measuredWidth
        )
        val truncated = breakText < text.length
        if (truncated) {
            mCarouselView.mExpend = expend

            mCarouselView.retreatIndex()

            Log.i(TAG, "expend = $expend")
            if (expend) {
                mCarouselView.cancelAnimation()
                mCarouselView.scrollToNext(false, false)
            } else {
                mCarouselView.scrollToNext(false, false)
            }
        }
        return truncated
    }

    /**
     * Removing itself here stops the destroyed lifecycle from keeping a reference to the view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mCarouselView.cancelAnimation()
        // Only this view's entry is removed; other entries, including cleared ones, stay.
        PeriodicRefresher.listeners.removeAll { it.get() == this }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        hostActive = true
        Log.i(TAG, "onStart, hostActActive set true")

    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        hostActive = false
        Log.i(TAG, "onStop, hostActActive set false")
    }

    companion object {

        const val DEFAULT_POSITION = 0
        private const val TAG = "WarningView"
        /**
         * These values are in dp and converted with DimenUtils in the scale listener.
         */
        private const val WEAR_PADDING_WIDTH = 34
        private const val WEAR_PADDING_HEIGHT = 12
        private const val WEAR_PADDING_MIN_HEIGHT = 30
        private const val ANIM_DURATION = 300L
    }
}
