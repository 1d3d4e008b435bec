/*
 * An abstract app-widget provider base whose subclasses supply a BaseWeatherWidget descriptor.
 * Update and delete callbacks keep WidgetManager's widget id records in step with the host, and
 * each logs an analytics event tagged with the widget type only when WidgetManager reports a
 * change. Enabling starts a unique periodic WidgetTimingWorker. onReceive reads the ids currently
 * placed for the concrete provider class and stops early when there are none.
 */
package com.velsatec.weathers.widget.base

import app.weather.analytics.logAthenaEvent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.widget.provider.BaseWeatherWidget
import app.widget3.WidgetManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.velsatec.weathers.widget.WidgetTimingWorker
import java.util.concurrent.TimeUnit

abstract class BaseWidgetProvider : AppWidgetProvider() {
    abstract fun getWidgetInfo(): BaseWeatherWidget

    /**
     * Declared final, so every subclass gets this removal and logging unchanged.
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            // removeWidgetId gets the provider class name as well as the id, and the delete event
            // is logged only when it returns true, so a false result logs nothing.
            if (WidgetManager.removeWidgetId(appWidgetId, getWidgetInfo().getProviderClassName())) {
                logAthenaEvent("wth_widget_setting_delete", "wth_tab" to getWidgetInfo().getWidgetType().toString())
            }
        }
    }

    override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray
    ) {
        super.onUpdate(context, manager, ids)
        for (appWidgetId in ids) {
            // The success event depends on addWidgetId returning true, so an id for which it
            // returns false is updated without being logged.
            if (WidgetManager.addWidgetId(appWidgetId)) {
                logAthenaEvent("wth_widget_setting_succeed", "wth_tab" to getWidgetInfo().getWidgetType().toString())
            }
        }
    }

    /** The first widget placed starts the two-hourly refresh of the widgets' cities. */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // With KEEP, a worker already queued under this unique name stays in place, so a later
        // enable does not restart its schedule. The two-hour interval is above WorkManager's
        // 15-minute minimum.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("WidgetTimingWorker", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetTimingWorker>(2, TimeUnit.HOURS).build())
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // The lookup uses the runtime subclass (javaClass), so each concrete provider sees only
        // its own placed widgets.
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(
            context.applicationContext, javaClass))
        if (appWidgetIds.isEmpty()) return
        val action = intent.action
        when (action) {
            "com.transsion.weather.widget.REFRESH_SUCCESS" -> {
                appWidgetIds.forEach {
                }
            }
            "com.transsion.weather.widget.REFRESH_NO_NETWORK",
            "com.transsion.weather.widget.REFRESH_CLICK_FOR_INFORMATION",
            "com.transsion.weather.widget.REFRESH_NO_LOCATION_SERVICE" -> {
                appWidgetIds.forEach {
                }
            }
        }
    }
}
