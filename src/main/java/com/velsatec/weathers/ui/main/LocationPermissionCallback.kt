package com.velsatec.weathers.ui.main

import com.transsion.weather.app.AppSettings
import app.location.LocationResult
import app.video.CityWeather

// ==============================================================================
// LocationPermissionCallback：
// 定位请求结束后的回调，
// 标记已请求过定位、重置当前定位请求状态，
// 有定位结果时清理定位头部信息
// ==============================================================================

class LocationPermissionCallback(
    val activity: MainActivity
) : (Int, LocationResult?, String?, CityWeather?) -> Unit {

    /**
     * Runs when a location request ends. It always marks location as requested and clears the
     * in-progress flag. The header is cleared only when a result arrived.
     */
    override fun invoke(
        status: Int,
        locationResult: LocationResult?,
        cityName: String?,
        cityWeather: CityWeather?
    ) {
        MainActivity.hadRequestLocation = true
        activity.vm.isRequestingCurrentLocation = false
        if (locationResult != null) {
            // the located city ("") goes first in the city list, as the add-city screen's location does
            AppSettings.addCity("", 0)
            AppSettings.clearLocationHeader("")
        }
    }
}
