package com.transsion.weather.data.bean

import app.weather.db.CityListEntity

class CityRealListResp : ArrayList<RealTimeCityResp>(), IBaseResp {
    override fun toEntry(language: String, areaCode: String): CityListEntity = CityListEntity().apply {
        // The key is language and area code joined with no separator, and updateTime stamps the time
        // the entry was built.
        languageAreaCode = language + areaCode
        // Stores this list itself as the entry's items.
        cityRealListResp = this@CityRealListResp
        updateTime = System.currentTimeMillis()
    }
}
