/*
 * An androidx.startup initializer that opens the private "weather_pro" preferences file, stores it
 * in a static field for app-wide reads, and returns it; it depends on no other initializer.
 */
package com.transsion.weather.common

import android.content.Context
import android.content.SharedPreferences
import androidx.startup.Initializer

class SPInitializer : Initializer<SharedPreferences> {

    companion object {
        /**
         * Assigned only in create, so reading it before startup runs throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sp: SharedPreferences
    }

    override fun create(context: Context): SharedPreferences {
        sp = context.getSharedPreferences("weather_pro", Context.MODE_PRIVATE)
        context.getSharedPreferences("weather_pro_athena", Context.MODE_PRIVATE)
        return sp
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

}
