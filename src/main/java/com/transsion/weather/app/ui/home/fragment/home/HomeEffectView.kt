/*
 * Cross-fades the home background between weather effects named by string keys. backImage keeps
 * two tags: R.id.next_key holds the requested key, and the plain tag holds the key on screen. On
 * the video path, setNextKey records a request and snapshots the frame, and the next texture frame
 * swaps the images and starts the fade. setErrorKey swaps static raw resources at once, and after
 * it has been called it also handles every later setNextKey call.
 */
package com.transsion.weather.app.ui.home.fragment.home

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Surface
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import anim.EffectAnimatorListener
import popup.AnimatorEndHandler
import popup.AnimatorUpdateHandler
import app.util.enabled
import app.weather.OsTypeDetector
import com.velsatec.weathers.R
import support.WeatherType

class HomeEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val frontImage: ImageView

    val backImage: ImageView

    private var videoBitmap: Bitmap? = null

    val listeners = mutableSetOf<EffectAnimatorListener>()

    private val textureView by lazy { HomeTextureView(context) }

    var isError = false
    var onSurfaceAvailable: ((Surface) -> Unit)? = null
        set(value) {
            textureView.onSurfaceAvailable = value
            field = value
        }

    private val emptyDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.sh_empty)
    }

    /**
     * Runs from 1 to 0 over 500 ms, and the handlers given this view decide what each step and the
     * end change. It is cancelled before every start, so a new swap restarts it from 1.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500L
            addUpdateListener(AnimatorUpdateHandler(this@HomeEffectView))
            addListener(AnimatorEndHandler(this@HomeEffectView))
        }
    }

    var getCityCodeCallback: (() -> String?)? = null

    val surface: Surface?
        get() = textureView.surface

    var effectAlpha = 0F
        set(value) {
            field = value
            // The value is always stored, but frontImage follows it only when this flag is true
            // (0.25 gives alpha 0.75). That is the opposite of the case that installs the video
            // path in init.
            val enabled = if (!enabled) {
                OsTypeDetector.isItel || OsTypeDetector.isOsGo
            } else {
                true
            }
            if (!enabled) return
            frontImage.alpha = 1 - value
        }

    init {
        frontImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageDrawable(emptyDrawable)
        }
        backImage = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Child order sets the stacking: backImage draws over frontImage, and on the video path
        // the texture view goes under both at index 0.
        addView(frontImage)
        addView(backImage)


        val enabled = if (!enabled) {
            OsTypeDetector.isItel || OsTypeDetector.isOsGo
        } else {
            true
        }
        if (!enabled) {
            addView(textureView, 0)
            // Acts only when the requested and shown keys differ. Example: with A showing,
            // setNextKey(B) stores B and a snapshot; the next frame clears frontImage, puts the
            // snapshot of A in backImage, marks B as shown and restarts the fade. Later frames see
            // B equal B and do nothing.
            textureView.onUpdate = {
                val keyName = backImage.getTag(R.id.next_key)
                if (keyName != backImage.tag) {
                    frontImage.alpha = 1f
                    frontImage.setImageDrawable(
                        if (keyName == null) {
                            emptyDrawable
                        } else {
                            null
                        }
                    )
                    if (backImage.tag == null) {
                        backImage.setImageDrawable(emptyDrawable)
                    } else {
                        backImage.setImageBitmap(videoBitmap)
                    }
                    backImage.tag = keyName
                    cancelAnimator()
                    animator.start()
                }
            }
        }
    }

    fun cancelAnimator() {
        if (animator.isRunning) {
            animator.cancel()
        }
    }

    fun setErrorKey(nextKey: String?) {
        isError = true
        // If the same key is already requested and something is shown, there is no swap, only a
        // -1f notice to listeners. A missing or null city code returns from the whole method, so
        // the remaining listeners are skipped.
        if (nextKey == backImage.getTag(R.id.next_key) && backImage.tag != null) {
            if (nextKey.isNullOrEmpty()) return
            for (listener in listeners) {
                listener.onScrollUpdate(-1f, getCityCodeCallback?.invoke() ?: return)
            }
            return
        }
        backImage.setTag(R.id.next_key, nextKey)
        val keyName = backImage.getTag(R.id.next_key)
        if (keyName != backImage.tag) {
            if (keyName == null) {
                frontImage.setImageDrawable(emptyDrawable)
            } else {
                frontImage.setImageResource(WeatherType.mapper.toRawResId(keyName as String))
            }
            if (backImage.tag == null) {
                backImage.setImageDrawable(emptyDrawable)
            } else {
                backImage.setImageResource(WeatherType.mapper.toRawResId(backImage.tag as String))
            }
            backImage.tag = keyName
            cancelAnimator()
            // The images and tag still change, but the fade starts only while effectAlpha is below
            // 1.
            if (effectAlpha < 1f) {
                frontImage.alpha = 1f
                animator.start()
            }
        }
    }

    fun setNextKey(nextKey: String?) {
        if (isError) {
            setErrorKey(nextKey)
            return
        }
        if (nextKey == backImage.getTag(R.id.next_key)) {
            if (nextKey.isNullOrEmpty()) return
            for (listener in listeners) {
                listener.onScrollUpdate(-1f, getCityCodeCallback?.invoke() ?: return)
            }
            return
        }
        backImage.setTag(R.id.next_key, nextKey)
        // getVideoBitmap reuses one bitmap, so this snapshot overwrites the picture that backImage
        // may still be showing from the last swap.
        videoBitmap = textureView.getVideoBitmap()
        // Runs the frame handler directly. Off the video path onUpdate is null, so nothing
        // happens.
        if (nextKey == null) {
            textureView.onUpdate?.invoke()
        }
    }
}
