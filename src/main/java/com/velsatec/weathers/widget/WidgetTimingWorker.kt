/*
 * Refreshes, as a background job, the weather of widget-bound cities whose cached data is stale.
 * startWork runs on the IO dispatcher and gathers the city codes of all widgets. It keeps the
 * saved cities among them and selects those with no cached model or a cache time more than two
 * hours from now. It then refreshes each one in sequence before completing the future with
 * success. refreshCityWeather first locates the device when the code is empty. It fetches from the
 * network only over a validated internet connection and reports the fetched city id to the weather
 * object returned by the location lookup.
 */
package com.velsatec.weathers.widget

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.widget2.CityLocationCallback
import app.widget2.UpdateCityFromNetAction
import app.video.CityWeather
import app.video.ClientHolder
import com.google.common.util.concurrent.ListenableFuture
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import support.AppContextHolder
import java.util.Arrays
import java.util.TreeSet
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.weather.location.WeatherLocationProvider
import app.settings.hasLocationPermission
import app.settings.hasPermission

class WidgetTimingWorker(
    context: Context,
    workerParams: WorkerParameters
) : ListenableWorker(context, workerParams) {

    private val appContext: Context = context

    /**
     * The provider is built only the first time a location lookup is needed, so runs with no empty
     * code never create it.
     */
    private val lazyClient = lazy { WeatherLocationProvider() }

    override fun startWork(): ListenableFuture<Result> {
        Log.e(TAG, "WidgetTimingWorker - startWork")
        // The future completes only when the coroutine sets the completer, and both the
        // nothing-stale path and the refreshed path report success.
        return CallbackToFutureAdapter.getFuture { completer: CallbackToFutureAdapter.Completer<Result> ->
            GlobalScope.launch(Dispatchers.IO) {
                // 先获取已绑定Widget的城市code数组
                val acHashMap = AppContextHolder.getWidgetCityCodes()
                // A TreeSet merges the codes of all widgets, dropping duplicates and sorting them.
                val acCityList = TreeSet<String>().apply {
                    for ((_, codes) in acHashMap) {
                        addAll(codes)
                    }
                }.toList()

                // 过滤掉不是当前已绑定Widget的城市
                val cityList = AppSettings.getCityIdList()
                val cityList2 = ArrayList<String>()
                // Filtering walks the saved list, so the result keeps that order rather than the
                // sorted widget order.
                for (str in cityList) {
                    if (acCityList.contains(str)) {
                        cityList2.add(str)
                    }
                }

                // 获取缓存中的城市信息
                val updatedCityList = ArrayList<String>()
                cityList2.forEach { code ->
                    val cw = AppSettings.findCityModel(code)
                    cw?.let {
                        Log.e(TAG, "startWork: check cache update time: ${cw.updateTime}")
                    }
                    // Because abs is used, a timestamp ahead of now also counts as stale. At
                    // 7200000 ms, or two hours, a cache updated three hours ago (10800000 ms) is
                    // refreshed, while one updated an hour ago is skipped.
                    if (cw == null || abs(cw.updateTime - System.currentTimeMillis()) > 7200000L) {
                        updatedCityList.add(code)
                    }
                }

                val updatedCityListSize = updatedCityList.size
                val cityName = Arrays.toString(updatedCityList.toTypedArray())
                Log.e(
                    TAG,
                    "WidgetTimingWorker - startWork: size:$updatedCityListSize - city:$cityName"
                )
                // When nothing is stale, the job succeeds without any location or network work.
                if (updatedCityList.isEmpty()) {
                    completer.set(Result.success())
                    return@launch
                }

                // Cities are refreshed one after another, each call suspending until its fetch
                // finishes.
                updatedCityList.forEach { code ->
                    refreshCityWeather(code)
                }
                completer.set(Result.success())
                Log.e(TAG, "startWork: WorkManager run over")
            }
        }
    }

    /* 刷新城市天气数据，code为空时先定位 */
    private suspend fun refreshCityWeather(code: String) {
        // pos and cityWeather stay null unless an empty code triggers a location lookup.
        var pos: String? = null
        var cityWeather: CityWeather? = null
        if (code.isEmpty()) {
            if(hasLocationPermission(appContext)
            ) {
                Log.e(
                    TAG,
                    "performLocationCity: whether have background location :${
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                            (hasPermission(
                                appContext,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION
                            )) else true
                    }"
                )
                // Suspends until the callback resumes the continuation with a position and a
                // weather object.
                val l = suspendCancellableCoroutine<Pair<String?, CityWeather?>> { cont ->
                    lazyClient.value.getCurrentLocation(null, CityLocationCallback(cont))
                }
                pos = l.first
                cityWeather = l.second
            } else {
                Log.e(TAG,"performLocationCity: three is no permission(ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION)")
            }
        }
        var hasNetwork = false
        val wApp = appContext.applicationContext as WeatherApp
        try {
            val cm = wApp.connectivityManager
            val network = cm.activeNetwork
            val cap = cm.getNetworkCapabilities(network)
            // The network counts only with both the validated and the internet capability, and any
            // exception leaves hasNetwork false.
            hasNetwork = cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (e: Exception) {
        }
        val cityModel = if(!hasNetwork) {
            Log.e(TAG, "WidgetTimingWorker updateCityFromNet: no network")
            null
        } else {
            // The fetch action is invoked directly as a function, on the IO dispatcher.
            withContext(Dispatchers.IO) { UpdateCityFromNetAction(code)() }
        }
        // Only a lookup that located the device reports back. The payload carries the fetched city
        // id, or null when offline or when the fetch returned no model.
        cityWeather?.onLocation(pos, ClientHolder.Payload().apply {
            message = cityModel?.cityId
        })
    }

    companion object {
        private const val TAG = "WeatherPro"
    }

}
