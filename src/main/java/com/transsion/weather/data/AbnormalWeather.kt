/*
 * Holds an abnormal-weather type code with optional TimeRange entries, kept from shrinking by
 * @Keep.
 */
package com.transsion.weather.data

import androidx.annotation.Keep

@Keep
data class AbnormalWeather(
    var abnormalWeatherType: Int,
    var abnormalWeatherTimeList: List<TimeRange>? = null
)
