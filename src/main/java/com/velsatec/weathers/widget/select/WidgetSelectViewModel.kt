/*
 * A plain holder with getters and setters and no logic, kept in a ViewModel so the values outlive
 * configuration changes. The defaults -1, an empty string and an empty array stand for values not
 * yet set.
 */
package com.velsatec.weathers.widget.select

import androidx.lifecycle.ViewModel

/** The widget, its provider, its city codes and the slot being chosen. */
class WidgetSelectViewModel : ViewModel() {
    private var widgetId = -1
    private var widgetType = ""
    private var widgetCodes = emptyArray<String>()
    private var widgetIndex = -1

    fun setWidgetId(id: Int) { widgetId = id }
    fun getWidgetId() = widgetId
    fun setWidgetType(type: String) { widgetType = type }
    fun getWidgetType() = widgetType
    fun setWidgetCodes(codes: Array<String>) { widgetCodes = codes }
    fun getWidgetCodes() = widgetCodes
    fun setWidgetIndex(index: Int) { widgetIndex = index }
    fun getWidgetIndex() = widgetIndex
}
