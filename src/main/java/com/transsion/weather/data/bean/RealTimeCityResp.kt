/*
 * Models a city's real-time weather reply, with SerializedName giving the JSON keys Gson maps to
 * areaCode, city and realtime, and converts it into a RealTimeWeather2 entry; checkDataIntValid
 * can first confirm that its numeric values parse as whole numbers.
 */
package com.transsion.weather.data.bean

import android.util.Log

import com.google.gson.annotations.SerializedName

import app.weather.db.RealTimeWeather2

data class RealTimeCityResp(
    @SerializedName("areaCode")
    var areaCode: String? = "",
    @SerializedName("city")
    var city: String? = "",
    @SerializedName("realtime")
    var realtime: RealTimeWeather? = null,
    /**
     * 标记类型
     */
    var tag: String? = null,
) : IBaseResp {
    companion object{
        const val TAG = "RealTimeCityResp"
    }

    override fun toEntry(language: String, areaCode: String): RealTimeWeather2{
        return RealTimeWeather2().also{
            // The key joins language and area code with no separator, so "en" and "101" give
            // "en101".
            it.languageAreaCode = language + areaCode
            // Each missing realtime value becomes an empty string, so a null realtime still yields
            // an entry with blank weather fields.
            it.temp = realtime?.temp ?: ""
            it.tempBodyFeel = realtime?.tempBodyFeel ?: ""
            it.wcode = realtime?.wcode ?: ""
            it.wdesc = realtime?.wdesc ?: ""
            it.winDir = realtime?.winDir ?: ""
            it.winLevel = realtime?.winLevel ?: ""
            it.winCode = realtime?.winCode ?: ""
            // Unlike the other fields, warning is copied as is and may stay null.
            it.warning = realtime?.warning
            it.timeZ = realtime?.timeZ ?: ""
            // Stamped with conversion time, not any time from the reply.
            it.updateTime = System.currentTimeMillis()
            // Uses this response's own areaCode; the areaCode argument only goes into the key.
            it.areaCode = this.areaCode ?: ""
            it.city = this.city ?: ""
        }
    }

    /**
     * Returns false at the first value Integer.parseInt rejects, logging its field, so "25" passes
     * while "25.5", "" or null fails; a null realtime fails at once.
     */
    fun checkDataIntValid(): Boolean{
        if(realtime == null){
            Log.e(TAG, "realtime is null ,check faild")
            return false
        }

        try{
            Integer.parseInt(realtime!!.temp)
        }catch (e: Exception){
            Log.e(TAG, "realtime temp error")
            return false
        }

        try{
            Integer.parseInt(realtime!!.tempBodyFeel)
        }catch (e: Exception){
            Log.e(TAG, "realtime tempBodyFeel error")
            return false
        }

        try{
            Integer.parseInt(realtime!!.wcode)
        }catch (e: Exception){
            Log.e(TAG, "realtime wcode error")
            return false
        }

        try{
            Integer.parseInt(realtime!!.tempBodyFeel)
        }catch (e: Exception){
            Log.e(TAG, "realtime tempBodyFeel error")
            return false
        }

        try{
            Integer.parseInt(realtime!!.winCode)
        }catch (e: Exception){
            Log.e(TAG, "realtime winCode error")
            return false
        }

        try{
            Integer.parseInt(realtime!!.winLevel)
        }catch (e: Exception){
            Log.e(TAG, "realtime winLevel error")
            return false
        }

        return true

    }

    override fun toString(): String{
        return "RealTimeCityResp(" +
                "areaCode=$areaCode, " +
                "city=$city, " +
                "realtime=$realtime, " +
                "tag=$tag" +
                ")"
    }
}
