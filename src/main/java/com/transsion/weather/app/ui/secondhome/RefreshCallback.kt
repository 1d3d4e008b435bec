/*
 * Ends a second-home page's pull-to-refresh once location finishes. A code of 0 leads to a weather
 * request, and every other code ends the refresh as failed.
 */
package com.transsion.weather.app.ui.secondhome

import app.location.LocationResult
import app.video.CityWeather
import app.video.ClientHolder

/**
 * Callback of a second-home page's location refresh (the counterpart of the first home's
 * WeatherDetailRefreshListener): once located, the page fetches its weather again; its refresh
 * spinner ends in every path.
 */
class RefreshCallback(
    private val fragment: WeatherDetailSecondFragment
) : (Int, LocationResult?, String?, CityWeather?) -> Unit {

    override fun invoke(code: Int, location: LocationResult?, cityId: String?, cityWeather: CityWeather?) {
        // Only 0 counts as located; every other code skips the weather request.
        if (code == 0) {
            // endRefresh gets true only when requestWeather delivers a non-null city.
            fragment.requestWeather { city ->
                fragment.endRefresh(city != null)
                // The optional weather callback hears of the result even without a city; its
                // message is then null.
                cityWeather?.onLocation(cityId, ClientHolder.Payload().apply {
                    message = city?.cityInfoModel?.city
                })
            }
        } else {
            fragment.endRefresh(false)
        }
    }
}
