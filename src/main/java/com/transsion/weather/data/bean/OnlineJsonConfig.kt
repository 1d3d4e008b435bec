/*
 * Groups a file name, its MD5 and version with a location file and its version.
 */
package com.transsion.weather.data.bean

data class OnlineJsonConfig (
    val filename: String,
    val md5: String,
    val version: Int,
    val locationFile: String,
    val locationVersion: Int
)
