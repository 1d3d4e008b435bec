/*
 * Reads the widget id and provider type from saved state; a missing id gives -1 and a missing
 * provider throws.
 */
package com.velsatec.weathers.widget.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class WidgetEditViewModel(val state: SavedStateHandle) : ViewModel() {

    fun getWidgetId(): Int {
        return state.get<Int>("appWidgetId") ?: -1
    }

    fun getWidgetType(): String {
        return state.get<String>("widget_provider")!!
    }
}
