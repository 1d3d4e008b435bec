/*
 * Runs through AndroidX App Startup to configure the shared Gslb client with one service domain.
 * create stores the context in the companion object and gives the application context to Gslb. It
 * installs the GslbManager instance only when no client is set yet, then initializes that client
 * with the domain list. An empty dependency list means no other initializer has to run first.
 */
package com.transsion.weather.data.gslb

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import gslbcore.DomainConfig
import gslbcore.GslbManager
import gslbsdk.Gslb
import java.util.Collections

class GslbInitializer : Initializer<Any> {

  override fun create(context: Context): Any {
    Log.i(TAG, "GslbInitializer create")
    // Set on every create call, so appContext holds the context of the latest run.
    appContext = context
    val domainNames = arrayOf("https://weather-service.example/")
    Gslb.context = context.applicationContext
    // An existing client is kept; the GslbManager instance is only installed when the client is
    // null.
    if (Gslb.client == null) {
      Gslb.client = GslbManager.getInstance()
    }
    Gslb.client.init(DomainConfig(domainNames))
    Log.i(TAG, "GslbInitializer create-end")
    return Unit
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return Collections.emptyList()
  }

  companion object {
    const val TAG = "GslbInitializer"

    /**
     * lateinit: reading this before create has run throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    val initCallback = InitCallback()
  }

  class InitCallback : Gslb.InitListener {
    override fun onInitFail(s: String?) {
      Log.e(TAG, "onInitFail: ${s ?: "null"}")
    }

    override fun onInitSuccess(map: Map<String, String>?) {
      Log.e(TAG, "onInitSuccess: $map")
    }
  }
}
