/*
 * Startup task that gives DimenUtils the application context and then runs ScreenAdapter; both
 * flag methods return true, asking for main-thread creation and waiting.
 */
package com.transsion.weather.app.config.initial

import android.content.Context
import runner.Startup
import app.weather.DimenUtils
import screen.ScreenAdapter

class AdaptScreenStartup : Startup<Void?>() {
    override fun callCreateOnMainThread(): Boolean = true

    override fun waitOnMainThread(): Boolean = true

    override fun create(context: Context): Void? {
        DimenUtils.appContext = context.applicationContext
        ScreenAdapter().run()
        return null
    }
}
