/*
 * Builds the Material container transforms a window uses to enter from, and return to, a shared
 * element named by its launching intent. The root view takes its transition name from the extra
 * "osShareElementTransitionName", or "osPCShareElement" when that extra is empty or absent. Both
 * transforms fill the container with the "osShareElementContainerColor" extra, which defaults to
 * white. The enter transform ends with 36-pixel rounded corners and the return transform starts
 * with them. Both last 350 ms and use the shared curve.
 */
package app.weather

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.animation.PathInterpolator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.platform.MaterialContainerTransform

/**
 * 共享元素转场动画工具类
 */
object SharedElementTransitions {

    /**
     * Before the window's content is set: a new (not restored) screen enters through the shared
     * element that its caller named, its whole window growing out of that view.
     */
    fun setup(restored: Boolean, act: Activity) {
        // When restored is true nothing is installed, and the window keeps the transitions it
        // already has.
        if (!restored) SharedElementTransitionSetup.setupSharedElementTransition(act, act.window.decorView)
    }

    /**
     * 共享元素转场配置 Setup，用于在 Activity 跨页面元素动画时设置共享元素
     */
    object SharedElementTransitionSetup {

        /**
         * 为 Activity 设置元素转场配置
         */
        fun setupSharedElementTransition(act: Activity, rootView: View) {
            val intExtra =
                act.intent.getIntExtra("osShareElementContainerColor", act.getColor(android.R.color.white))
            val stringExtra = act.intent.getStringExtra("osShareElementTransitionName")
            rootView.transitionName = if (TextUtils.isEmpty(stringExtra)) "osPCShareElement" else stringExtra

            val containerRadius = 36f
            // Return 转场效果
            val returnTransform: MaterialContainerTransform = MaterialContainerTransform().also {
                it.duration = 350L
                it.startShapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, containerRadius)
                    .build()
                // On return the shape mask completes at 75% of progress and the cross-fade at
                // 62.5%. On entry the mask runs the whole way and the fade ends at 37.5%.
                it.shapeMaskProgressThresholds =
                    MaterialContainerTransform.ProgressThresholds(0.0f, 0.75f)
                it.fadeProgressThresholds =
                    MaterialContainerTransform.ProgressThresholds(0.0f, 0.625f)
                it.interpolator = sharedInterpolator
                it.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS)
                it.containerColor = intExtra
                it.setDrawDebugEnabled(false)
            }

            // Enter 转场效果
            val enterTransform: MaterialContainerTransform = MaterialContainerTransform().also {
                it.containerColor = intExtra
                it.duration = 350L
                it.endShapeAppearanceModel = ShapeAppearanceModel().toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, containerRadius)
                    .build()
                it.shapeMaskProgressThresholds =
                    MaterialContainerTransform.ProgressThresholds(0.0f, 1.0f)
                it.fadeProgressThresholds =
                    MaterialContainerTransform.ProgressThresholds(0.0f, 0.375f)
                it.interpolator = sharedInterpolator
                it.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS)
                it.setDrawDebugEnabled(false)
            }

            act.window.apply {
                sharedElementEnterTransition = enterTransform
                sharedElementReturnTransition = returnTransform

                // Adding rootView as the target limits both transforms to the view named above.
                sharedElementEnterTransition.addTarget(rootView)
                sharedElementReturnTransition.addTarget(rootView)
            }
        }
    }

    /**
     * 共享元素转场插值器
     */
    val sharedInterpolator: PathInterpolator = PathInterpolator(0.25f, 0.0f, 0.0f, 1.0f)
}
