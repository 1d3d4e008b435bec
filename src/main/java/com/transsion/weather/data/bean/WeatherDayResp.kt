/*
 * Wraps a day-by-day forecast response for one country. It converts the response into a WeatherDay
 * database entry and checks that its numeric fields parse. checkDataIntValid decides whether every
 * day's code and temperatures are integer text.
 */
package com.transsion.weather.data.bean

import android.util.Log
import app.weather.db.WeatherDay

data class WeatherDayResp constructor(
    var country: String,

    var daily: List<WeatherDayItem>,

    var number: Int = 0,

    var tag: String? = null
): IBaseResp {

    companion object{
        const val TAG = "WeatherDayResp"
    }

    override fun toEntry(language: String, areaCode: String): WeatherDay {
        val result = WeatherDay()
        // The key is language and area code joined with no separator, so en and 101 give en101.
        result.languageAreaCode = language+areaCode
        // The whole response object is stored on the entry, and updateTime records when the
        // conversion happened.
        result.weatherDayResp = this
        result.updateTime = System.currentTimeMillis()
        return result
    }

    /**
     * Fails on an empty list, or on the first day whose wcode, tempMax or tempMin is not integer
     * text, for example a tempMax of 21.5.
     */
    fun checkDataIntValid():Boolean{
        if (daily.isNullOrEmpty()){
            Log.e(TAG, "hour is null")
            return false
        }
        for (item in daily) {
            try {
                item.wcode.toInt()
            } catch (ex: Exception) {
                Log.e("RealTimeCityResp", "realtime wcode error")
                return false
            }
            try {
                item.tempMax.toInt()
            } catch (ex: Exception) {
                Log.e("RealTimeCityResp", "realtime tempMax error")
                return false
            }
            try {
                item.tempMin.toInt()
            } catch (ex: Exception) {
                Log.e("RealTimeCityResp", "realtime tempMin error")
                return false
            }

        }

        return true
    }
}
