/*
 * Adapts a RefreshLocationAction.LocationResultListener into a four-argument Kotlin function, so
 * code that expects a function type can take the listener; invoke passes every argument through
 * unchanged.
 */
package com.transsion.weather.app.ui.home.assist

import app.location.LocationResult
import app.video.CityWeather

internal class LocationCallbackFunction(
    private val callback: RefreshLocationAction.LocationResultListener
) : Function4<Int, LocationResult?, String?, CityWeather?, Unit> {
    override fun invoke(locationCode: Int, locationResult: LocationResult?, address: String?, model: CityWeather?) {
        callback.onResult(locationCode, locationResult, address, model)
    }
}
