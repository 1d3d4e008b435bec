/*
 * Holds one Gson-mapped city search hit and derives a numeric city id from its code.
 */
package com.transsion.weather.data.bean

import com.google.gson.annotations.SerializedName

data class CitySearchItem(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("countryName")
    var countryName: String? = null,
) {
    fun getCityId(): Int {
        return if (code.isNullOrBlank()) {
            0
        } else {
            // A non-numeric code such as "12a" is logged and yields 0, the same as a blank one.
            try {
                code!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
        }
    }
}
