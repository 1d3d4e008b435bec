/*
 * Holds a wind speed forecast as a list of Sery entries.
 */
package com.transsion.weather.data.bean

data class WindSpeedFcst(val series: List<Sery>)
