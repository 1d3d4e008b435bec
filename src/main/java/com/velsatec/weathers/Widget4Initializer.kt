package com.velsatec.weathers

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.startup.Initializer
import com.velsatec.weathers.widget.WeatherWidget4_2Provider
import com.velsatec.weathers.widget.Widget4by2DoubleCityProvider
import com.velsatec.weathers.widget.Widget4by2TripleProvider
import com.velsatec.weathers.widget.WidgetDayProvider
import com.velsatec.weathers.widget.WidgetLifeIndexProvider
import widget.DayWidget
import widget.DoubleCityWidget
import widget.HourlyWidget4x2
import widget.LifeIndexWidget
import widget.TripleWidget
import app.widget3.WidgetManager

// 用于声明所有的小组件
class Widget4Initializer : Initializer<Any> {
    /**
     * Runs once, when androidx.startup initializes the app, before any widget provider reads the
     * registry.
     */
    override fun create(context: Context) {
        WidgetManager.Registry.provider = com.tencent.matrix.lifecycle.j_2()
        // Adds every widget's provider name to the shared registry.
        val names = WidgetManager.Registry.widgetClassNames
        names.add(DayWidget.providerName)
        names.add(DoubleCityWidget.providerName)
        names.add(LifeIndexWidget.providerClassName)
        names.add(HourlyWidget4x2.providerClassName)
        names.add(TripleWidget.providerClassName)
        // For a provider with no widget placed, getAppWidgetIds returns an empty array, so its
        // cache entry becomes an empty list.
        val instance = AppWidgetManager.getInstance(context)
        val ids = WidgetManager.Registry.widgetIds
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WeatherWidget4_2Provider::class.java
            )
        ).apply {
            // The hourly widget's ids come from WeatherWidget4_2Provider. Each toMutableList makes
            // a new list, so the cache entry and ids do not share storage.
            WidgetManager.Registry.widgetCache[HourlyWidget4x2.providerClassName] = toMutableList()
            // ids collects the widget ids of all five providers.
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WidgetDayProvider::class.java
            )
        ).apply {
            WidgetManager.Registry.widgetCache[DayWidget.providerName] = toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WidgetLifeIndexProvider::class.java
            )
        ).apply {
            WidgetManager.Registry.widgetCache[LifeIndexWidget.providerClassName] =
                toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                Widget4by2DoubleCityProvider::class.java
            )
        ).apply {
            WidgetManager.Registry.widgetCache[DoubleCityWidget.providerName] = toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                Widget4by2TripleProvider::class.java
            )
        ).apply {
            WidgetManager.Registry.widgetCache[TripleWidget.providerClassName] = toMutableList()
            ids.addAll(toMutableList())
        }

        return Unit
    }

    /**
     * No dependencies, so startup may run this before any other initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
