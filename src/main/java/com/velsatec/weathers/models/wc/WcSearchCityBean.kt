/*
 * Turns the parallel lists of a WcSearchLocationBean into CityModel objects. Each list index
 * describes one candidate city, and only indexes with a place id and a usable name become models.
 */
package com.velsatec.weathers.models.wc

import android.text.TextUtils
import com.velsatec.weathers.models.CityModel
import com.transsion.core.base.INoProguard

data class WcSearchCityBean(
    val location: WcSearchLocationBean
) : INoProguard{

    fun toCityModels(): List<CityModel> {
        return mutableListOf<CityModel>().apply {
            // If either list is null or empty, the result is an empty list. The loop follows the
            // length of city, so every other list it reads needs at least that many entries.
            if (!location.city.isNullOrEmpty() && !location.placeId.isNullOrEmpty()){
                for (index in 0 until location.city.size){
                    // Indexes with an empty place id yield nothing. For example, placeId ["",
                    // "p2"] produces one model, built from index 1.
                    if (!location.placeId[index].isNullOrEmpty()){
                        // Name falls back from city to locale to display name; entries with none are skipped
                        val name = if(!TextUtils.isEmpty(location.city[index])) location.city[index] else if(!TextUtils.isEmpty(location.locale[index].locale2)) location.locale[index].locale2 else if(!TextUtils.isEmpty(location.displayName[index])) location.displayName[index] else continue
                        val city = CityModel(
                            1, name, location.placeId[index]
                        )

                        // Missing optional fields are stored as empty strings, never null.
                        city.adminDistrict = if(!TextUtils.isEmpty(location.adminDistrict[index])) location.adminDistrict[index] else ""
                        city.country = if(!TextUtils.isEmpty(location.country[index])) location.country[index] else ""
                        city.countryCode = if(!TextUtils.isEmpty(location.countryCode[index])) location.countryCode[index] else ""
                        city.displayName = if(!TextUtils.isEmpty(location.displayName[index])) location.displayName[index] else ""

                        add(city)
                    }
                }
            }
        }
    }
}
