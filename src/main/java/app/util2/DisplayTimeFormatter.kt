/*
 * Turns time strings into display text with SimpleDateFormat and checks whether a time falls
 * outside a range. formatTimeWithAmPm and formatDisplayTime either cut out an HH:mm slice for
 * formatHourMinute or do a full parse through formatIsoDateTime. Parse failures become "" or "-.-"
 * instead of exceptions. Apart from the format passed in, every formatter is created per call.
 */
package app.util2

import android.content.res.Resources
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.util.Date

object DisplayTimeFormatter {

    fun formatHourMinute(timeString: String?, withColon: Boolean): String {
        // When withColon is true, the time is parsed and printed as 24-hour HH:mm. When false,
        // 12-hour hh:mm is used, so under lenient parsing 13:05 comes back as 01:05.
        val timeFormat = if (withColon) SimpleDateFormat("HH:mm") else SimpleDateFormat("hh:mm")
        return try {
            timeFormat.format(timeFormat.parse(timeString))
        } catch (e: ParseException) {
            e.printStackTrace()
            "-.-"
        }
    }

    /**
     * The h:mm a pattern only matters on the 12-hour path, because the 24-hour path ignores
     * format.
     */
    fun formatTimeWithAmPm(dateStringZ: String, is24HourFlag: Boolean): String {
        val timeFormat = SimpleDateFormat("h:mm a")
        return formatDisplayTime(dateStringZ, is24HourFlag, timeFormat)
    }

    fun formatDisplayTime(dateStringZ: String, is24HourFlag: Boolean, format: SimpleDateFormat): String {
        return if (is24HourFlag) {
            try {
                // Characters 11 to 15 of an ISO date-time are the HH:mm after the T. A shorter
                // string throws here and gives "".
                val timeOnly = dateStringZ.subSequence(11, 16) as String
                formatHourMinute(timeOnly, true)
            } catch (e: Exception) {
                ""
            }
        } else {
            formatIsoDateTime(dateStringZ, format)
        }
    }

    fun formatIsoDateTime(dateStringZ: String, format: SimpleDateFormat): String {
        // yyyy-MM-ddTHH:mm:ss+0800 is exactly 24 characters. Anything shorter is read as
        // yyyy-MM-dd HH:mm in the default zone.
        if (dateStringZ.length < 24) {
            return try {
                val utcDate: Date = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(dateStringZ.replace("T", " "))
                format.format(utcDate)
            } catch (e: Exception) {
                ""
            }
        }
        return try {
            val offsetStr = dateStringZ.substring(dateStringZ.length - 5)
            val offset = try {
                ZoneOffset.of(offsetStr)
            } catch (e: Exception) {
                ZoneOffset.UTC
            }
            // The last five characters, such as +0800, become the offset, falling back to UTC if
            // invalid. +0800 writes 28800000 ms into format's time zone.
            format.timeZone.rawOffset = offset.totalSeconds * 1000
            val parsedDate: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ")
                .parse(dateStringZ.replace("T", " "))
            format.format(parsedDate)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Compares the HH:mm at characters 11 to 15 of hourlywind against the bounds. Bounds of 16 or
     * more characters are cut the same way. Example: 05:30 against 06:00–18:00 gives true. Null,
     * blank, short or unparsable input gives false.
     */
    fun isOutsideTimeRange(hourlywind: String?, begin: String?, end: String?): Boolean {
        if (hourlywind == null) return false
        if (begin.isNullOrBlank() || end.isNullOrBlank()) return false
        val start = if (hourlywind.length >= 16) hourlywind.substring(11, 16)
        else return false
        val fmt = SimpleDateFormat("HH:mm", Resources.getSystem().configuration.locale)
        try {
            var begintime = if (begin.length >= 16) begin.substring(11, 16) else begin
            var endtime = if (end.length >= 16) end.substring(11, 16) else end
            val now = fmt.parse(start)?.time ?: 0L
            val bt = fmt.parse(begintime)?.time ?: 0L
            val et = fmt.parse(endtime)?.time ?: 0L
            return (now < bt) || (now > et)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }
}
