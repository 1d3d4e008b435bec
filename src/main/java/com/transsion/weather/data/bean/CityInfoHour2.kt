/*
 * Tags a CityInfoHour entry as sunrise, sunset, now or none; defaults to none.
 */
package com.transsion.weather.data.bean

data class CityInfoHour2(
    var type: Int = TYPE_NONE,
) : CityInfoHour() {
    companion object {

        const val TYPE_NONE = 0
        const val TYPE_SUNRISE = 1
        const val TYPE_SUNSET = 2
        const val TYPE_NOW = 3

    }
}
