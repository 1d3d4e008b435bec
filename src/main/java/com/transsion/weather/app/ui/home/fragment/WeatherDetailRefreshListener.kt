/*
 * Reports a location refresh result to a detail page, and every registered detail listener is told
 * the page and result code before anything else. A zero code starts a weather request, and its
 * answer ends the refresh and forwards the city to cityWeather. Any other code ends the refresh as
 * failed without a request.
 */
package com.transsion.weather.app.ui.home.fragment

import app.location.LocationResult
import app.video.ClientHolder
import app.video.CityWeather
import com.transsion.weather.app.ui.home.assist.RefreshLocationAction

class WeatherDetailRefreshListener constructor(
    private val fragment: WeatherDetailFragment
) : RefreshLocationAction.LocationResultListener {
    override fun onResult(
        code: Int,
        location: LocationResult?,
        cityId: String?,
        cityWeather: CityWeather?
    ) {
        WeatherDetailFragment.detailListener.forEach {
            it.onDetailPageSelected(fragment, code)
        }
        if (code == 0) {
            // The refresh counts as successful only when realtime info comes back, so a null
            // answer ends it as failed.
            fragment.requestWeather { realtimeInfo ->
                fragment.endRefresh(realtimeInfo != null)
                // City is null when the request returns no realtime info, and the callback still
                // receives the payload.
                val payload = ClientHolder.Payload().apply {
                    message = realtimeInfo?.cityInfoModel?.city
                }
                cityWeather?.onLocation(cityId, payload)
            }
        } else {
            fragment.endRefresh(false)
        }
    }
}
