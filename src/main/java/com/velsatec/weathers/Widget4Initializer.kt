/*
 * Runs at app startup through androidx.startup to fill WidgetManager.registry. It records the
 * provider class names of five widgets, then asks AppWidgetManager for the ids of placed widget
 * instances for each of five provider components. Each id array is stored in widgetCache under the
 * matching widget's provider class name. Each id array is also appended to the shared widgetIds
 * list, so widgetIds ends up holding the ids of all five providers in this order.
 */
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
    override fun create(context: Context) {
        WidgetManager.registry.provider = com.tencent.matrix.lifecycle.WidgetUtils
        val names = WidgetManager.registry.widgetClassNames
        names.add(DayWidget.getProviderClassName())
        names.add(DoubleCityWidget.getProviderClassName())
        names.add(LifeIndexWidget.instance.getProviderClassName())
        names.add(HourlyWidget4x2.instance.getProviderClassName())
        names.add(TripleWidget.instance.getProviderClassName())
        // getAppWidgetIds gives an empty array for a provider with no placed widgets, so that
        // provider's cache entry becomes an empty list.
        val instance = AppWidgetManager.getInstance(context)
        val ids = WidgetManager.registry.widgetIds
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WeatherWidget4_2Provider::class.java
            )
        ).apply {
            // toMutableList builds a fresh list on each call, so the cache entry and the ids added
            // to widgetIds are independent copies.
            WidgetManager.registry.widgetCache[HourlyWidget4x2.instance.getProviderClassName()] = toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WidgetDayProvider::class.java
            )
        ).apply {
            WidgetManager.registry.widgetCache[DayWidget.getProviderClassName()] = toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                WidgetLifeIndexProvider::class.java
            )
        ).apply {
            WidgetManager.registry.widgetCache[LifeIndexWidget.instance.getProviderClassName()] =
                toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                Widget4by2DoubleCityProvider::class.java
            )
        ).apply {
            WidgetManager.registry.widgetCache[DoubleCityWidget.getProviderClassName()] = toMutableList()
            ids.addAll(toMutableList())
        }
        instance.getAppWidgetIds(
            ComponentName(
                context,
                Widget4by2TripleProvider::class.java
            )
        ).apply {
            WidgetManager.registry.widgetCache[TripleWidget.instance.getProviderClassName()] = toMutableList()
            ids.addAll(toMutableList())
        }

        // Unit is the initialized value, which the Any type parameter accepts, while the registry
        // carries the actual outcome.
        return Unit
    }

    /**
     * With no dependencies, androidx.startup need not run any other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
