/*
 * Builds a CompositeLocationStrategy once per instance from the context that the shared
 * StrategyLoader stored.
 */
package app.location

import android.util.Log
import app.location3.CompositeLocationStrategy

open class LocationService {
    val strategy = createSDKStrategy()

    private fun createSDKStrategy(): CompositeLocationStrategy {
        // Throws if loadStrategies has not yet stored a context, so construction must come after
        // it.
        val context = LibLocationHolder.manager.appContext ?: throw RuntimeException("you must call LibLocationManager#init(Context) first")
        val alarm = CompositeLocationStrategy(context)
        Log.v("LibLocation", "createSDKStrategy strategy=android")
        return alarm
    }
}
