/*
 * Top-level hot city config: a version number plus per-country lists.
 */
package com.transsion.weather.data.bean

data class HotCityConfig(
    val countries: List<CountryHotCities>,
    val version: Int
)
