/*
 * Holds back an activity's drawing until 300 ms after its onCreate, but only when it observes an
 * Activity's lifecycle. onCreate stamps the start time and attaches the pre-draw listener, and
 * onDestroy detaches it.
 */
package com.transsion.weather.app.action

import android.app.Activity
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SplashScreenAction : DefaultLifecycleObserver, ViewTreeObserver.OnPreDrawListener {

    private var startTimeMillis: Long = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (owner !is Activity) return
        startTimeMillis = System.currentTimeMillis()
        owner.window.decorView.viewTreeObserver.addOnPreDrawListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (owner !is Activity) return
        owner.window.decorView.viewTreeObserver?.removeOnPreDrawListener(this)
    }

    override fun onPreDraw(): Boolean {
        // Returning false cancels the current draw pass, so the frame is not drawn until 300 ms
        // have elapsed.
        return System.currentTimeMillis() - startTimeMillis >= 300
    }
}
