/*
 * Temperature forecast, shaped like RadarFcst: a list of Sery series.
 */
package com.transsion.weather.data.bean

data class TempFcst(
    val series: List<Sery>,
)
