/*
 * Pushes realtime weather into this provider's home-screen widgets through a remote view whose
 * stub class and methods are addressed by name. Both onReceive and onUpdate read the saved city
 * list on the calling thread and load the default city model on the IO dispatcher. They then
 * switch to the main dispatcher to call refreshWidgets. That method picks a status code and
 * prompt, converts the city into a remote model, serializes it with Gson and applies one view to
 * every widget id. The force flag lets an otherwise empty model still reach the widgets.
 */
package com.velsatec.weathers.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.util.Log
import com.velsatec.weathers.R
import com.transsion.secondaryhome.TranRemoteView
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.CityModel
import app.network.JsonHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather.temperature.TemperatureUnits
import app.settings.checkNetworkCapability
import app.settings.isGpsEnabled

class WidgetRemoteRtProvider: AppWidgetProvider() {

    /**
     * Does nothing when the converted model has no data and force is false, so whatever the
     * widgets already show is kept.
     */
    fun refreshWidgets(context: Context, widgetIds: IntArray, cityModel: CityModel?, force: Boolean) {
        val widgetView = TranRemoteView(context.packageName).apply {
            setString(R.id.root_group, "setViewStubClass", "com.velsatec.weathers.WeatherRTRemoteView")
            callMethod("initView")
        }

        val dayNames = context.resources.getStringArray(R.array.weeknames)
        val tomorrow = context.resources.getString(R.string.tomorrow)
        val alwaysUse24Hour = DateFormat.is24HourFormat(context)

        // Checks run in order: a non-empty city gives code 0 and no prompt. Otherwise no network
        // gives 2, GPS off gives 1, and anything else gives 0 with a tap prompt. For example, no
        // city and no network yields 2 with the no-network text, even if GPS is also off.
        val status = when {
            cityModel != null && !cityModel.isEmpty -> Pair(0, "")
            !checkNetworkCapability(context) -> {
                val promptText = context.getString(R.string.widget_no_network)
                Pair(2, promptText)
            }
            !isGpsEnabled() -> {
                val promptText = context.getString(R.string.widget_no_location_service)
                Pair(1, promptText)
            }
            else -> {
                val promptText = context.getString(R.string.widget_click_for_information)
                Pair(0, promptText)
            }
        }

        val remoteRealtimeModel = CityModel.toRemoteRealtimeModel(
            context, TemperatureUnits.celsius, status.first, status.second, alwaysUse24Hour, dayNames, tomorrow, cityModel
        )
        // When forced, an empty model is still pushed, so a widget with no saved cities can show
        // the status prompt.
        if (remoteRealtimeModel.isEmptyData() && !force) return

        val contentJson = JsonHolder.gson.toJson(remoteRealtimeModel)
        Log.i("SecondScreen-RtProvider", "remoteRealtimeModel=$contentJson")
        widgetView.callMethodWithArg("displayRemoteWeatherInfo", contentJson)

        val appWidgetManager = AppWidgetManager.getInstance(context)
        // The same view instance, built once above, is applied to each id.
        widgetIds.forEach { widgetId ->
            appWidgetManager.updateAppWidget(widgetId, widgetView)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        context ?: return
        val widgetIds = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context.applicationContext, WidgetRemoteRtProvider::class.java))
        // With no widgets of this provider placed, there is nothing to refresh.
        if (widgetIds.isEmpty()) return
        intent ?: return
        // super.onReceive already routes this action to onUpdate, so handling it here as well
        // would refresh twice.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            return
        }
        Log.i("SecondScreen-RtProvider", "onReceive action =${intent.action}")
        var isDaily2HourUpdate = false
        if(intent.action == "com.transsion.weather.widget.REFRESH_AD11_HOME") {
            isDaily2HourUpdate = true
        }
        val cityList = AppSettings.getCityIdList()
        // Forcing on the refresh action, or when no cities are saved, lets an empty model replace
        // the widget content.
        val force = isDaily2HourUpdate || cityList.isEmpty()
        // The model is loaded off the main thread, and the widgets are updated back on the main
        // dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            val cityModel = AppSettings.getDefaultCityModel()
            withContext(Dispatchers.Main) {
                refreshWidgets(context, widgetIds, cityModel, force)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val cityList = AppSettings.getCityIdList()
        // Unlike onReceive, only an empty city list forces the push here.
        val force = cityList.isEmpty()
        GlobalScope.launch(Dispatchers.IO) {
            val cityModel = AppSettings.getDefaultCityModel()
            withContext(Dispatchers.Main) {
                refreshWidgets(context, appWidgetIds, cityModel, force)
            }
        }
    }

}
