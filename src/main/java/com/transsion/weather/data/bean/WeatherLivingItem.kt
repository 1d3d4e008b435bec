/*
 * Pairs a required detail and type with optional tag and origin strings.
 */
package com.transsion.weather.data.bean

data class WeatherLivingItem(
    var detail: String,
    var type: String,
    var tag: String? = null,
    var origin: String? = null
)
