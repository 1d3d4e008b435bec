/*
 * Hands a provider's placed widgets to a worker target. Update, boot and size-change paths each
 * pass widget ids and getWorkTarget() to CityObserverRegistry.sendEvent. Every override here is
 * final, so subclasses choose only the BaseWorker and the widget descriptor. Each path returns
 * early when it has no ids.
 */
package com.velsatec.weathers.widget.base

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.city.CityObserverRegistry
import app.widget2.BaseWorker

abstract class BaseWorkerProvider : BaseWidgetProvider() {
    abstract fun getWorkTarget(): BaseWorker

    final override fun onUpdate(
        context: Context,
        manager: AppWidgetManager,
        ids: IntArray
    ) {
        // The base call runs first, so id bookkeeping and analytics happen before the event is
        // sent.
        super.onUpdate(context, manager, ids)
        if (ids.isEmpty()) return

        CityObserverRegistry.sendEvent(getWorkTarget(), ids)
    }

    final override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Ids are looked up by getWidgetInfo().getComponentName() here, while the base class uses this
        // provider's own class.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(getWidgetInfo().getComponentName())
        if (appWidgetIds.isEmpty()) return
        Log.e("WeatherPro", "${javaClass.simpleName}: onReceive: ${intent.action}")
        when (intent.action) {
            // Only boot completion sends the event here; any other action stops after the base
            // handling.
            Intent.ACTION_BOOT_COMPLETED -> {
                CityObserverRegistry.sendEvent(getWorkTarget(), appWidgetIds)
            }
        }
    }

    final override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Without a manager the ids cannot be queried, so nothing is sent.
        if (appWidgetManager == null) return
        // All of this provider's ids are sent, not just the resized appWidgetId.
        val appWidgetIds = appWidgetManager.getAppWidgetIds(getWidgetInfo().getComponentName())
        if (appWidgetIds.isEmpty()) return
        CityObserverRegistry.sendEvent(getWorkTarget(), appWidgetIds)
    }
}
