/*
 * Holds one hour's forecast with a night flag. The temperature defaults to -10000 and iconId to
 * WthType.NotAvailable.id.
 */
package com.transsion.weather.data

import androidx.annotation.Keep
import com.transsion.weather.data.bean.WthType

@Keep
data class HourWeather(
    var temperature: Int = -10000,
    var weatherName: String? = null,
    var iconId: Int = WthType.NotAvailable.id,
    var iconUrl: String? = null,
    var time: String? = null,
    var isNight: Boolean = false
)
