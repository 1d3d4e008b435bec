/*
 * Holds one entry of the daily weather list, which WeatherInfoResp carries as its daily field.
 */
package com.transsion.weather.data.bean

/**
 * Every property defaults to an empty string except probprecip, which defaults to 0, so a
 * no-argument instance holds no nulls.
 */
data class WeatherInfoItem(
    var airLevelDesc: String = "",
    var airLevelNumber: String = "",
    var airWarning: String = "",
    var moonRise: String = "",
    var moonSet: String = "",
    var probprecip: Int = 0,
    var rWarning: String = "",
    var rain: String = "",
    var rainWarning: String = "",
    var rh: String = "",
    var sunRise: String = "",
    var sunSet: String = "",
    var nextSunRise: String = "",
    var nextSunSet: String = "",
    var ultraIndex: String = "",
    var ultraLevelDesc: String = "",
    var ultraWarning: String = "",
    var winDir: String = "",
    var winLevel: String = "",
    var winSpeed: String = "",
    var winWarning: String = "",
    var winCode: String = ""
)
