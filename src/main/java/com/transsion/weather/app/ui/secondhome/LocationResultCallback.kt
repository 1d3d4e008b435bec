/*
 * Records on the activity's shared flag that a location request finished, for every status. The
 * header is cleared only when the result is non-null.
 */
package com.transsion.weather.app.ui.secondhome

import app.location.LocationResult
import app.video.CityWeather
import com.transsion.weather.app.AppSettings

/**
 * Callback of the second home's location request (the counterpart of the first home's
 * LocationPermissionCallback): marks location as requested, and clears the current-location
 * page's header once a result arrived.
 */
class LocationResultCallback(
    val activity: SecondMainActivity
) : (Int, LocationResult?, String?, CityWeather?) -> Unit {

    override fun invoke(status: Int, locationResult: LocationResult?, cityName: String?, cityWeather: CityWeather?) {
        // Set on every call, failures included, so the flag records that a request happened, not
        // that it succeeded.
        SecondMainActivity.hadRequestLocation = true
        // With a null result the header is left as it was.
        if (locationResult != null) {
            AppSettings.clearLocationHeader("")
        }
    }
}
