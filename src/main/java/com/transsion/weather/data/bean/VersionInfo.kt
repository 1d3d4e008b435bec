/*
 * Pairs a numeric version code with its display name.
 */
package com.transsion.weather.data.bean

data class VersionInfo(
    val versionCode: Long,
    val versionName: String
)
