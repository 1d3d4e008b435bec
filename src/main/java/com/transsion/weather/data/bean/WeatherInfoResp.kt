/*
 * Wraps the daily items and turns the whole response into a stored WeatherInfo entry.
 */
package com.transsion.weather.data.bean

import app.weather.db.WeatherInfo

data class WeatherInfoResp(
    var daily: List<WeatherInfoItem>,
    var tag: String? = null,
) : IBaseResp {

    override fun toEntry(language: String, areaCode: String): WeatherInfo {
        return WeatherInfo().apply {
            // This is plain concatenation: "en" plus "US" gives "enUS".
            this.languageAreaCode = language + areaCode
            this.weatherInfoResp = this@WeatherInfoResp
            this.updateTime = System.currentTimeMillis()
        }
    }
}
