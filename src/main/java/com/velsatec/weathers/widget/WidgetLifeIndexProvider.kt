/*
 * Supplies the shared LifeIndexWidget instance as this life-index widget's configuration and a
 * TypedWorker(0) for updates, through BaseWorkerProvider's two hooks.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import widget.LifeIndexWidget
import app.widget2.BaseWorker
import workers.TypedWorker

// ==============================================================================
// WidgetLifeIndexProvider：
// 生活指数小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class WidgetLifeIndexProvider : BaseWorkerProvider() {

    val widgetConfig = LifeIndexWidget.instance

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * A new worker on each call; WeatherWidget2_2Provider passes 1 to the same type.
     */
    override fun getWorkTarget(): BaseWorker = TypedWorker(0)
}
