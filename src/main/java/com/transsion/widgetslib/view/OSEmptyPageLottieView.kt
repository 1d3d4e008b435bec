/*
 * A Lottie animation view that plays only while visible. It rewinds on attach once a saved state
 * has been restored. setVisibility starts the animation for VISIBLE and cancels it for any other
 * value, and ignores calls that repeat the current value. After onRestoreInstanceState clears
 * mIsFirstTimeLoaded, each later attach cancels the animation and sets progress back to 0.
 */
package com.transsion.widgetslib.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.transsion.widgetslib.R

/**
 * empty lottie view with re-use logic.
 *
 */
class OSEmptyPageLottieView : LottieAnimationView {

    internal constructor(context: Context) : this(context, null, 0)

    internal constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    internal constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        //set a fixed id so its state can be saved and restored
        if (id == View.NO_ID) {
            id = R.id.os_empty_page_lottie_view_id
        }
    }

    /**
     * Starts true and only becomes false after a state restore. Nothing here sets it back to true.
     */
    var mIsFirstTimeLoaded: Boolean = true

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view attached fresh keeps its animation state. Only a restored view is reset.
        if (!mIsFirstTimeLoaded) {
            cancelAnimation()
            setProgress(0F)
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        super.onRestoreInstanceState(parcelable)
        mIsFirstTimeLoaded = false
    }

    override fun setVisibility(visibility: Int) {
        // Returning early keeps repeated calls from calling playAnimation or cancelAnimation
        // again.
        if (getVisibility() == visibility) {
            return
        }
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            playAnimation()
        } else {
            cancelAnimation()
        }
    }
}
