package weather.prefs

import com.transsion.weather.common.SPInitializer

object TrafficSettings {
    /**
     * Read once when the object is first used and defaults to false; the settings switch writes
     * it back to preferences. While true, RequestHeaderInterceptor refuses requests on mobile data.
     */
    var trafficEnabled: Boolean = SPInitializer.sp.getBoolean("data_traffic", false)
        set(value) {
            field = value
            SPInitializer.sp.edit().putBoolean("data_traffic", value).apply()
        }
}
