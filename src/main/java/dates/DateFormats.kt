/*
 * Parses with the default locale and time zone, then formats the instant with the app context. A
 * null parse and any exception both map to the same placeholder, and a parsed date shows as
 * month/day in a US locale.
 */
package dates

import android.text.format.DateUtils
import com.transsion.weather.common.base.BaseApp
import java.text.SimpleDateFormat

/**
 * A forecast day's date ("2024-05-09") as the numeric month and day of the user's locale, "-/-"
 * when it does not parse (the first home's day list writes its dates the same way).
 */
fun formatShortDate(date: String): String = try {
    SimpleDateFormat("yyyy-MM-dd").parse(date)?.let {
        DateUtils.formatDateTime(BaseApp.app, it.time, DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_YEAR)
    } ?: "-/-"
} catch (e: Exception) {
    "-/-"
}
