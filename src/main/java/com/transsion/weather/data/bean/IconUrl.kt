/*
 * Pairs a day icon URL with a night icon URL.
 */
package com.transsion.weather.data.bean

data class IconUrl(
    var day: String,
    var night: String,
)
