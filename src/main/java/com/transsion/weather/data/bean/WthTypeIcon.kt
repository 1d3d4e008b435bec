/*
 * Holds a weather icon's drawable ids; the night and light variants default to iconId.
 */
package com.transsion.weather.data.bean

data class WthTypeIcon(val iconId: Int, val iconNight:Int=iconId,val iconLight:Int=iconId)
