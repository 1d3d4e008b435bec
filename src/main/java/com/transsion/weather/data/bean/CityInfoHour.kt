package com.transsion.weather.data.bean

/**
 * 小时级天气数据
 */
open class CityInfoHour(
    // 降水概率
    var probprecip: Int = 0,
    // 温度
    var temp: Int = 0,
    // 时间
    var timeZ: String = "",
    // 天气类型
    var wcode: Int = WthType.NotAvailable.id,
    // 天气描述
    var wdesc: String = ""
)
