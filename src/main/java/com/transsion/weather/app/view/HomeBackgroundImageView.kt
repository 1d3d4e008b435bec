/*
 * Shows a background image that is switched by URL, using two stacked full-size, center-cropped
 * image views that can cross-fade over 500 ms. switchBackground picks the target view and starts
 * the fade. If the config or any power-saving flag is set, it loads straight into iv1. If both
 * views are empty, it loads into an opaque iv1. Otherwise it loads into animaIv and fades out
 * oldIv. loadImage stamps each view with a fresh token in latestLoads, so only the newest request
 * for a view can set its drawable.
 */
package com.transsion.weather.app.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import anim.BackgroundInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velsatec.weathers.R
import config.BackgroundConfig
import power.PowerState
import java.util.WeakHashMap

class HomeBackgroundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * iv2 is added after iv1, so it is drawn on top of it.
     */
    var iv1: ImageView? = null
    var iv2: ImageView? = null
    /**
     * The view being faded in, set by switchBackground before the animator starts.
     */
    var animaIv: ImageView? = null
    /**
     * The view being faded out; its alpha is driven down from 1 as animaIv's rises.
     */
    var oldIv: ImageView? = null

    // The most recent load started for each image view; results of older loads are dropped.
    private val latestLoads = WeakHashMap<ImageView, Any>()

    /**
     * The animator is built on the first cross-fade. Each update sets complementary alphas, e.g.
     * value 0.3 gives oldIv 0.7 and animaIv 0.3.
     */
    private val mAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 500
            setFloatValues(0f, 1f)
            addUpdateListener {
                val value = it.animatedValue as Float
                oldIv?.alpha = 1 - value
                animaIv?.alpha = value.coerceAtMost(1f)
            }
            addListener(BackgroundAnimatorListener(this@HomeBackgroundImageView))
            interpolator = BackgroundInterpolator()
        }
    }

    init {
        iv1 = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        iv2 = ImageView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(iv1)
        addView(iv2)
    }

    /**
     * Loads url into imageView without binding the Glide request to the view; the drawable is
     * applied only through the listener below.
     */
    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        val token = Any()
        // Replacing the token also cancels the effect of any earlier load still in flight, even
        // when this call only shows the placeholder.
        latestLoads[imageView] = token
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.sh_empty)
            return
        }
        val builder = Glide.with(context)
            .asDrawable()
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; nothing here changes the
                    // view.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The drawable is applied on the view's thread; the request itself is not bound to a view.
                    post { if (latestLoads[imageView] === token) imageView.setImageDrawable(resource) }
                    // Returning true tells Glide the resource was handled, so the target does not
                    // receive it as well.
                    return true
                }
            })

        builder.submit()
    }

    fun switchBackground(context: Context, url: String?) {
        // tag keeps the last requested URL, so repeated calls with the same URL do nothing. While
        // tag is null, a null URL is also skipped.
        if (tag == url) {
            return
        }
        tag = url
        val disabled = BackgroundConfig.isDisabled ||
                PowerState.isLowPower ||
                PowerState.isBatterySaver ||
                PowerState.isUltraSaver
        if (disabled) {
            iv1?.let {
                loadImage(context, url, it)
            }
            return
        }
        // On the first load, iv1 is made fully visible and iv2 hidden, so no fade is needed.
        if (iv1?.drawable == null && iv2?.drawable == null) {
            iv1?.alpha = 1f
            iv2?.alpha = 0f
            iv1?.let {
                loadImage(context, url, it)
            }
            return
        }
        // Load into the view without a drawable and cross-fade from the other one.
        if (iv1?.drawable == null) {
            // iv1 becomes the incoming view only when it is empty; otherwise iv2 does, even if it
            // still holds a drawable.
            animaIv = iv1
            oldIv = iv2
        } else {
            animaIv = iv2
            oldIv = iv1
        }
        animaIv?.let {
            loadImage(context, url, it)
        }
        // A running fade is cancelled so the restart begins at value 0 with the newly chosen pair.
        if (mAnimator.isRunning) {
            mAnimator.cancel()
        }
        mAnimator.start()
    }

    val logViews: String get() = (" iv1=${iv1?.alpha}, ${iv1?.drawable}" +
            " iv2=${iv2?.alpha}, ${iv2?.drawable}").trimIndent()

}
