/*
 * Holds one city's weather snapshot in mutable fields: current condition and temperature, today's
 * range, hourly and daily lists, an index, and city metadata. All three temperatures default to
 * -10000, iconId defaults to WthType.NotAvailable's id, and cityType takes one of the two
 * companion constants.
 */
package com.transsion.weather.data

import androidx.annotation.Keep
import com.transsion.weather.data.bean.WthType

@Keep
data class WeatherInfo(
    var cityId: String? = null,

    /**
     * 城市名称
     */
    var cityName: String? = null,

    /**
     * 天气类型Id,参见：[WthType]
     */
    var weatherId: Int = 0,

    /**
     * 天气类型描述
     */
    var weatherName: String? = null,

    /**
     * 天气类型Icon
     */
    var iconId: Int = WthType.NotAvailable.id,

    var iconUrl: String? = null,

    /**
     * 是否夜间
     */
    var isNight: Boolean = false,

    /**
     * 今日最低温度
     */
    var minTemperature: Int = -10000,

    /**
     * 今日最高温度
     */
    var maxTemperature: Int = -10000,

    /**
     * 当前温度
     */
    var temperature: Int = -10000,

    var unitC: Boolean = true,

    /**
     * 小时天气
     */
    var hours: List<HourWeather>? = null,

    /**
     * 每日天气
     */
    var days: List<DayWeather>? = null,

    /**
     * 指数
     */
    var weatherIndex: WeatherIndex? = null,

    /**
     * 手机语言
     */
    var language: String? = null,

    /**
     * 城市类型
     * @see [CITY_TYPE_LOC]
     * @see [CITY_TYPE_NORMAL]
     */
    var cityType: Int = CITY_TYPE_NORMAL,

    /**
     * 天气有效期
     */
    var time: String? = null,

    /**
     * location是否有效
     */
    var locationValid: Boolean = false,

    /**
     * 经纬度
     */
    var lalg: String? = null,

    var timeZone: String? = null,
) {
    /**
     * These are the values for cityType. It defaults to CITY_TYPE_NORMAL (1) unless a caller sets
     * CITY_TYPE_LOC (0).
     */
    companion object {
        const val CITY_TYPE_LOC = 0
        const val CITY_TYPE_NORMAL = 1
    }
}
