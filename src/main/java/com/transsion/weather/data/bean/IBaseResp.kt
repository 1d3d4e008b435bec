/*
 * Lets a response build a stored entity for a language and area.
 */
package com.transsion.weather.data.bean

import app.weather.db.WeatherEntity

interface IBaseResp {
    fun toEntry(lang:String, areaCode: String):WeatherEntity
}
