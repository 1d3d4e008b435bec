/*
 * Set-value action for LocationStore's live data that saves a new coordinate pair and the time it
 * changed, both in memory and in preferences.
 */
package app.settings

import com.transsion.weather.common.SPInitializer

internal val LocationUpdateAction = { new: Array<Double?>, _: Array<Double?>? ->
    if (new.size != 2) {
        throw RuntimeException("ExtLocation.sCurrentLocation must be size of two")
    }
    if (new[0] != null && new[1] != null) {
        // Formats as "lat,lng" (latitude first, as stored), e.g. 12.5 and 3.0 become "12.5,3.0".
        val newLatLng = "${new[0]},${new[1]}"
        // Unchanged coordinates skip both writes, so the timestamp records the last change and not
        // the last fix.
        if (LocationStore.cachedLatLng != newLatLng) {
            LocationStore.cachedLatLng = newLatLng
            SPInitializer.sp.edit()
                .putString("LONGITUDE_LATITUDE", newLatLng)
                .commit()

            val now = System.currentTimeMillis()
            if (LocationStore.lastLocateMs != now) {
                LocationStore.lastLocateMs = now
                SPInitializer.sp.edit()
                    .putLong("location_last_locate_ms", now)
                    .commit()
            }
        }
    }
}
