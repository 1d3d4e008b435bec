/*
 * Holds one city's current, hourly and daily weather and reconciles them in place.
 * fixedWeatherData walks the first three days. The first day takes the real-time weather code and
 * description onto the first hour and the first day, and folds the current temp into its bounds.
 * Later days only merge hourly and daily extremes. The results are written into the shared hour
 * and day objects, and the first day also sets the model's maxTemp and minTemp.
 */
package com.transsion.weather.data.bean

import android.util.Log
import kotlin.math.max
import kotlin.math.min

/**
 * 数据格式化为model
 */
class CityInfoModel {

    var city = ""
    var cityId = ""

    var temp = DEF_INT_VALUE
    var minTemp = DEF_INT_VALUE
    var maxTemp = DEF_INT_VALUE
    var sunSet: String = ""
    var sunRise: String = ""

    var hourWarning: String? = null
    var realTime: CityInfoRealtime? = null

    var hours: List<CityInfoHour>? = null
    var days: List<CityInfoDay>? = null
    var info: WeatherInfoItem? = null
    var living: ArrayList<WeatherLivingItem>? = null

    var dayNumber: Int = DEF_INT_VALUE
    var hourNumber: Int = DEF_INT_VALUE
    var isNight: Boolean = false

    companion object {
        const val DEF_INT_VALUE = 0
        const val TAG = "CityInfoModel"
    }

    /**
     * Runs only for index 0, and the real-time copy happens even when the date is blank.
     */
    private fun firstDayFixed(dayData: CityInfoDay) {
        val day = dayData.date
        realTime?.let {
            hours?.firstOrNull()?.apply {
                wcode = it.wcode
                wdesc = it.wdesc
            }
            days?.firstOrNull()?.apply {
                wcode = it.wcode
                wdesc = it.wdesc
            }
        }

        if (day.isNullOrBlank()) {
            return
        }

        // hours is non-null here because fixedWeatherData returns early when it is null, and
        // entries match when their timeZ starts with the day string.
        var data = hours!!.filter { it.timeZ.startsWith(day) }
        if (data.isEmpty()) {
            // Fall back to the date part of the first hour entry
            val dates: String = try {
                // Throws when hours is empty or the first timeZ is shorter than 11 characters,
                // which skips all bound fixing; otherwise the fallback filter keeps at least that
                // first entry, so maxBy below has data.
                hours!!.first().timeZ.substring(0, 11)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "firstDayFixed: hours not contain date($day) and hours first time substring(0,11) failed")
                return
            }

            data = hours!!.filter { it.timeZ.startsWith(dates) }
        }

        val currentTemp = data.maxBy { it.temp }.temp
        val currentTempMin = data.minBy { it.temp }.temp

        // Example: temp 30, hourly max 28 and daily max 29 give 30; with hourly min 20 and daily
        // min 22 the min is 20.
        val resetMaxTemp = max(temp, max(currentTemp, dayData.maxTemp))
        var resetMinTemp = min(temp, min(currentTempMin, dayData.minTemp))
        // A zero minimum is replaced by the larger of the hourly and daily minimum
        if (resetMinTemp == 0) {
            // Since temp defaults to 0, an unset temp drives the min to 0; an hourly min of 18 and
            // a daily min of 17 then give 18.
            resetMinTemp = max(currentTempMin, dayData.minTemp)
        }
        // Write the adjusted extremes back into the matching hour entries
        if (resetMaxTemp != currentTemp) {
            // find changes only the first hour holding that value, so other hours with the same
            // temp stay as they were.
            data.find { it.temp == currentTemp }?.temp = resetMaxTemp
        }
        if (resetMinTemp != currentTempMin) {
            data.find { it.temp == currentTempMin }?.temp = resetMinTemp
        }
        if (resetMaxTemp != dayData.maxTemp) dayData.maxTemp = resetMaxTemp
        if (resetMinTemp != dayData.minTemp) dayData.minTemp = resetMinTemp

        // Only the first day sets the model-level bounds.
        if (maxTemp != resetMaxTemp) maxTemp = resetMaxTemp
        if (minTemp != resetMinTemp) minTemp = resetMinTemp
    }

    /**
     * Applies the same merge to later days, but without the current temp or a date fallback, so a
     * day with no matching hours stays unchanged.
     */
    private fun otherDayFixed(dayData: CityInfoDay) {
        val day = dayData.date
        if (day.isNullOrBlank()) {
            return
        }

        val data = hours!!.filter { it.timeZ.startsWith(day) }
        if (data.isEmpty()) {
            Log.i(TAG, "hour not data at ${dayData.date}")
            return
        }
        val currentTemp = data.maxBy { it.temp }.temp
        val currentTempMin = data.minBy { it.temp }.temp

        val resetMaxTemp = max(currentTemp, dayData.maxTemp)
        var resetMinTemp = min(currentTempMin, dayData.minTemp)
        if (resetMinTemp == 0) {
            resetMinTemp = max(currentTempMin, dayData.minTemp)
        }

        if (resetMaxTemp != currentTemp) {
            data.find { it.temp == currentTemp }?.temp = resetMaxTemp
        }
        if (resetMinTemp != currentTempMin) {
            data.find { it.temp == currentTempMin }?.temp = resetMinTemp
        }
        if (resetMaxTemp != dayData.maxTemp) dayData.maxTemp = resetMaxTemp
        if (resetMinTemp != dayData.minTemp) dayData.minTemp = resetMinTemp

    }

    /**
     * Aligns the first three days with the hourly data and copies the real-time wind data into info
     */
    fun fixedWeatherData() {
        days ?: return
        hours ?: return
        // Days past the third are never adjusted, and nothing runs unless both days and hours are
        // set.
        days!!.take(3).forEachIndexed { index, data ->
            if (index == 0) {
                firstDayFixed(data)
            } else {
                otherDayFixed(data)
            }
        }
        // Wind code and level are stored in info as strings.
        realTime?.let { temp ->
            info?.let {
                it.winDir = temp.winDir
                it.winCode = temp.winCode.toString()
                it.winLevel = temp.winLevel.toString()
            }
        }
        Log.i(TAG, "fixedWeatherData end")
    }

    fun toSimpleString(): String = "CityInfoModel(city=$city, " +
            "wdesc=${realTime?.wdesc}, wcode=${realTime?.wcode} " +
            "hourData=${hours?.firstOrNull()}, dayData=${days?.firstOrNull()}, " +
            "info=$info, living=$living)"
}
