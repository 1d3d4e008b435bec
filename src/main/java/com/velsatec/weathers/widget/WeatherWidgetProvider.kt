/*
 * Supplies the 2x1 widget configuration from WidgetProviders and an HourlyWorker(1) for updates;
 * WidgetInitializer registers this class by its literal name and caches its placed widget ids.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import app.widget.provider.WeatherWidget2x1
import app.city.WidgetProviders
import app.widget2.BaseWorker
import workers.HourlyWorker

// ==============================================================================
// WeatherWidgetProvider：
// 天气小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class WeatherWidgetProvider : BaseWorkerProvider() {

    val widgetConfig: WeatherWidget2x1 = WidgetProviders.weatherWidget2x1

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * A new worker on each call; WeatherWidget4_2Provider passes 0 to the same type.
     */
    override fun getWorkTarget(): BaseWorker = HourlyWorker(1)
}
