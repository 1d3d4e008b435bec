/*
 * Supplies the DoubleCityWidget object as the configuration of this two-city 4x2 widget and a
 * DoubleCityWorker for updates, through BaseWorkerProvider's two hooks.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import widget.DoubleCityWidget
import app.widget2.BaseWorker
import workers.DoubleCityWorker

// ==============================================================================
// Widget4by2DoubleCityProvider：
// 4x2 双城市小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class Widget4by2DoubleCityProvider : BaseWorkerProvider() {

    val widgetConfig = DoubleCityWidget

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * Each call constructs a separate worker.
     */
    override fun getWorkTarget(): BaseWorker = DoubleCityWorker()
}
