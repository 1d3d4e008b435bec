package com.transsion.weather.data.bean

fun WthType.getIconId():Int{
    return icon.iconId
}
/**
 * Reads nightIcon, not the night field of icon.
 */
fun WthType.getNightIconId():Int{
    return nightIcon.iconId
}
