/*
 * Reads the widget launch extras from a SavedStateHandle and falls back to 0 or an empty string
 * when a key is absent, so check isWidgetActive before relying on the other values.
 */
package args

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.transsion.weather.common.base.BaseApp

/**
 * The widget extras of CityAddActivity.createWidgetIntent, read from the view model's saved state:
 * present only when the screen was opened to pick a widget's city.
 */
class WidgetHelper(val savedState: SavedStateHandle) {
    fun isWidgetActive(): Boolean = savedState.contains("WIDGET_ID")

    fun widgetId(): Int = savedState.get<Int>("WIDGET_ID") ?: 0

    fun index(): Int = savedState.get<Int>("WIDGET_CLICK_INDEX") ?: 0

    fun widgetProvider(): String = savedState.get<String>("WIDGET_PROVIDER") ?: ""

    fun appContext(): Context = BaseApp.app
}
