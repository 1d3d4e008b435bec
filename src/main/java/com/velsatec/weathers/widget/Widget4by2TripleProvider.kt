/*
 * Supplies the shared TripleWidget instance as this 4x2 widget's configuration and a TripleWorker
 * for updates, through the two hooks of BaseWorkerProvider.
 */
package com.velsatec.weathers.widget

import com.velsatec.weathers.widget.base.BaseWorkerProvider
import app.widget.provider.BaseWeatherWidget
import widget.TripleWidget
import app.widget2.BaseWorker
import workers.TripleWorker

// ==============================================================================
// Widget4by2TripleProvider：
// 4x2 小部件提供者，提供小部件配置及其更新 Worker
// ==============================================================================

class Widget4by2TripleProvider : BaseWorkerProvider() {

    val widgetConfig = TripleWidget.instance

    override fun getWidgetInfo(): BaseWeatherWidget = widgetConfig

    /**
     * Each call constructs a separate worker.
     */
    override fun getWorkTarget(): BaseWorker = TripleWorker()
}
