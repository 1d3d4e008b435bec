/*
 * Describes one place by coordinates, names, postal, administrative and time-zone data, with its
 * locale strings nested as a LocaleBean.
 */
package com.velsatec.weathers.models.wc

import com.transsion.core.base.INoProguard
import com.google.gson.annotations.SerializedName

data class LocationBean(
    val latitude: Double,
    val longitude: Double,
    @field:SerializedName("cityName")
    val city: String,
    val placeId: String,
    val displayName: String,
    val country: String,
    val postalCode: String,
    val postalKey: String,
    val countryCode: String,
    val adminDistrict: String,
    val adminDistrictCode: String,
    val ianaTimeZone: String,
    val locale: LocaleBean
) : INoProguard
