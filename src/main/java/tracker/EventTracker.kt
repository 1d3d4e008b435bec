/*
 * Logs one fixed-name event with the sanitized city id and the event type turned into a string.
 */
package tracker

import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent

/**
 * A city's event of the given type (1: the second home's top temperature came into view), logged
 * through the Athena path. The callers give no event id; "wth_event" names it.
 */
object EventTracker {
    /**
     * Unlike RefreshTracker, the number goes under wth_type, not wth_souce.
     */
    fun track(cityId: String?, type: Int) =
        logAthenaEvent("wth_event", "wth_city" to WeatherAthenaUtils.sanitizeCity(cityId), "wth_type" to "$type")
}
