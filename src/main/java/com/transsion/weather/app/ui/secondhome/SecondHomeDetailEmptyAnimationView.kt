package com.transsion.weather.app.ui.secondhome

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntRange
import androidx.lifecycle.DefaultLifecycleObserver
import com.airbnb.lottie.LottieAnimationView

class SecondHomeDetailEmptyAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    init {
        setImageAssetsFolder("lottie/empty/images")
        setAnimation("lottie/empty/empty.json")
    }

    /**
     * Starts true to match the no-network animation loaded in init.
     */
    private var noNetwork = true

    /**
     * True while the no-city animation is the one loaded.
     */
    private var noCity = false

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE){
            // When visible and not already animating, playback restarts.
            if (!isAnimating){
                playAnimation()
            }
        }
    }

    fun setNoData(noData: Boolean) {
        setEmptyStatus(if (noData) -1L else -2L)
    }

    /**
     * -3 means no city, -1 data is empty, anything else no network; the flag keeps -1 and -2 from
     * reloading an animation already shown.
     */
    fun setEmptyStatus(@IntRange(from = -3L, to = -1L) emptyStatus: Long){
        var imgPath:String? = null;
        var jsonPath: String? = null
        when(emptyStatus){
            -3L -> {
                //城市为空
                noCity = true
                imgPath = "second_home/no_city/images"
                jsonPath = "second_home/no_city/data.json"
            }
            -1L -> {
                // -1 only loads the no-data animation when the no-network or no-city one was last
                // set, then clears the flag so a repeat call does nothing.
                if (!noNetwork && !noCity){//如果有网络不做任何操作
                    return;
                }
                noNetwork = false
                noCity = false
                //有城市但数据为空
                imgPath = "lottie/nodata/images"
                jsonPath = "lottie/nodata/data.json"
            }
            else -> {
                // Mirror of the no-data case: the no-network animation loads only after the flag
                // was cleared or the no-city one was set, so repeats are skipped.
                if (noNetwork && !noCity){
                    return;
                }
                noNetwork = true
                noCity = false
                //无网络
                imgPath = "lottie/empty/images"
                jsonPath = "lottie/empty/empty.json"
            }
        }
        setImageAssetsFolder(imgPath)
        setAnimation(jsonPath)
    }

    fun setNoNetwork(noNetwork: Boolean) {
        this.noNetwork = noNetwork
    }
}
