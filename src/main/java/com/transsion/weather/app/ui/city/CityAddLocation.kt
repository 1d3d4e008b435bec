/*
 * Supplies its location provider base with source id 1 and can observe a lifecycle.
 */
package com.transsion.weather.app.ui.city

import androidx.lifecycle.DefaultLifecycleObserver
import app.weather.location.WeatherLocationProvider

class CityAddLocation : WeatherLocationProvider(),
    DefaultLifecycleObserver {
    override fun getSourceId(): Int {
        return 1
    }
}
