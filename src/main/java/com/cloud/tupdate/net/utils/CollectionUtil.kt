/*
 * Looks up the default time zone id, falling back to its short display name and then to "unknown",
 * and caches only a real id in zoneStr so later calls return it at once. mapToQuery joins entries
 * as key=value pairs separated by "&", so {a=1, b=null} gives "a=1&b=null".
 */
package com.cloud.tupdate.net.utils

import java.util.TimeZone

object CollectionUtil {
    private var zoneStr: String = ""

    /**
     * 不同时区处理
     */
    fun getTimeZoneId(): String {
        if (!isBlank(zoneStr)) {
            return zoneStr
        }
        val timeZone: TimeZone = TimeZone.getDefault()
        var zoneId: String = timeZone.id
        if (isBlank(zoneId)) zoneId = timeZone.getDisplayName(false, TimeZone.SHORT)
        if (isBlank(zoneId)) {
            zoneId = "unknown"
            zoneStr = ""
        } else {
            zoneStr = zoneId
        }
        return zoneId
    }

    fun isBlank(str : String?) : Boolean{
        return str == null || str.isEmpty()
    }

    /**
     * 处理Map 到字符串
     */
    fun mapToQuery(queryMap : Map<String, Any?>?): String{
        if (queryMap == null) return ""
        val stringBuffer = StringBuffer()
        queryMap.forEach { (key, value) ->
            stringBuffer.append("$key=$value&")
        }
        var ss = stringBuffer.toString()
        // Drops the trailing separator; an empty map already gives an empty string.
        if (ss.endsWith("&")){
            ss = ss.substring(0, ss.length-1)
        }
        return ss
    }
}
