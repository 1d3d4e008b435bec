/*
 * Holds location and daily-push settings with defaults, so a config built with no arguments has
 * version 1, one CountryLocation for "cn", both daily pushes off and switchFanGroup on.
 */
package com.transsion.weather.data.bean

data class LocationConfig(
    val version: Int = 1,
    val list: List<CountryLocation> = listOf(
        CountryLocation(
            "cn",
            1
        )
    ),

    /**
     * 是否开启每日天气定时推送,早上
     */
    val switchDailyNotifyMorning: Boolean = false,

    /**
     * 早上多少点进行推送,默认上午8点,24小时制
     */
    val dailyNotifyMorningAt: Int = 8,//单位:时,24小时制

    /**
     * 是否开启每日天气定时推送,晚上
     */
    val switchDailyNotifyNight: Boolean = false,

    /**
     * 晚上多少点进行推送,默认下午8点,24小时制
     */
    val dailyNotifyNightAt: Int = 20,//单位:时,24小时制

    val switchFanGroup: Boolean = true
)
