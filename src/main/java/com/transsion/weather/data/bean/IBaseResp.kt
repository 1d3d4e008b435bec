package com.transsion.weather.data.bean

import cache.SearchEntry

/**
 * Turns a response into a cache entry keyed by language and area code.
 */
interface IBaseResp {
    fun toEntry(lang:String, areaCode: String):SearchEntry
}
