/*
 * Groups current, hourly and daily weather, mapped from the JSON keys currentWeather,
 * hourlyWeather and dayWeather.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

data class WcWeatherBean(
    @SerializedName("currentWeather")
    val currentWeather: WcCurrentWeatherBean,
    @SerializedName("hourlyWeather")
    val hourlyWeather: WcHourWeatherBean,
    @SerializedName("dayWeather")
    val dayWeather: WcDayWeatherBean
) : INoProguard
