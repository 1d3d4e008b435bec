/*
 * Combines WeatherLocationProvider with lifecycle observation and keeps a reference to the
 * lifecycle owner only between onCreate and onDestroy. It also declares the listener shape for
 * location results.
 */
package com.transsion.weather.app.ui.home.assist

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.weather.location.WeatherLocationProvider
import app.location.LocationResult
import app.video.CityWeather

open class RefreshLocationAction : WeatherLocationProvider(), DefaultLifecycleObserver {
    private var owner: LifecycleOwner? = null

    /**
     * A fun interface, so callers can pass a lambda; LocationCallbackFunction forwards to it.
     */
    fun interface LocationResultListener {
        fun onResult(locationCode: Int, locationResult: LocationResult?, address: String?, model: CityWeather?)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        this.owner = owner
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        this.owner = null
    }
}
