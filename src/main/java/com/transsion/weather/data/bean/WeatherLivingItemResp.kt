/*
 * Holds one living-index record and converts it into a WeatherLivingItem.
 */
package com.transsion.weather.data.bean

data class WeatherLivingItemResp(
    var detail: String? = null,
    var type: String? = null,
    var tag: String? = null,
    var origin: String? = null
) {
    companion object {
        /**
         * Detail and type become empty strings when null, while tag and origin are passed on still
         * nullable.
         */
        fun toWeatherLivingItem(livingItem: WeatherLivingItemResp): WeatherLivingItem {
            return WeatherLivingItem(
                livingItem.detail ?: "",
                livingItem.type ?: "",
                livingItem.tag,
                livingItem.origin
            )
        }
    }
}
