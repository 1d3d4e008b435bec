/*
 * Treats a null CityModel the same as one whose isEmpty is true.
 */
@file:JvmName("CityModelKt")

package com.transsion.weather.data.bean

fun CityModel?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty
}
