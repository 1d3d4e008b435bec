package app.widget2

import app.weather.analytics.logAthenaEvent
import app.widget3.WidgetManager

/**
 * Two provider class names map to fixed types 0 and 4; any other name is resolved by the registry,
 * and -1 when no provider is set.
 */
internal fun getProviderType(cls: String?): Int {
    return when (cls) {
        "com.velsatec.weathers.widget.WeatherWidget2_2Provider" -> 0
        "com.velsatec.weathers.widget.WeatherWidgetProvider" -> 4
        else -> WidgetManager.registry.provider?.getWidgetType(cls) ?: -1
    }
}

/** Joins the first two city codes with a comma and logs the widget-edit Athena event. */
internal fun logWidgetEdit(cls: String?, cityCodes: List<String>) {
    // Nothing is logged when the list is empty; codes after the second are ignored.
    val cityCodeA = cityCodes.firstOrNull() ?: return
    val cityCodeB = if (cityCodes.size > 1) cityCodes[1] else null
    val widgetType = getProviderType(cls)

    // Two cities => "code1,code2"; single city => "code1"
    val cityComma = buildString {
        append(cityCodeA)
        if (cityCodeB != null) {
            append(",")
            append(cityCodeB)
        }
    }
    logAthenaEvent(
        "wth_widget_edit_cl",
        "wth_tab" to widgetType.toString(),
        "wth_city" to cityComma,
    )
}
