/*
 * Logs a city-switch event with the sanitized city code and the source number turned into a
 * string.
 */
package selection

import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent

/** A city page picked on a home screen's tabs; source tells which home (2: the second home). */
object CitySelection {
    fun select(cityCode: String?, source: Int) =
        logAthenaEvent("wth_home_loc_switch", "wth_city" to WeatherAthenaUtils.sanitizeCity(cityCode), "wth_souce" to "$source")
}
