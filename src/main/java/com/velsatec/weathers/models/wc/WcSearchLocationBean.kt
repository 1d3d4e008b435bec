/*
 * Holds a place search result as parallel lists, where the same index in every list belongs to one
 * place. toCityModels reads them by index.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

data class WcSearchLocationBean(
    val latitude: List<Double>,
    val longitude: List<Double>,
    @SerializedName("cityName")
    val city: List<String>,
    val placeId: List<String>,
    val country: List<String>,
    val countryCode: List<String>,
    val postalCode: List<String>,
    val postalKey: List<String>,
    val displayName: List<String>,
    val adminDistrict: List<String>,
    val adminDistrictCode: List<String>,
    val ianaTimeZone: List<String>,
    val locale: List<LocaleBean>
) : INoProguard
