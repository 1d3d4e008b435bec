package com.transsion.weather.data.bean

import cache.WeatherInfo

data class WeatherInfoResp(
    var daily: List<WeatherInfoItem>,
    var tag: String? = null,
) : IBaseResp {

    override fun toEntry(language: String, areaCode: String): WeatherInfo {
        return WeatherInfo().apply {
            // The cache key is the language followed by the area code with no separator, e.g. "en"
            // + "1234" gives "en1234".
            this.key = language + areaCode
            this.resp = this@WeatherInfoResp
            // Records when this entry was built.
            this.timestamp = System.currentTimeMillis()
        }
    }
}
