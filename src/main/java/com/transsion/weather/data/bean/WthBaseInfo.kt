/*
 * Holds a Gson-mapped weather summary for one city, kept as strings, with helpers that turn those
 * strings into numbers, a night flag and a formatted time.
 */
package com.transsion.weather.data.bean

import com.google.gson.annotations.SerializedName

import app.util2.DisplayTimeFormatter

/**
 * 天气基础信息
 */
data class WthBaseInfo(
    @SerializedName("wcode")
    var  wcode:String="",
    @SerializedName("wdesc")
    var  wdesc:String="",
    @SerializedName("temp")
    var temp:String="",
    @SerializedName("tempMax")
    var tempMax:String="",
    @SerializedName("tempMin")
    var tempMin:String="",
    @SerializedName("timeZ")
    var  timeZ:String="",
    var  sunRise:String="",
    var  sunSet:String="",
    var city:String="",
    var  areaCode:String="",

    var  cityType:Int=0

){
    /**
     * Parses areaCode again on each read; blank or non-numeric text such as "abc" yields 0, and
     * the non-numeric case prints the stack trace first.
     */
    val code:Int get() = if (areaCode.isNullOrBlank()) 0 else {
        try{ Integer.parseInt(areaCode) }catch (e:Exception){
            e.printStackTrace()
            0
        }
    }
    fun isNight():Boolean{
        return DisplayTimeFormatter.isOutsideTimeRange(timeZ,sunRise,sunSet)
    }
    /**
     * A non-numeric wcode, including the empty default, yields 1, which WthType.getWthById maps to
     * Fair.
     */
    fun getWCodeInt(): Int {
        return try {
            wcode.toInt()
        } catch (e: Exception) {
           1
        }
    }

    fun getParseHourMinutes(is12h: Boolean): String?= DisplayTimeFormatter.formatTimeWithAmPm(
        timeZ,is12h)

    override fun toString(): String {
        return "WthBaseInfo(wcode='$wcode', wdesc='$wdesc', temp='$temp', tempMax='$tempMax', tempMin='$tempMin', timeZ='$timeZ', sunRise='$sunRise', sunSet='$sunSet', city='$city', areaCode='$areaCode', cityType=$cityType)"
    }
}
