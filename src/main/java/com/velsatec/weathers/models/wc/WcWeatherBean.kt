package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard
import g5.c_2

/**
 * Groups the current, hourly and daily weather blocks under their explicit key names.
 */
data class WcWeatherBean(
    @c_2("currentWeather")
    val currentWeather: WcCurrentWeatherBean,
    @c_2("hourlyWeather")
    val hourlyWeather: WcHourWeatherBean,
    @c_2("dayWeather")
    val dayWeather: WcDayWeatherBean
) : INoProguard
