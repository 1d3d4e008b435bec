/*
 * Holds one city's weather for sharing; sentinel defaults (weatherId 0, temperatures -10000, null
 * date) mark values not yet filled in.
 */
package com.transsion.weather.data.bean

class WeatherShareBean {
    var unitC: Boolean = true                   //weather unit
    var cityId: String? = null
    var cityName: String? = null
    var cityType: Int = 0

    var weatherId: Int = 0
    var weatherName: String? = null
    var iconId: Int = 44
    var temperature: Int = -10000
    var minTemperature: Int = -10000
    var maxTemperature: Int = -10000
    var date: String? = null
    var fetchTime: Long = -1//本地获取到数据的时间

    /**
     * Checks only weatherId, temperature and date, so min and max temperature may still hold
     * -10000 when this returns true.
     */
    fun isValidData(): Boolean {
        if (weatherId == 0) {
            return false
        } else if (temperature == -10000) {
            return false
        } else return date != null
    }
}
