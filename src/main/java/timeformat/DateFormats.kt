/*
 * Makes a new SimpleDateFormat on every call, in the default locale unless one is given;
 * JvmOverloads gives Java callers both forms.
 */
package timeformat

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the time text views, written from their calls. */
object DateFormats {
    @JvmStatic
    @JvmOverloads
    fun create(pattern: String, locale: Locale = Locale.getDefault()): SimpleDateFormat =
        SimpleDateFormat(pattern, locale)
}
