/*
 * Supplies the shared HourlyWidget4x2 instance as this provider's widget configuration and an
 * HourlyWorker(0) as its update worker, through BaseWorkerProvider's hooks.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import widget.HourlyWidget4x2
import app.widget2.BaseWorker
import workers.HourlyWorker

// ==============================================================================
// WeatherWidget4_2Provider：
// 4x2 小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class WeatherWidget4_2Provider : BaseWorkerProvider() {

    val widgetConfig = HourlyWidget4x2.instance

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * A new worker object is created on every call.
     */
    override fun getWorkTarget(): BaseWorker = HourlyWorker(0)
}
