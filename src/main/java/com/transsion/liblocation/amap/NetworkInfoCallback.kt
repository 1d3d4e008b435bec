/*
 * Holds one process-wide NetworkInfoCallback that keeps the context and the Wi-Fi and telephony
 * managers set by AMapStrategyInitializer. Registered for Wi-Fi networks, it caches the latest
 * connection info, which AMapStrategy uses before asking WifiManager.
 */
package com.transsion.liblocation.amap

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

internal class NetworkInfoCallback : ConnectivityManager.NetworkCallback() {

    var wifiInfo: WifiInfo? = null
    var wifiManager: WifiManager? = null
    var telephonyManager: TelephonyManager? = null
    lateinit var context: Context

    companion object {
        val instance: NetworkInfoCallback
            get() = InstanceHolder.INSTANCE
    }

    /**
     * The nested object creates the single instance on the first access to instance, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private object InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        val INSTANCE = NetworkInfoCallback()
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // From Android 10 the WifiInfo comes from the transport info, and other transport info
        // leaves the cached value unchanged; earlier releases query WifiManager, giving null if it
        // is not yet set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val wifiInfo = networkCapabilities.transportInfo
            if (wifiInfo is WifiInfo) {
                this.wifiInfo = wifiInfo
            }
        } else {
            this.wifiInfo = wifiManager?.connectionInfo
        }
    }
}
