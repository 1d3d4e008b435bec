/*
 * Receives a location result for the add-city screen. On failure it notifies the activity and
 * shows a toast; on success it asks the activity's view model for the city at those coordinates.
 * When that city arrives, its id goes to the optional CityWeather, the hot-city row with id 0
 * takes its name, and a change event for index 0 is sent.
 */
package com.transsion.weather.app.ui.city

import app.video.CityWeather
import com.velsatec.weathers.R
import com.transsion.weather.app.AppSettings
import app.location.LocationResult
import app.video.ClientHolder
import app.settings.showToast

class CityLocationHandler(private val activity: CityAddActivity) :
    Function4<Int, LocationResult?, String?, CityWeather?, Unit> {
    override fun invoke(
        type: Int,
        location: LocationResult?,
        code: String?,
        cityWeather: CityWeather?
    ) {
        if (location == null) {
            // 定位失败
            activity.locationFailed()
            activity.showToast(activity.getString(R.string.guide_direct_select_city_reason_fail))
        } else {
            val longitude: Double = location.longitude
            val latitude: Double = location.latitude
            val cityKey = AppSettings.getCityIds().firstOrNull()
            // An empty saved list or a non-empty first id both call addCity("", 0); only a list
            // already starting with an empty id skips it, e.g. ["101"] adds and [""] does not.
            if (cityKey == null || cityKey.isNotEmpty()) {
                AppSettings.addCity("", 0)
            }
            activity.mViewModel.cityLocationSearch(
                longitude.toString(),
                latitude.toString()
            ) { cityModel ->
                cityWeather?.run {
                    onLocation(code, ClientHolder.Payload().apply { message = cityModel?.cityId })
                }
                val name = cityModel?.cityInfoModel?.city
                // Clears the loaded flag before the name is patched in.
                activity.mHotCityAdapter.isHotCityLoaded = false
                val firstOrNull = activity.mHotCityAdapter.datas.firstOrNull {
                    it.getCityId() == 0
                }
                firstOrNull?.let {
                    it.city = name
                    // Position 0 is recorded as changed even though the matched row is found by
                    // city id, not by index.
                    activity.mHotCityAdapter.changedPositions.add(0)
                    activity.mHotCityAdapter.notifyChanged()
                }
                activity.sendBusAddCityChange(0)
            }
        }
    }
}
