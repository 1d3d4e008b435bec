/*
 * Handles a location result: on success it logs the coordinates, publishes them to LocationStore's
 * live data and reports state 0 with the result, source and listener to resultCallback; on a null
 * result it logs a failure and reports state 5 with nulls.
 */
package app.video

import android.util.Log
import app.settings.LocationStore
import app.location.LocationResult

internal class LocationCallback(
    val resultCallback: ((state: Int, location: LocationResult?, request: String?, task: CityWeather?) -> Unit)?,
    val listener: CityWeather?
) : app.location.LocationCallback {
    override fun onResult(from: String, result: LocationResult?) {
        if (result != null) {
            val lon = result.longitude
            val lat = result.latitude
            Log.e("WeatherPro", "onGetCurrentLocation: from:$from -- lon:$lon -- lat:$lat")
            // Stored as latitude first, then longitude ("lat,lng"), the order every reader of this
            // array uses.
            LocationStore.getLocationLiveData().setValue(arrayOf(lat, lon))
            // resultCallback is optional; when it is null the result is only stored and logged.
            this.resultCallback?.invoke(0, result, from, this.listener)
        } else {
            Log.e("WeatherPro", "onGetCurrentLocation: from:$from -- failed")
            this.resultCallback?.invoke(5, null, null, null)
        }
    }
}
