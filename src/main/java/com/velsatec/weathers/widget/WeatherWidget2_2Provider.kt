/*
 * Supplies the 2x2 widget's shared configuration from WidgetProviders and a TypedWorker(1) as its
 * update worker, through the two hooks BaseWorkerProvider calls.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import app.widget.provider.WeatherWidget2x2
import app.city.WidgetProviders
import app.widget2.BaseWorker
import workers.TypedWorker

// ==============================================================================
// WeatherWidget2_2Provider：
// 2x2 小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class WeatherWidget2_2Provider : BaseWorkerProvider() {

    val widgetConfig: WeatherWidget2x2 = WidgetProviders.weatherWidget2x2

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * Builds a new worker on each call; WidgetLifeIndexProvider uses the same worker type with 0.
     */
    override fun getWorkTarget(): BaseWorker = TypedWorker(1)
}
