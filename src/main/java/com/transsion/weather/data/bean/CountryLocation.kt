/*
 * Pairs a country code with an integer strategy; both are non-null.
 */
package com.transsion.weather.data.bean

data class CountryLocation(
    val code: String,
    val strategy: Int
)
