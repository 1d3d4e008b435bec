/*
 * Holds the state that CityListSubscriber shares: one observer per city and the first two cities
 * of its last call. refreshObservers pushes each city's cached model through its observer.
 */
package app.city

import androidx.lifecycle.Observer
import app.widget2.BaseWorker
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.data.bean.CityModel

/**
 * Registry for tracking city observers and events.
 */
object CityObserverRegistry {
    // Holds city observers for observing changes
    val cityObservers = hashMapOf<String, Observer<CityModel?>>()
    /**
     * Slot 0 is the first city, and slot 1 is the second city or null.
     */
    val lastCities = arrayOfNulls<String>(2)

    fun sendEvent(clazz: BaseWorker, ids: IntArray) {
        clazz.appWidgetIds = ids
        WeatherApp.getMainHandler().post(clazz)
    }

    fun refreshObservers() {
        val currObservers = cityObservers
        currObservers.forEach { (city, observer) ->
            observer.onChanged(AppSettings.getCachedCityModel(city))
        }
    }
}
