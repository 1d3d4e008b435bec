/*
 * Each worker names the widget it redraws through getUpdater, and BaseWorker does the rest. Two of
 * the workers serve two widgets each, chosen by a constructor type. Only 1 picks the first widget,
 * and any other value, not just 0, picks the second.
 */
package workers

import app.widget.provider.BaseWeatherWidget
import app.widget.provider.WeatherWidget2x1
import app.widget.provider.WeatherWidget2x2
import app.widget2.BaseWorker
import widget.DayWidget
import widget.DoubleCityWidget
import widget.HourlyWidget4x2
import widget.LifeIndexWidget
import widget.TripleWidget

/** Hourly drawing: 1 for the 2x1 widget, 0 for the 4x2 hourly one. */
internal class HourlyWorker(private val type: Int) : BaseWorker() {
    /**
     * A type of 2 or -1 falls through to HourlyWidget4x2 just as 0 does.
     */
    override fun getUpdater(): BaseWeatherWidget = if (type == 1) WeatherWidget2x1 else HourlyWidget4x2.instance
}

/** 1 for the 2x2 widget, 0 for the life-index one. */
internal class TypedWorker(private val type: Int) : BaseWorker() {
    override fun getUpdater(): BaseWeatherWidget = if (type == 1) WeatherWidget2x2 else LifeIndexWidget.instance
}

internal class DayWorker : BaseWorker() {
    override fun getUpdater(): BaseWeatherWidget = DayWidget
}

internal class DoubleCityWorker : BaseWorker() {
    override fun getUpdater(): BaseWeatherWidget = DoubleCityWidget
}

internal class TripleWorker : BaseWorker() {
    override fun getUpdater(): BaseWeatherWidget = TripleWidget.instance
}
