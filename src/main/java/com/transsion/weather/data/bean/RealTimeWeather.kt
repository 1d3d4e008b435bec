/*
 * Holds one snapshot of current weather as strings mapped by Gson field names, and derives display
 * values from some of them. getWCodeInt parses the weather code with a fallback, getWindStr joins
 * a wind level and a direction code into a localized phrase, and getParseHourMinutes hands timeZ
 * to a time formatter. Every field defaults to an empty string (warning to null), so each helper
 * must cope with blank input.
 */
package com.transsion.weather.data.bean

import android.content.Context
import app.App
import com.google.gson.annotations.SerializedName
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.R
import app.util2.DisplayTimeFormatter

data class RealTimeWeather(
    @SerializedName("wcode")
    var wcode: String = "",

    @SerializedName("wdesc")
    var wdesc: String = "",

    @SerializedName("temp")
    var temp: String = "",

    @SerializedName("tempBodyFeel")
    var tempBodyFeel: String = "",

    @SerializedName("winDir")
    var winDir: String = "",

    @SerializedName("winLevel")
    var winLevel: String = "",

    @SerializedName("winCode")
    var winCode: String = "",


    @SerializedName("tempMax")
    var tempMax: String = "",

    @SerializedName("tempMin")
    var tempMin: String = "",

    @SerializedName("timeZ")
    var timeZ: String = "",

    @SerializedName("warning")
    var warning: List<String>? = null,


    @SerializedName("sunRise")
    var sunRise: String = "",

    @SerializedName("sunSet")
    var sunSet: String = ""
) : WeatherObject() {
    /**
     * Any non-numeric code, including the empty default, yields WthType.NotAvailable.id instead of
     * throwing.
     */
    fun getWCodeInt(): Int {
        return try {
            wcode.toInt()
        } catch (e: Exception) {
            WthType.NotAvailable.id
        }
    }

    fun getWindStr(context: Context?): String {
        // A null context gives an empty string.
        context ?: return ""

        var level: CharSequence = ""
        // A blank level leaves level empty, which makes the method return an empty string below.
        if (winLevel.isNotBlank()) {
            try {
                // Looks the level text up through BaseApp.app, not the passed context;
                // the passed context only formats the final string.
                level = App.windLevelText(winLevel.toInt(), BaseApp.app)
            } catch (e: NumberFormatException) {
                // A non-numeric level is only logged; level stays empty, so the result is empty.
                e.printStackTrace()
            }
        }

        // Unknown wind codes fall back to the east wind text
        if (winCode.isNotEmpty() && level.isNotEmpty()) {
            // For example, winCode "45" formats the south-wind string with the level text.
            return when (winCode) {
                "44" -> context.getString(R.string.east_wind_scale, level)
                "45" -> context.getString(R.string.south_wind_scale, level)
                "46" -> context.getString(R.string.west_wind_scale, level)
                "47" -> context.getString(R.string.north_wind_scale, level)
                "48" -> context.getString(R.string.southeast_wind_scale, level)
                "49" -> context.getString(R.string.southwest_wind_scale, level)
                "50" -> context.getString(R.string.northwest_wind_scale, level)
                else -> context.getString(R.string.east_wind_scale, level)
            }
        }
        // Reached when winCode or the looked-up level text is empty.
        return ""
    }


    /**
     * The output depends on DisplayTimeFormatter and the flag.
     */
    fun getParseHourMinutes(is24HourFormat: Boolean): String {
        return DisplayTimeFormatter.formatTimeWithAmPm(timeZ, is24HourFormat)
    }
}
