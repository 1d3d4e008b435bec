/*
 * Cross-fades background images using two stacked full-size layers. switchImage puts the new
 * resource into whichever layer is empty, brings that layer to the front and fades its alpha from
 * 0 to 1 over 400 ms. When the animation ends, the other layer is cleared, so the next switch
 * again finds exactly one empty layer.
 */
package com.transsion.weather.app.ui.secondhome

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.animation.CubicBezierInterpolator as SmoothInterpolator

class SecondHomeBackgroundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    var iv1: ImageView? = null
    var iv2: ImageView? = null
    var animaIv: ImageView? = null
    var oldIv: ImageView? = null
    /**
     * Last requested resource; 0 means none yet, and a repeat request for the same id is ignored.
     */
    var resId: Int = 0

    private val mAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 400
            setFloatValues(0f, 1f)
            addUpdateListener { anim ->
                // 获取当前的透明度
                val alpha = anim.getAnimatedValue() as Float
                // 设置给目标视图
                animaIv?.alpha = alpha
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(p1: Animator) {
                }

                override fun onAnimationEnd(p1: Animator) {
                    // Clears the layer that was not faded in, so it becomes the empty target for
                    // the next switch.
                    if (animaIv == iv1) {
                        iv2?.setImageDrawable(null)
                    } else {
                        iv1?.setImageDrawable(null)
                    }
                    // Puts the new front layer back to fully opaque.
                    animaIv?.alpha = 1.0f
                }

                override fun onAnimationCancel(p1: Animator) {
                }

                override fun onAnimationRepeat(p1: Animator) {

                }

            })
            interpolator = SmoothInterpolator()
        }
    }

    init {
        iv1 = ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        iv2 = ImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        addView(iv1)
        // iv2 is added last, so it starts on top.
        addView(iv2)
    }

    fun switchImage(resId: Int) {
        if (this.resId == resId){
            return
        }
        this.resId = resId
        // The very first image is set straight into iv1 with no fade.
        if (iv1?.drawable == null && iv2?.drawable == null) {
            iv1?.setImageResource(resId)
            return
        }
        if (mAnimator.isRunning){
            // Cancelling a ValueAnimator also calls onAnimationEnd, which clears the other layer
            // and makes the half-faded one opaque, so the empty-layer check below stays valid.
            mAnimator.cancel()
        }
        // The empty layer becomes the one fading in; it is brought to the front, so while
        // it is at alpha 0 the image under it stays visible.
        if (iv1?.drawable == null){
            animaIv = iv1
            oldIv = iv2
        }else{
            animaIv = iv2
            oldIv = iv1
        }
        //设置新照片
        animaIv?.setImageResource(resId)
        animaIv?.bringToFront()
        //执行从null -> image 的透明度动画
        mAnimator.start()
    }

}
