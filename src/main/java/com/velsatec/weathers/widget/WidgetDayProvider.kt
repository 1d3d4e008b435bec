/*
 * Supplies the DayWidget object as this day widget's configuration and a DayWorker for its
 * updates, through the two hooks BaseWorkerProvider calls.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import widget.DayWidget
import app.widget2.BaseWorker
import workers.DayWorker

// ==============================================================================
// WidgetDayProvider：
// 日天气小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class WidgetDayProvider : BaseWorkerProvider() {

    val widgetConfig = DayWidget

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * Each call constructs a separate worker.
     */
    override fun getWorkTarget(): BaseWorker = DayWorker()
}
