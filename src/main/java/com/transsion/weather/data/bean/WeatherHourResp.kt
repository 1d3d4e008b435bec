/*
 * Wraps an hourly forecast response and converts it into a WeatherHour database entry. The entry
 * is keyed by language plus area code and stamped with the current time. The class also checks
 * that each hour's temperature and weather code are integer text.
 */
package com.transsion.weather.data.bean

import android.util.Log
import app.weather.db.WeatherHour

data class WeatherHourResp constructor(
    var hour: List<WeatherHourItem>? = null,

    var warning: String = "",

    var number: Int = 0,

    var tag: String? = null

): IBaseResp {

    companion object{
        const val TAG = "WeatherHourResp"
    }


    override fun toEntry(language: String, areaCode: String): WeatherHour {
        val result =  WeatherHour()
        result.languageAreaCode = language+areaCode
        result.weatherHourResp = this
        result.updateTime = System.currentTimeMillis()
        return result
    }

    /**
     * Returns false at the first hour whose temp or wcode fails toInt. A temperature like 18.0
     * therefore rejects the whole response, even though getTempNumber could read it.
     */
    fun checkDataIntValid():Boolean{
        if (hour == null || hour!!.isEmpty()){
            Log.e(TAG, "hour is null")
        }
        hour?.let {
            for (item in it) {
                try {
                    item.temp.toInt()
                } catch (ex: Exception) {
                    Log.e("RealTimeCityResp", "realtime temp error")
                    return false
                }
                try {
                    item.wcode.toInt()
                } catch (ex: Exception) {
                    Log.e("RealTimeCityResp", "realtime wcode error")
                    return false
                }
            }

        }
        return true
    }

}
