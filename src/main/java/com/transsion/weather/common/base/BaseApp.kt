/*
 * Application base that publishes its instance in a static field once onCreate runs.
 */
package com.transsion.weather.common.base

import android.app.Application

open class BaseApp : Application() {

    companion object {
        lateinit var app: BaseApp
    }

    override fun onCreate() {
        super.onCreate()
        app = this
    }
}
