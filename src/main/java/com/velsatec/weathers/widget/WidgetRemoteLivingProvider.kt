/*
 * Builds and sends weather data to every placed instance of this widget through a TranRemoteView.
 * Both onUpdate and onReceive read the default city on the IO dispatcher, then switch to the main
 * thread and call updateWidgets with the widget ids and a refresh flag. updateWidgets picks a tip
 * status, builds a remote living model, turns it into Gson JSON and passes it to the view's
 * displayRemoteWeatherInfo method. The refresh flag decides whether an empty model is still
 * pushed.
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
import app.settings.checkNetworkCapability
import app.settings.isGpsEnabled

class WidgetRemoteLivingProvider : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // This is read before the coroutine starts and passed as the refresh flag, so with no
        // saved cities an empty model is still pushed.
        val isEmpty = AppSettings.getCityIdList().isEmpty()
        GlobalScope.launch(Dispatchers.IO) {
            val entity = AppSettings.getDefaultCityModel()
            withContext(Dispatchers.Main) {
                updateWidgets(context, appWidgetIds, entity, isEmpty)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null) {
            return
        }

        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(
            ComponentName(
                context.applicationContext,
                WidgetRemoteLivingProvider::class.java
            )
        )
        // With no placed instances there is nothing to update.
        if (ids.isEmpty()) {
            return
        }

        if (intent == null) {
            return
        }
        // super.onReceive already sends this action to onUpdate, so handling it here too would
        // update the widgets twice.
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            return
        }


        Log.i("SecondScreen-LivingProvider", "onReceive action =${intent.action}")
        Log.e("SecondScreen-LivingProvider", "onReceive: ${intent.action}")
        val isRefreshAction = intent.action == "com.transsion.weather.widget.REFRESH_AD11_HOME"
        val isCityListEmpty = AppSettings.getCityIdList().isEmpty()
        // Example: any other action with cities saved and an empty model gives refresh false, so
        // updateWidgets returns without updating.
        val isRefresh = isRefreshAction || isCityListEmpty
        GlobalScope.launch(Dispatchers.IO) {
            val entity = AppSettings.getDefaultCityModel()
            withContext(Dispatchers.Main) {
                updateWidgets(context, ids, entity, isRefresh)
            }
        }
    }

    fun updateWidgets(
        context: Context,
        ids: IntArray,
        city: CityModel?,
        refresh: Boolean
    ) {
        val view = TranRemoteView(context.packageName).apply {
            // The stub class is set on root_group first, so this same view later gets the
            // displayRemoteWeatherInfo call.
            setString(
                R.id.root_group, "setViewStubClass", "com.velsatec.weathers.WeatherLivingRemoteView"
            )
        }

        val rightTimeStr = context.getString(R.string.home_info_sunrise_Right)
        val leftTimeStr = context.getString(R.string.home_info_sunrise_left)
        val is24HourFormat = DateFormat.is24HourFormat(context)
        // Tip status: 0 = normal, 1 = location service off, 2 = no network
        val (tipStatus, tipText) = if (city != null && !city.isEmpty) {
            Pair(0, "")
        } else if (!checkNetworkCapability(context)) {
            Pair(2, context.getString(R.string.widget_no_network))
        } else if (!isGpsEnabled()) {
            Pair(1, context.getString(R.string.widget_no_location_service))
        } else {
            Pair(
                0, context.getString(R.string.widget_click_for_information)
            )
        }
        val model = CityModel.toRemoteLivingModel(
            context, tipStatus, tipText, is24HourFormat, leftTimeStr, rightTimeStr, city
        )

        // Without data, only push an update when a refresh is forced
        if (model.isEmptyData() && !refresh) {
            return
        }

        val modelStr = JsonHolder.gson.toJson(model)
        Log.i("SecondScreen-LivingProvider", "toRemoteLivingModel=$modelStr")
        view.callMethodWithArg("displayRemoteWeatherInfo", modelStr)

        val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
        // The same view and payload are applied to each id.
        for (id in ids) {
            manager.updateAppWidget(id, view)
        }
    }

}
