/*
 * Provides the shared-element callback for the city manager screen. When names are mapped, it
 * binds the first name containing "home_shared_city" to the activity's mSharedView. When the
 * transition starts, it runs two animators on the first shared view. The activity is held through
 * a SoftReference, so binding is skipped once that reference is cleared.
 */
package com.transsion.weather.app.utils

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import androidx.core.app.SharedElementCallback
import com.transsion.weather.app.ui.city.CityMgrActivity
import effect.FadeOutUpdateListener
import motion.FadeInUpdateListener
import interpolation.EaseInterpolator
import java.lang.ref.SoftReference

class EnterSharedElementCallback(mgrActivity: CityMgrActivity) : SharedElementCallback() {

    private val activityRef: SoftReference<CityMgrActivity> = SoftReference(mgrActivity)

    override fun onMapSharedElements(names: List<String>?, sharedElements: MutableMap<String, View>?) {
        super.onMapSharedElements(names, sharedElements)
        if (names == null) return
        if (sharedElements == null) return
        if (names.isEmpty()) return
        // Only the first matching name is bound. If no name matches, the map stays as the super
        // call left it.
        val name = names.firstOrNull { it.contains("home_shared_city") } ?: return
        // A missing activity or null mSharedView leaves any existing entry unchanged.
        activityRef.get()?.mSharedView?.let {
            sharedElements[name] = it
        }
        Log.i("ActivityReenterAnimator", "setEnterSharedElementCallback, mgr, names=$names, sharedElements=$sharedElements")
    }

    override fun onSharedElementStart(sharedElementNames: MutableList<String>?, sharedElements: MutableList<View>?, sharedElementSnapshots: MutableList<View>?) {
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)

        sharedElements?.getOrNull(0)?.let {
            ValueAnimator.ofFloat(1f, 0f).apply {
                addUpdateListener(FadeOutUpdateListener(it, 0))
                duration = 150L
                // With a 250 ms delay, this runs from 250 to 400 ms, after the 100 ms animator
                // below has ended.
                startDelay = 250L
                interpolator = EaseInterpolator()
            }.start()

            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(FadeInUpdateListener(it, 2))
                addListener(SharedElementAlphaListener(it))
                duration = 100L
                interpolator = EaseInterpolator()
            }.start()
        }
    }
}
