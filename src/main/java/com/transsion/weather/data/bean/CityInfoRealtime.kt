package com.transsion.weather.data.bean

/**
 * 该数据模型为实时信息
 */
data class CityInfoRealtime(
    //初始值
    var wcode: Int = WthType.NotAvailable.id,
    var wdesc: String = "",
    var temp: Int = 0,
    var tempBodyFeel: Int = 0,
    var winDir: String = "",
    var winLevel: Int = 0,
    var winCode: Int = 0,
    var timeZ: String = "",
    var warning: List<String>? = null
)
