/*
 * Pairs a Long ts with a Long list fts and URL strings.
 */
package com.transsion.weather.data.bean

data class Sery(
    val fts: List<Long>,
    val ts: Long,
    val url: List<String>
)
