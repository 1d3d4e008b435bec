/*
 * Wraps the radar forecast as a list of Sery series.
 */
package com.transsion.weather.data.bean

data class RadarFcst(
    val series: List<Sery>,
)
