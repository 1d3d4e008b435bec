/*
 * Gathers an optional city model and an optional weather model, each set through its own setter,
 * and turns them into the values a widget shows. Each getter reads the model it needs. When that
 * model, or its hourly data, is missing, the getter falls back to a placeholder: "_ _", "--",
 * "--:--", 0, false or -10000. The status property combines both models with network and
 * location-service checks from DateFormatter. Reading status can start a location request as a
 * side effect.
 */
package com.velsatec.weathers.models

import android.content.Context
import android.util.Log
import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.transsion.core.base.INoProguard
import util.DateFormatter
import resource.ResourceText

// 小部件显示所需的城市与天气数据
class WidgetDataModel : INoProguard {
    companion object {
        private const val TAG = "WidgetInfoModel"

        const val STATUS_LOCATION_FAILED = 1
        const val STATUS_LOCATION_SERVICE_OFF = 2
        const val STATUS_NORMAL = 3
        const val STATUS_NOT_NETWORK = 4

        const val STATUS_NOT_WEATHER_INFO = 0

        private var testWidgetBgId = 1
    }

    private var context: Context
        = AppApplication.getNetworkState()

    private var cityModel: CityModel? = null
    private var weatherModel: WeatherModel? = null

    /**
     * The weather check runs after the city check and overrides its result whenever a weather
     * model is set. Example: a city with a valid id, a weather model whose weatherBean is null,
     * and network and location both on gives STATUS_NOT_WEATHER_INFO, not STATUS_NORMAL. With
     * neither model set, the result stays STATUS_NOT_WEATHER_INFO.
     */
    val status: Int
        get() {
            var state = STATUS_NOT_WEATHER_INFO
            if (cityModel != null) {
                // A cityId equal to the invalid_key resource string counts as unusable. Only in
                // that case are the network and the location service checked for the city.
                state = if (context.resources.getString(R.string.invalid_key) != cityModel!!.cityId) {
                    STATUS_NORMAL
                }else {
                    if (!DateFormatter.isNetworkAvailable())
                        STATUS_NOT_NETWORK
                    else if (!DateFormatter.isLocationServiceOn()) {
                        STATUS_LOCATION_SERVICE_OFF
                    }
                    else {
                        // Runs on every read of status that reaches this branch, so repeated reads
                        // can request location repeatedly.
                        DateFormatter.requestLocation()
                        STATUS_NOT_WEATHER_INFO
                    }
                }
            }
            if (weatherModel != null) {
                state = if (weatherModel!!.weatherBean == null) {
                    if (!DateFormatter.isNetworkAvailable())
                        STATUS_NOT_NETWORK
                    else if (!DateFormatter.isLocationServiceOn()) {
                        STATUS_LOCATION_SERVICE_OFF
                    }
                    else {
                        DateFormatter.requestLocation()
                        STATUS_NOT_WEATHER_INFO
                    }
                } else STATUS_NORMAL
            }
            Log.i(TAG, "getStatus: status = $state")
            return state
        }

    fun setCityModel(model: CityModel) {
        cityModel = model
    }

    fun isLocationCity(): Boolean {
        return if (cityModel != null) {
            cityModel!!.isLocationCity()
        } else false
    }

    fun setWeatherModel(model: WeatherModel) {
        weatherModel = model
    }

    fun getCityName(): String {
        if (cityModel != null) {
            return cityModel!!.getDisplayName()
        }
        return "_ _"
    }

    fun getWeatherDescription(): String {
        if (weatherModel != null) {
            return weatherModel!!.getCurrWeather()
        }
        return "_ _"
    }

    fun getWeatherBg(): Int {
        if (weatherModel != null) {
            return weatherModel!!.weatherBgId
        }
        return 0
    }

    fun getTemperature(): Int {
        if (weatherModel != null) {
            return weatherModel!!.currTemperature
        }

        // Returned when no weather model is set, so callers must check for it before showing a
        // temperature.
        return -10000
    }

    fun getMinTemperature(): String {
        if (weatherModel != null) {
            return ResourceText.getString(R.string.L, weatherModel!!.currMinTemperature)
        }
        return "_ _"
    }

    fun getMaxTemperature(): String {
        if (weatherModel != null) {
            return ResourceText.getString(R.string.H, weatherModel!!.currMaxTemperature)
        }

        return "_ _"
    }

    /**
     * Passes the minimum before the maximum, while getTemperatureRange passes the maximum first,
     * so each format string must expect its own argument order.
     */
    fun getTemperatureRangeISO(): String {
        if (weatherModel != null) {
            val isoRule = ResourceText.getString(R.string.H_L_ISO, weatherModel!!.currMinTemperature
                , weatherModel!!.currMaxTemperature)
            return isoRule
        }

        return "_ _"
    }

    fun getTemperatureRange(): String {
        if (weatherModel != null) {
            val defRule = ResourceText.getString(R.string.H_L, weatherModel!!.currMaxTemperature
                , weatherModel!!.currMinTemperature)
            return defRule
        }

        return "_ _"
    }

    /**
     * Each hourly getter builds a fresh Hour24Model from the hour and the hourly data, so even
     * calls for the same hour are computed independently.
     */
    fun getHourTemp(hour: Int): String {
        if (weatherModel != null && weatherModel!!.hourlyWeather != null) {
            return Hour24Model(hour, weatherModel!!.hourlyWeather!!).getTemperature()
        }
        return "--"
    }

    fun getHourIconCode(hour: Int): Int {
        if (weatherModel != null && weatherModel!!.hourlyWeather != null) {
            return Hour24Model(hour, weatherModel!!.hourlyWeather!!).getIcon()
        }
        return 0
    }

    fun getHourIsNight(hour: Int): Boolean {
        if (weatherModel != null && weatherModel!!.hourlyWeather != null) {
            return Hour24Model(hour, weatherModel!!.hourlyWeather!!).isNight()
        }
        return false
    }

    fun getHourTime(hour: Int): String {
        if (weatherModel != null && weatherModel!!.hourlyWeather != null) {
            val model = Hour24Model(hour, weatherModel!!.hourlyWeather!!)
            // The placeholder time is returned unchanged instead of being passed to
            // DateFormatter.formatTime.
            val time = if (model.getTime() == "--:--") "--:--" else DateFormatter.formatTime(model.getTime())
            return time
        }
        return "--:--"
    }
}
