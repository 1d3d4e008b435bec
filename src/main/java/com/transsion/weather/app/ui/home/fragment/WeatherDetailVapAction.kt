package com.transsion.weather.app.ui.home.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.transsion.weather.app.ui.home.model.RealTimeViewModel

/**
 * Each callback only calls its default implementation, so attaching this observer has no effect.
 */
class WeatherDetailVapAction : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * Told when a page's refresh ends; like the callbacks above, it changes nothing.
     */
    fun onEndRefresh(loadStatus: Int, code: String, vm: RealTimeViewModel) {
    }
}
