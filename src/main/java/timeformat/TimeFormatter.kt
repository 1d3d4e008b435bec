package timeformat

import app.util2.DisplayTimeFormatter
import java.util.Locale

/**
 * Formats an "HH:mm" time for CompatTimeTextView, written from its calls: the plain form is the
 * app's hour-minute format ("14:05", or "02:05" in 12-hour mode); Compat gives the 12-hour time
 * with its marker ("2:05 PM").
 */
object TimeFormatter {
    fun format(time: String, is24Hour: Boolean): String =
        DisplayTimeFormatter.formatHourMinute(time, is24Hour)

    object Compat {
        fun format(time: String): String = try {
            val date = DateFormats.create("HH:mm", Locale.US).parse(time)
            if (date == null) time else DateFormats.create("h:mm a").format(date)
        } catch (e: Exception) {
            time
        }
    }
}
