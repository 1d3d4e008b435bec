/*
 * Receives connectivity callbacks and turns changes in the tracked connection flag into a
 * "network_active_action" local broadcast carrying a boolean. A lost network counts as a
 * disconnect only when isNetworkAvailable reports none left. Every callback resets
 * WidgetProviders.
 */
package app.system

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.city.WidgetProviders
import app.settings.isNetworkAvailable
import com.transsion.weather.app.WeatherApp

/**
 * 网络状态监听工具类
 */
object NetworkMonitor : ConnectivityManager.NetworkCallback() {

    var connectivityManager: ConnectivityManager? = null

    private var isConnected = false

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // Broadcasts only on a false-to-true change, so several networks coming up send one
        // broadcast.
        if (!isConnected) {
            sendConnectionBroadcast(true)
        }
        isConnected = true
        WidgetProviders.reset()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // Losing one of several networks leaves isConnected true and sends nothing.
        if (!isNetworkAvailable()) {
            if (isConnected) {
                sendConnectionBroadcast(false)
            }
            isConnected = false
        }
        WidgetProviders.reset()
    }

    private fun sendConnectionBroadcast(isConnect: Boolean) {
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(WeatherApp.getApp())
        val intent: Intent = Intent("network_active_action")
        intent.putExtra("network_intent_is_connect", isConnect)
        localBroadcastManager.sendBroadcast(intent)
    }

}
