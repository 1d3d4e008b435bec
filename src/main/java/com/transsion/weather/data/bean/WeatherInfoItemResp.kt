/*
 * Holds one weather-detail record with nullable text fields and converts it into a
 * WeatherInfoItem, replacing each null string with an empty string while passing the precipitation
 * probability through as is.
 */
package com.transsion.weather.data.bean

/**
 * Only probprecip has a default, 0, so it is the one field a caller may omit; every other field
 * must be given, even if null.
 */
data class WeatherInfoItemResp(
    var airLevelDesc: String?,
    var airLevelNumber: String?,
    var airWarning: String?,
    var moonRise: String?,
    var moonSet: String?,
    var probprecip: Int = 0,
    var rWarning: String?,
    var rain: String?,
    var rainWarning: String?,
    var rh: String?,
    var sunRise: String?,
    var sunSet: String?,
    var nextSunRise: String?,
    var nextSunSet: String?,
    var ultraIndex: String?,
    var ultraLevelDesc: String?,
    var ultraWarning: String?,
    var winDir: String?,
    var winLevel: String?,
    var winSpeed: String?,
    var winWarning: String?,
    var winCode: String?
) {
    companion object {
        fun toWeatherInfoItem(weatherInfoItem: WeatherInfoItemResp): WeatherInfoItem {
            // Arguments are positional, so their order must match the WeatherInfoItem constructor;
            // since nearly all are strings, a reordering in either class would compile and
            // silently swap values such as sunRise and sunSet.
            val item = WeatherInfoItem(
                weatherInfoItem.airLevelDesc ?: "",
                weatherInfoItem.airLevelNumber ?: "",
                weatherInfoItem.airWarning ?: "",
                weatherInfoItem.moonRise ?: "",
                weatherInfoItem.moonSet ?: "",
                weatherInfoItem.probprecip,
                weatherInfoItem.rWarning ?: "",
                weatherInfoItem.rain ?: "",
                weatherInfoItem.rainWarning ?: "",
                weatherInfoItem.rh ?: "",
                weatherInfoItem.sunRise ?: "",
                weatherInfoItem.sunSet ?: "",
                weatherInfoItem.nextSunRise ?: "",
                weatherInfoItem.nextSunSet ?: "",
                weatherInfoItem.ultraIndex ?: "",
                weatherInfoItem.ultraLevelDesc ?: "",
                weatherInfoItem.ultraWarning ?: "",
                weatherInfoItem.winDir ?: "",
                weatherInfoItem.winLevel ?: "",
                weatherInfoItem.winSpeed ?: "",
                weatherInfoItem.winWarning ?: "",
                weatherInfoItem.winCode ?: ""
            )
            return item
        }
    }
}
