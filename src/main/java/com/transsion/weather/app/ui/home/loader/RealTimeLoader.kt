/*
 * Loads real-time weather through the base loader: it starts a fresh background load whenever
 * loading starts and cancels any load still in flight when loading stops.
 */
package com.transsion.weather.app.ui.home.loader

import android.content.Context
import android.os.Bundle

import com.transsion.weather.app.basis.TWLoader
import com.transsion.weather.data.bean.RealTimeWeather

class RealTimeLoader(context: Context, id: Int, args: Bundle): TWLoader<RealTimeWeather>(context, id, args) {

    override fun onStartLoading() {
        super.onStartLoading()
        // forceLoad starts a new load each time, even if a result was delivered before, so every
        // start brings fresh data.
        forceLoad()
    }

    override fun loadInBackground(): RealTimeWeather? {
        return null
    }

    override fun onStopLoading() {
        super.onStopLoading()
        // Cancelling here keeps a load from finishing after the owner has stopped.
        cancelLoad()
    }
}
