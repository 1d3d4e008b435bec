package com.transsion.weather.data.bean

import cache.CacheEntry

/**
 * Server list of link items, stored in the cache as one entry.
 */
class MoreUrlListResp : ArrayList<MoreUrlItem>(), IBaseResp {

    // Cache entry keyed by language + area code, stamped with the current time
    override fun toEntry(
        language: String,
        areaCode: String,
    )= CacheEntry().apply {
        // The key is a plain concatenation with no separator, so different language and area pairs
        // can produce the same key.
        setKey(language + areaCode).also {
            data = this@MoreUrlListResp
            time = System.currentTimeMillis()
        }
    }

}
