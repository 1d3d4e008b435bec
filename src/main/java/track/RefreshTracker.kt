/*
 * Logs one fixed-name event with the sanitized city id and the source number turned into a string.
 */
package track

import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent

/**
 * A city's refresh from the given source (3: the second home's pull to refresh), logged through
 * the Athena path. The callers give no event id; "wth_refresh" names it.
 */
object RefreshTracker {
    /**
     * A null city id is handed to sanitizeCity as it is.
     */
    fun track(cityId: String?, source: Int) =
        logAthenaEvent("wth_refresh", "wth_city" to WeatherAthenaUtils.sanitizeCity(cityId), "wth_souce" to "$source")
}
