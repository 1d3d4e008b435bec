/*
 * Pairs a start and end time, both stored as mutable strings.
 */
package com.transsion.weather.data

import androidx.annotation.Keep

@Keep
data class TimeRange(
    var startTime: String,
    var endTime: String,
)
