/*
 * Turns local broadcasts with the action network_active_action into calls of listener, receiving
 * them only between its lifecycle owner's onCreate and onDestroy.
 */
package com.velsatec.weathers.config

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.transsion.weather.app.WeatherApp

class NetworkObserver : BroadcastReceiver(), DefaultLifecycleObserver {

    var listener: ((Boolean) -> Unit)? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Adding this observer to an owner already created still delivers onCreate, so
        // registration and the unregister in onDestroy stay paired.
        LocalBroadcastManager.getInstance(WeatherApp.getApp())
            .registerReceiver(
                this, IntentFilter("network_active_action")
            )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        LocalBroadcastManager.getInstance(WeatherApp.getApp())
            .unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the extra counts as not connected.
        val isConnected = intent.getBooleanExtra("network_intent_is_connect", false)
        // With no listener set, the event is dropped.
        listener?.invoke(isConnected)
    }
}
