/*
 * Prepares an activity to animate a shared element back onto a list item. setNewShareElementConfig
 * uses SharedElementTransitionSetup to name the item and install the container transforms. It then
 * tints the return transform with the item's weather colour and hides the item's background image
 * while that transform runs. clearTransitionNames removes transition names from the RecyclerView's
 * attached children.
 */
package app.weather

import android.app.Activity
import android.transition.Transition
import android.transition.TransitionListenerAdapter
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.WthBaseInfo
import com.transsion.weather.data.bean.WthType

/**
 * 重新进入动画管理器
 */
object ReenterAnimations {

    /**
     * 重新进入动画管理器实例
     */
    val reenterAnimator = ReenterAnimator()

    /**
     * 重新进入动画
     */
    class ReenterAnimator {

        /**
         * 设置自定义的共享元素转场
         */
        fun setNewShareElementConfig(itemView: View, item: WthBaseInfo) {
            val ivBg = itemView.findViewById<ImageView>(R.id.iv_bg)
            // The item view's context must be an Activity, or this cast throws.
            val activity = itemView.context as Activity
            Log.i(
                "ActivityReenterAnimator",
                "setNewShareElementConfig ${item.city} itemView=$itemView, ivBg=$ivBg"
            )

            // This must run first because it replaces the window's return transition, and the
            // lines below read and change that new object.
            SharedElementTransitions.SharedElementTransitionSetup.setupSharedElementTransition(activity, itemView)

            val transform: Transition = activity.window.sharedElementReturnTransition
            if (transform is MaterialContainerTransform) {
                val wthCode = item.getWCodeInt()
                val isNight = item.isNight()
                // The weather code and the day or night flag select a colour resource, which is
                // resolved to an ARGB value for the container.
                val colorId = ContextCompat.getColor(activity, WthType.getWeatherColorId(wthCode, isNight))
                transform.containerColor = colorId
            }

            transform.addListener(ImageFadeListener(ivBg))
        }

        /**
         * 背景图片渐隐监听器
         */
        private class ImageFadeListener(private val ivBg: ImageView) : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                ivBg.setAlpha(0F)
            }

            override fun onTransitionEnd(transition: Transition) {
                super.onTransitionEnd(transition)
            }
        }

        /**
         * 清除所有子视图的过渡名称
         */
        fun clearTransitionNames(rv: RecyclerView) {
            val views = mutableListOf<View>()
            for (i in 0 until rv.childCount) {
                // Views are collected first and renamed in a second pass. childCount covers only
                // attached children, not recycled views.
                if (rv.getChildAt(i).transitionName != null) {
                    views.add(rv.getChildAt(i))
                }
            }
            for (view in views) {
                view.transitionName = null
            }
        }
    }
}
