/*
 * Passes the time string to DisplayTimeFormatter, either with a 12-hour pattern and the 24-hour
 * flag or as a request for the time with its AM/PM marker.
 */
package timeformat

import app.util2.DisplayTimeFormatter

/**
 * Formats an hour's full time ("2026-12-14T22:00:00+0000", as SecondHourView passes it) for
 * CompatTimeTextView, read as the home's hour chart reads it: the plain form is the app's
 * hour-minute format ("22:00", or "10:00" in 12-hour mode); Compat gives the 12-hour time with its
 * marker ("10:00 PM").
 */
object TimeFormatter {
    fun format(time: String, is24Hour: Boolean): String =
        DisplayTimeFormatter.formatDisplayTime(time, is24Hour, DateFormats.create("hh:mm"))

    object Compat {
        fun format(time: String): String = DisplayTimeFormatter.formatTimeWithAmPm(time, false)
    }
}
