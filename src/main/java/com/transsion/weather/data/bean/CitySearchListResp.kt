package com.transsion.weather.data.bean

import cache.CitySearchRecord
import java.util.ArrayList

class CitySearchListResp : ArrayList<CitySearchItem>(), IBaseResp {
    /**
     * The cache key joins language and area code with no separator, so "en"+"US" gives "enUS".
     */
    override fun toEntry(language: String, areaCode: String): CitySearchRecord = CitySearchRecord().apply {
        key = language + areaCode
        // Stores this list itself as the record's items, not a separate list.
        items = this@CitySearchListResp
        timestamp = System.currentTimeMillis()
    }
}
