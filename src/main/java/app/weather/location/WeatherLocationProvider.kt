/*
 * Requests one current location through the client's strategy after checking permission, network
 * and GPS. Each blocked check is reported to the caller as a code. The caller's callback is
 * wrapped so that code 5 logs a failed locate first. A separate listener logs the city name,
 * elapsed seconds and provider source when a location arrives. Both go into one LocationCallback
 * that runs on the main executor. If a lifecycle owner is given, its destruction cancels the
 * request.
 */
package app.weather.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.location.LocationResult
import app.settings.checkNetworkCapability
import app.settings.hasLocationPermission
import app.video.CityWeather
import app.video.ClientHolder
import app.video.LocationCallback
import app.weather.analytics.WeatherAthenaUtils
import com.transsion.weather.app.WeatherApp

open class WeatherLocationProvider : ClientHolder() {
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(
        owner: LifecycleOwner?,
        cb: ((Int, LocationResult?, String?, CityWeather?) -> Unit)?
    ) {
        // 定位失败(5)时上报一次失败记录，再转给调用方
        val callback: (Int, LocationResult?, String?, CityWeather?) -> Unit = { code, result, message, resultListener ->
            if (code == 5) {
                // A non-google source counts as android, giving flag 1, else 0. A cost of -1.0 and
                // a source of -1 mark the failure entry.
                val isAndroid = getClient().strategy.sourceName != "google"
                WeatherAthenaUtils.logLocateDuration("", -1.0f, if (isAndroid) 1 else 0, -1, getSourceId())
            }
            cb?.invoke(code, result, message, resultListener)
        }
        val startTime = System.currentTimeMillis()
        val listener = object : CityWeather {
            override fun onLocation(name: String?, result: ClientHolder.Payload) {
                val cityName = result.message ?: ""
                val isAndroid = getClient().strategy.sourceName != "google"
                // The google strategy always logs source 3, and an unknown android provider name
                // logs -1.
                val source = if (isAndroid) {
                    when (name) {
                        LocationManager.GPS_PROVIDER -> 0
                        LocationManager.NETWORK_PROVIDER -> 1
                        LocationManager.PASSIVE_PROVIDER -> 2
                        "amap" -> 4
                        else -> -1
                    }
                } else {
                    3
                }
                val end = System.currentTimeMillis()
                // Milliseconds become seconds, so a 2500 ms wait logs 2.5.
                val costTime: Float = (end - startTime) / 1000f
                WeatherAthenaUtils.logLocateDuration(cityName, costTime, if (isAndroid) 1 else 0, source, getSourceId())
            }
        }
        val context = WeatherApp.getApp()
        val executor = ContextCompat.getMainExecutor(context)
        // Checks run in this order and stop at the first failure, so missing permission reports 2
        // even when offline.
        if (!hasLocationPermission(context)) {
            callback(2, null, null, null)
            return
        }
        if (!checkNetworkCapability(context)) {
            callback(3, null, null, null)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callback(4, null, null, null)
            return
        }
        Log.e("WeatherPro", "onGetCurrentLocation: start - android")
        val service = getClient()
        val consumer = LocationCallback(callback, listener)
        // 有生命周期时创建取消信号，页面销毁时取消定位
        var signal: CancellationSignal? = null
        if (owner != null) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(source: LifecycleOwner) {
                    // signal is read only when onDestroy fires, after the assignment below. With
                    // no owner it stays null and the request cannot be cancelled.
                    signal?.cancel()
                }
            })
            signal = CancellationSignal()
        }
        service.strategy.getCurrentLocation(signal, executor, consumer)
    }

    /**
     * Open so subclasses can report a different id in every locate log; 0 by default.
     */
    open fun getSourceId() = 0
}
