/*
 * Hot cities for one country, with localized and English country names.
 */
package com.transsion.weather.data.bean

data class CountryHotCities(
    val cities: List<City>,
    val country: String,
    val countryCode: String,
    val countryEn: String,
    val language: String
)
