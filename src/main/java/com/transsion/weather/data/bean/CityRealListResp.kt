package com.transsion.weather.data.bean

import entry.RespEntry

class CityRealListResp : ArrayList<RealTimeCityResp>(), IBaseResp {
    override fun toEntry(language: String, areaCode: String): RespEntry = RespEntry().apply {
        // The key is language and area code joined with no separator, and timeZ stamps the time
        // the entry was built.
        key = language + areaCode
        timeZ = System.currentTimeMillis()
    }
}
