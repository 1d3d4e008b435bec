/*
 * Groups radar, temperature and wind-speed forecasts with a radar URL.
 */
package com.transsion.weather.data.bean

data class RadarInfo(
    val radarFcst: RadarFcst,
    val radarUrl: String,
    val tempFcst: TempFcst,
    val windSpeedFcst: WindSpeedFcst
)
