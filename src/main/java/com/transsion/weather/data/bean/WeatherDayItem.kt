/*
 * Holds one day of a forecast parsed from JSON and turns its date and numeric fields into display
 * text and integers. Temperatures and the weather code stay as text. The Int getters all go
 * through getStringToInt, so empty or unparseable values become 0 instead of throwing.
 */
package com.transsion.weather.data.bean

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Gson fills wcode from either a wcodeDay or a wcode key in the JSON.
 */
data class WeatherDayItem(

    var date: String = "",

    var probprecip: Int = 0,

    var tempMax: String = "",

    var tempMin: String = "",

    @SerializedName(value = "wcodeDay", alternate = ["wcode"])
    var wcode: String = "",

    var wcodeNight: String = "",

    var wdescDay: String = "",

    var wdescNight: String = ""
) {

    /**
     * Reformats yyyy-MM-dd text into month/day without zero padding, so month 03 and day 05 give
     * 3/5. Any parse failure returns an empty string.
     */
    fun getParseMonthDay(): String {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.parse(date)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val month: Int = calendar.get(Calendar.MONTH) + 1 //月份是从0开始的，所以要+1
            calendar.time = date
            val day: Int = calendar.get(Calendar.DATE)
            return "$month/$day"
        } catch (e: Exception) {
        }
        return ""
    }


    /**
     * Null or empty input returns 0 without logging. Non-integer text such as 12.5 also yields 0
     * but prints a stack trace.
     */
    fun getStringToInt(str: String?): Int {
        var value = 0
        if (str == null || str.isEmpty()){
            return 0
        }
        try {
            value = str.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    fun getTempMaxInt(): Int {
        return getStringToInt(tempMax)
    }

    fun getTempMinInt(): Int {
        return getStringToInt(tempMin)
    }

    fun getWCodeInt(): Int {
        return getStringToInt(wcode)
    }


}
