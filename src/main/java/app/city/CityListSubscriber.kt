/*
 * Keeps one forever-observer on each listed city's weather LiveData, in step with the city list it
 * is invoked with. Each call drops observers for cities no longer listed and adds observers for
 * new ones. It also compares the first two cities with those of the previous call, kept in
 * CityObserverRegistry, to decide on widget refreshes. The registry is updated at once, while
 * observer removal runs later on the IO scope, switched to the main thread.
 */
package app.city

import android.content.Context
import androidx.lifecycle.Observer
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.provider.WeatherContentProvider
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import support.AppContextHolder
import app.widget3.WidgetManager

class CityListSubscriber(private val context: Context) : (List<String>?) -> Unit {
    override fun invoke(newCities: List<String>?) {
        if (newCities.isNullOrEmpty()) {
            // No cities, clear all cache
            val droppedObservers = CityObserverRegistry.cityObservers.toMap()
            CityObserverRegistry.cityObservers.clear()
            CityObserverRegistry.lastCities[0] = null
            CityObserverRegistry.lastCities[1] = null
            // Within the coroutine, observers are removed first and only then is every widget
            // refreshed.
            WeatherApp.getIoScope().launch {
               context.unsubscribeStale(droppedObservers)
               clearCityObservers()
            }
            return
        }
        val currCityObservers = CityObserverRegistry.cityObservers
        // 1. Unsubscribe from old subscriptions
        val staleCityObservers = mutableMapOf<String, Observer<CityModel?>>()
        currCityObservers.forEach { (key, observer) ->
            if (!newCities.contains(key)) {
                staleCityObservers[key] = observer
            }
        }
        // 1. Unsubscribe for stale subscriptions.
        if (staleCityObservers.isNotEmpty()) {
            staleCityObservers.forEach { (city, _) ->
                currCityObservers.remove(city)
            }
            WeatherApp.getIoScope().launch {
                context.unsubscribeStale(staleCityObservers)
            }
        }
        // First city changed: refresh widget data
        if (CityObserverRegistry.lastCities.isNotEmpty()
            && CityObserverRegistry.lastCities[0] != newCities[0]
        ) {
            // Runs when the first city differs from the last call's, e.g. [A, B] then [C, B], and
            // also on the first call, where lastCities[0] is still null. Widgets with no stored
            // cities get their stored city names saved as cities.
            for (widgetId in AppContextHolder.widgetIds) {
                val cityArray = AppContextHolder.loadCities(widgetId, null)
                if (cityArray.isNullOrEmpty()) {
                    val cityNames = AppContextHolder.loadCityNames(widgetId, null)
                    // Save the city names for this widget
                    if (!cityNames.isNullOrEmpty()) {
                        WidgetProviders.saveWidgetCities(
                            widgetId,
                            cityNames
                        )
                    }
                }
            }
            WidgetProviders.refreshAll()
            WeatherContentProvider.notifyWeatherChange(BaseApp.app)
        }

        // Second city changed
        if (CityObserverRegistry.lastCities[1] != null
            && newCities.size > 1 && CityObserverRegistry.lastCities[1] != newCities[1]
        ) {
            // Runs only when a second city was known before and is now replaced, e.g. [A, B] to
            // [A, D]; [A] to [A, D] does not reset.
            WidgetManager.registry.provider?.reset()
        }
        // 2. Add new subscriptions
        newCities.forEach { city ->
            if (!currCityObservers.containsKey(city)) {
                // observeForever also delivers the LiveData's current value if one is set, so a
                // non-null model redraws that city's widgets right away.
                val observer: Observer<CityModel?> = Observer { source -> handleCityChange(newCities, source) }
                AppSettings.getCityModelLiveData(city).observeForever(observer)
                currCityObservers[city] = observer
            }
        }
        // 3. Save last cities
        CityObserverRegistry.lastCities[0] = newCities.first()
        // getOrNull leaves slot 1 null for a single-city list, which keeps the second-city check
        // off on the next call.
        CityObserverRegistry.lastCities[1] = newCities.getOrNull(1)
    }

    /** With no city left, every widget is drawn again, now empty. */
    private fun clearCityObservers() {
        WidgetProviders.refreshAll()
    }

    /** LiveData observers are removed on the main thread. */
    private suspend fun Context.unsubscribeStale(stale: Map<String, Observer<CityModel?>>) = withContext(Dispatchers.Main) {
        stale.forEach { (city, observer) -> AppSettings.getCityModelLiveData(city).removeObserver(observer) }
    }

    /** A city's new weather redraws the widgets that show it. */
    private fun handleCityChange(cities: List<String>, source: CityModel?) {
        if (source != null) WidgetProviders.updateWidgetByCode(source.cityId)
    }
}
