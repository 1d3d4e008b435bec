/*
 * Wraps a list of city search hits as one record keyed by language plus area code, stamped with
 * the current time.
 */
package com.transsion.weather.data.bean

import app.weather.db.CitySearchRecord
import java.util.ArrayList

class CitySearchListResp : ArrayList<CitySearchItem>(), IBaseResp {
    override fun toEntry(language: String, areaCode: String): CitySearchRecord = CitySearchRecord().apply {
        languageAreaCode = language + areaCode
        citySearchListResp = this@CitySearchListResp
        updateTime = System.currentTimeMillis()
    }
}
