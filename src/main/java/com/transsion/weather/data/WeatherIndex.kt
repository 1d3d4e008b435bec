/*
 * Holds optional weather readings as strings; missing ones default to null, and probprecip
 * defaults to zero.
 */
package com.transsion.weather.data

import androidx.annotation.Keep

@Keep
data class WeatherIndex(
    val rain: String? = null,
    val probprecip: Int = 0,
    val sunRise: String? = null,
    val sunSet: String? = null,
    val airLevelNumber: String? = null,
    val ultraIndex: String? = null,
    val rh: String? = null,
    val winLevel: String? = null,
    val winSpeed: String? = null,
    var winCode: String? = null,
)
