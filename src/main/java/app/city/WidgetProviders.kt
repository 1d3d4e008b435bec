/*
 * Redraws home-screen widgets by sending ACTION_APPWIDGET_UPDATE broadcasts to each widget's own
 * provider, and saves a widget's city codes through AppContextHolder before redrawing it. Every
 * redraw path ends in update(List<Int>), which groups the ids by provider. showGuide is the
 * exception: it calls each provider's empty-state drawing directly, without a broadcast.
 */
package app.city

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.widget.provider.BaseWeatherWidget
import app.widget.provider.WeatherWidget2x1
import app.widget.provider.WeatherWidget2x2
import support.AppContextHolder
import widget.DayWidget
import widget.DoubleCityWidget
import widget.HourlyWidget4x2
import widget.LifeIndexWidget
import widget.TripleWidget

/**
 * Entry points that redraw placed widgets: each asks the widget's provider for an update, and
 * the provider's worker draws it from the widget's cities.
 */
object WidgetProviders {

    val weatherWidget2x1: WeatherWidget2x1 = WeatherWidget2x1
    val weatherWidget2x2: WeatherWidget2x2 = WeatherWidget2x2
    /**
     * These can be replaced, unlike the vals above; showGuide reads them, while refresh goes by
     * widget2x1Component and widget2x2Component, so replacing them does not change which ids
     * refresh picks.
     */
    var provider2x1: BaseWeatherWidget = WeatherWidget2x1
    var provider2x2: BaseWeatherWidget = WeatherWidget2x2

    // Named by the app's package alone: the widget objects read these while they are first
    // loaded, which may be before the application is created (Robolectric makes the manifest's
    // receivers then).
    val widget2x1Component: ComponentName
        get() = ComponentName("com.velsatec.weathers", "com.velsatec.weathers.widget.WeatherWidgetProvider")
    val widget2x2Component: ComponentName
        get() = ComponentName("com.velsatec.weathers", "com.velsatec.weathers.widget.WeatherWidget2_2Provider")

    /** Redraws the given widgets through the providers they were placed from. */
    fun update(appWidgetIds: List<Int>) {
        // Ids whose widget info is null are grouped under a null provider and dropped; ids [5, 7,
        // 9], with 5 and 9 from provider A and 7 from B, give two broadcasts.
        val context = AppContextHolder.getContext()
        val manager = AppWidgetManager.getInstance(context)
        appWidgetIds.groupBy { manager.getAppWidgetInfo(it)?.provider }.forEach { (provider, ids) ->
            if (provider != null) {
                // The explicit component limits the broadcast to that one provider, with all of
                // its ids in one int array.
                context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids.toIntArray()))
            }
        }
    }

    fun update(appWidgetId: Int, provider: String?, codes: List<String>) = update(listOf(appWidgetId))

    fun updateCodes(context: Context, appWidgetId: Int, provider: String?, codes: List<String>) {
        // Codes are saved before the redraw, so the provider draws with the new cities.
        AppContextHolder.saveWidgetCodes(appWidgetId, provider, codes)
        update(listOf(appWidgetId))
    }

    /** Every placed widget shows its empty state, whose click opens the app. */
    fun showGuide() {
        val context = AppContextHolder.getContext()
        val manager = AppWidgetManager.getInstance(context)
        // Each provider's placed ids are drawn empty directly, one id at a time.
        listOf(provider2x1, provider2x2, HourlyWidget4x2.instance, DayWidget, LifeIndexWidget.instance, DoubleCityWidget, TripleWidget.instance)
            .forEach { widget -> manager.getAppWidgetIds(widget.getComponentName()).forEach { widget.updateEmptyAppWidget(context, it) } }
    }

    /** Redraws the 2x1 and 2x2 widgets. */
    fun refresh() {
        val manager = AppWidgetManager.getInstance(AppContextHolder.getContext())
        // Both id lists are joined into one update; when neither kind is placed, the list is empty
        // and nothing is sent.
        update(manager.getAppWidgetIds(widget2x1Component).toList() + manager.getAppWidgetIds(widget2x2Component).toList())
    }

    /**
     * Goes by the ids AppContextHolder keeps, not by what AppWidgetManager reports.
     */
    fun refreshAll() = update(AppContextHolder.widgetIds)

    fun updateAllWidgets() = refreshAll()

    fun reset() = refreshAll()

    /** Redraws the widgets that show this city. */
    fun updateWidgetByCode(code: String) = update(AppContextHolder.getWidgetCityCodes().filterValues { code in it }.keys.toList())

    /**
     * The provider is saved as null.
     */
    fun saveWidgetCities(appWidgetId: Int, codes: List<String>) = AppContextHolder.saveWidgetCodes(appWidgetId, null, codes)

    /** Saves the widget's codes, when given, and redraws it. */
    fun applyConfig(appWidgetId: Int, codes: List<String>?) {
        // Null keeps the stored cities; an empty list is still saved.
        if (codes != null) saveWidgetCities(appWidgetId, codes)
        update(listOf(appWidgetId))
    }
}
