/*
 * An App Startup initializer that records two provider class names in WidgetManager.registry and
 * fills its id list and per-provider cache with the widget ids the launcher currently holds for
 * each. Only WeatherWidgetProvider and WeatherWidget2_2Provider are handled here.
 */
package com.velsatec.weathers.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.startup.Initializer
import java.util.Collections
import app.widget3.WidgetManager

// ==============================================================================
// WidgetInitializer：
// 登记小部件提供者类名，
// 并缓存各提供者当前已添加的小部件 ID
// ==============================================================================

class WidgetInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // These literal names must match the provider classes exactly; renaming a class breaks the
        // lookup.
        WidgetManager.registry.widgetClassNames.add("com.velsatec.weathers.widget.WeatherWidgetProvider")
        WidgetManager.registry.widgetClassNames.add("com.velsatec.weathers.widget.WeatherWidget2_2Provider")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetIds = WidgetManager.registry.widgetIds
        val cache = WidgetManager.registry.widgetCache

        // With no widget placed, an empty array comes back and the cache gets an empty list.
        appWidgetManager.getAppWidgetIds(
            ComponentName(context, WeatherWidgetProvider::class.java)
        ).also {
            cache["com.velsatec.weathers.widget.WeatherWidgetProvider"] = it.toList()
            widgetIds.addAll(it.toList())
        }

        appWidgetManager.getAppWidgetIds(
            ComponentName(context, WeatherWidget2_2Provider::class.java)
        ).also {
            cache["com.velsatec.weathers.widget.WeatherWidget2_2Provider"] = it.toList()
            widgetIds.addAll(it.toList())
        }
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means no other initializer has to run first.
        return Collections.emptyList()
    }
}
