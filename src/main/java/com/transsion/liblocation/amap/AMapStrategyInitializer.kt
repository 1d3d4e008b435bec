/*
 * Fills the shared NetworkInfoCallback at app startup through androidx.startup, with the context
 * and the Wi-Fi and telephony managers, and registers that same instance for Wi-Fi network
 * updates. AMapStrategy reads these fields, so this must run before any location request.
 */
package com.transsion.liblocation.amap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import androidx.startup.Initializer
import java.util.Collections

class AMapStrategyInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val instance = NetworkInfoCallback.instance
        instance.context = context
        instance.wifiManager = context.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        instance.telephonyManager = context.applicationContext
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // Keeps NetworkInfoCallback.wifiInfo current with the Wi-Fi network's details.
        val connectivityManager = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .build(), instance)
    }

    /**
     * No other initializer needs to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>?> {
        return Collections.emptyList()
    }
}
