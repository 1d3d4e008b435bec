/*
 * Holds one hourly forecast entry as strings and converts its fields for display. Each converter
 * swallows parse errors and returns a default.
 */
package com.transsion.weather.data.bean

import app.util2.DisplayTimeFormatter

data class WeatherHourItem(

    var probprecip: Int = 0,

    var temp: String = "",

    var timeZ: String = "",

    var wcode: String = "",

    var wdesc: String = ""

) {

    fun getParseHourMinutes(is24Hour:Boolean): String {
        return DisplayTimeFormatter.formatTimeWithAmPm(timeZ,is24Hour)
    }


    fun getTempInt():Int {
        var value = 0
        try {
            value = temp.toInt()
        } catch (_: Exception) {

        }
        return value;
    }

    fun getTempNumber():Float {
        var value = 0f

        try {
            value = temp.toFloat()
        } catch (_: Exception) {

        }
        return value;
    }

    /**
     * Unlike the temperature getters, an unparseable code defaults to 1 rather than 0.
     */
    fun getWcodeInt():Int {
        var data = 1
        try {
            data = wcode.toInt()
        }catch (_: Exception) {

        }
        return data
    }

}
