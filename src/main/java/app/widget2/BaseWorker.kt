/*
 * Runnable that refreshes a set of home-screen widgets on an IO coroutine. For each widget id it
 * reads the city codes and then draws the empty state, passes all cities to the registered
 * provider, or draws the first city through the subclass's updater. Callers set appWidgetIds
 * before run, and null or empty ids end the run without work.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.util.Log
import app.widget.provider.BaseWeatherWidget
import app.widget3.WidgetManager
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.data.bean.CityModel
import support.AppContextHolder

abstract class BaseWorker : Runnable {

    var appWidgetIds: IntArray? = null

    override fun run() {
        Log.e("WeatherPro", "${javaClass.simpleName} - startWork: ")
        WeatherApp.launchIO {
            // isEmpty() != false is true for both a null and an empty array.
            if (appWidgetIds?.isEmpty() != false) {
                return@launchIO
            }
            val context = WeatherApp.getApp()

            val appWidgetManager = AppWidgetManager.getInstance(context)
            for (appWidgetId in appWidgetIds!!) {
                val cityCodes = AppContextHolder.getCityCodes(appWidgetId, null)
                if (cityCodes.isEmpty()) {
                    getUpdater().updateEmptyAppWidget(context, appWidgetId)
                } else {
                    // An id with no widget info is skipped.
                    val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId) ?: continue
                    if (WidgetManager.registry.isRegistered(appWidgetInfo)) {
                        val models = cityCodes.map {
                            // A city missing from settings gets a fresh model built from its code,
                            // so each code yields one model.
                            AppSettings.findCityModel(it) ?: CityModel.newInstance(it)
                        }
                        WidgetManager.registry.provider?.updateWidgets(context,
                            appWidgetId, models)
                    } else {
                        val firstCityCode = cityCodes[0]
                        val model = AppSettings.findCityModel(firstCityCode)
                            ?: CityModel.newInstance(firstCityCode)
                        getUpdater()
                            .updateAppWidget(context, model, appWidgetId)
                    }
                }
            }
        }
    }

    abstract fun getUpdater(): BaseWeatherWidget
}
