/*
 * Walks every installed widget provider and keeps those from this app's own package. It then
 * registers each of their placed widget ids with WidgetManager. A null manager ends it silently.
 */
package widget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.widget3.WidgetManager

/** Fills the widget registry with the ids of this app's widgets already placed on the home screen. */
object DatabaseInitializer {
    fun initData(context: Context) {
        val manager = AppWidgetManager.getInstance(context) ?: return
        manager.installedProviders.filter { it.provider.packageName == context.packageName }.forEach { info ->
            manager.getAppWidgetIds(info.provider).forEach { WidgetManager.addWidgetId(it) }
        }
    }
}
