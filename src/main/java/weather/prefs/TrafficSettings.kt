package weather.prefs

import com.transsion.weather.common.SPInitializer

object TrafficSettings {
    /**
     * Read once when the object is first used and defaults to false. Setting it later does not
     * write back to preferences.
     */
    var trafficEnabled: Boolean = SPInitializer.sp.getBoolean("data_traffic", false)
}
