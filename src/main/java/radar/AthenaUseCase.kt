/*
 * Keeps the radar screen's state in two fields and turns each user action into a named event with
 * key-value data. Every event goes through one private logging method.
 */
package radar

import android.util.Log
import javax.inject.Inject

/**
 * Analytics events of the radar screen. The vendor's analytics service cannot be had, so events are
 * written to the debug log, as app.weather.analytics.WeatherAthenaUtils does.
 */
class AthenaUseCase @Inject constructor() {
    var dataLoaded = false
    var radarType = 0

    /**
     * Reports the screen once its data has loaded, with the shown type.
     */
    fun report() {
        // Nothing is reported until dataLoaded has been set to true.
        if (dataLoaded) log("radar_map_show", "type" to radarType)
    }

    /**
     * state is 0 while playing is true and 1 otherwise.
     */
    fun logPlayClick(playing: Boolean) = log("radar_map_play_cl", "state" to if (playing) 0 else 1)

    fun logRainTabClick() = log("radar_map_switch_cl", "type" to 0)

    fun logWindTabClick() = log("radar_map_switch_cl", "type" to 1)

    fun logTemperatureTabClick() = log("radar_map_switch_cl", "type" to 2)

    fun logRadarMoreClick() = log("radar_more_cl")

    private fun log(event: String, vararg params: Pair<String, Any>) {
        // The pairs print as a list; for example, the wind tab logs data: [(type, 1)].
        Log.d("AthenaUseCase", "event: $event, data: ${params.toList()}")
    }
}
