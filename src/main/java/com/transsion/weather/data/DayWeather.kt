/*
 * Holds one day's forecast: date, name, icon id or URL, min and max temperatures, and two
 * AbnormalWeather slots. Temperatures default to -10000 and iconId to WthType.NotAvailable.id.
 */
package com.transsion.weather.data

import androidx.annotation.Keep
import com.transsion.weather.data.bean.WthType

@Keep
data class DayWeather(
    var date: String = "",
    var weatherName: String? = null,
    var iconId: Int = WthType.NotAvailable.id,
    var iconUrl: String? = null,
    var minTemperature: Int = -10000,
    var maxTemperature: Int = -10000,
    var abnormalWeather: AbnormalWeather? = null,
    var currentAbnormalWeather: AbnormalWeather? = null
)
