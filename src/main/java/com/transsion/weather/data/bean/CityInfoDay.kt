package com.transsion.weather.data.bean

/**
 * 每日天气数据
 */
data class CityInfoDay(
    // 时间
    var date: String = "",
    // 降水概率
    var probprecip: Int = 0,
    // 最大温度
    var maxTemp: Int = 0,
    // 最小温度
    var minTemp: Int = 0,
    // 天气类型
    var wcode: Int = WthType.NotAvailable.id,
    // 天气描述
    var wdesc: String = ""
)
