package com.transsion.weather.data.bean

/**
 * 城市实体
 */
data class City(
    val code: Int,
    val name: String,
    val nameEn: String
)
