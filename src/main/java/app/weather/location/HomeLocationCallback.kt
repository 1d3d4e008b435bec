/*
 * Wraps a location callback so the home screen reacts to failure codes 3, 4 and 5 before
 * forwarding the call unchanged. Each of these codes runs two independent checks. If the action
 * reports location unavailable, it opens the city add screen. If stored location is not empty, it
 * shows a toast or the location dialog. Both checks can run for the same call.
 */
package app.weather.location

import app.location.LocationResult
import app.settings.LocationStore
import app.settings.showLocationDialog
import app.settings.showToastRes
import app.video.CityWeather
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.app.ui.home.HomeActivityLocationAction

class HomeLocationCallback(
    val action: HomeActivityLocationAction,
    val callback: ((Int, LocationResult?, String?, CityWeather?) -> Unit)?,
) : (Int, LocationResult?, String?, CityWeather?) -> Unit {
    override fun invoke(
        info: Int,
        result: LocationResult?,
        message: String?,
        locationCallback: CityWeather?
    ) {
        when (info) {
            // 无网络
            3 -> {
                if (action.isLocationUnavailable()) {
                    WeatherApp.getApp().showToastRes(R.string.no_network)
                    CityAddActivity.startFromSource(action.mainActivity!!, "main_activity")
                }
                if (!LocationStore.isLocationEmpty()) {
                    WeatherApp.getApp().showToastRes(R.string.no_network)
                }
            }
            // GPS 未开启
            4 -> {
                if (action.isLocationUnavailable()) {
                    // Passes false and 2 to CityAddActivity here, unlike the plain call used for
                    // codes 3 and 5.
                    CityAddActivity.startFromSource(action.mainActivity!!, "main_activity", false, 2)
                }
                if (!LocationStore.isLocationEmpty()) {
                    action.mainActivity?.let { showLocationDialog(it, 2) }
                }
            }
            // 定位失败
            5 -> {
                if (action.isLocationUnavailable()) {
                    WeatherApp.getApp().showToastRes(R.string.location_failed)
                    CityAddActivity.startFromSource(action.mainActivity!!, "main_activity")
                    // The dialog is dismissed and cleared only on failure, not for codes 3 or 4.
                    action.dialog?.dismiss()
                    action.dialog = null
                }
                if (!LocationStore.isLocationEmpty()) {
                    WeatherApp.getApp().showToastRes(R.string.location_failed)
                }
            }
        }
        // Runs after the code-specific handling, for every code including unmatched ones such as
        // 2. It is skipped when no callback was given.
        callback?.invoke(info, result, message, locationCallback)
    }

}
