/*
 * A Lottie view that loads the loading asset when created. startRefreshAnim loops it without end
 * until stopRefreshAnim cancels it.
 */
package com.transsion.weather.app.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class RefreshAnimView(context: Context, attr: AttributeSet?, defStyle: Int): LottieAnimationView(context, attr, defStyle) {
    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?): this(context, attr, 0)

    init {
        setAnimation("lottie/loading.json")
    }

    fun startRefreshAnim() {
        // The repeat count is set on every start, so the loop continues until stopRefreshAnim is
        // called.
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    fun stopRefreshAnim() {
        cancelAnimation()
    }
}
