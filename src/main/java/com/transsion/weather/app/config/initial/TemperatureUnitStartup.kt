/*
 * Startup task that opens the temperature-unit preferences and logs the current unit as an
 * analytics event at most once a day, when the main thread is idle. Its companion exposes
 * isCelsius, which waits on this task and falls back to a default based on the country. It also
 * exposes notifyTemperatureUnitChanged, which walks a fragment tree and tells listeners about a
 * new unit. The lateinit fields are set only in create, so they must not be read before it runs.
 */
package com.transsion.weather.app.config.initial

import analytics.AthenaUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import runner.Startup
import weather.temperature.TemperatureUnits
import app.weather.units.TemperatureUnitListener
import java.util.Date
import java.util.Locale

class TemperatureUnitStartup : Startup<Unit>() {
    init {
        // Kept so that isCelsius can wait on this instance.
        mInstance = this
    }

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = true

    override fun create(context: Context) {
        sContext = context
        spTemperatureUnit = context.getSharedPreferences("sp_temperature_unit", 0)
        // The handler returns false, so it is removed after its first run and the check happens
        // once per process.
        context.mainLooper.queue.addIdleHandler {
            val lastAthena = spTemperatureUnit.getLong(SP_TEMPERATURE_UNIT_ATHENA, 0L)
            // A stored 0 means nothing has been logged yet; a timestamp from yesterday fails
            // isToday, so the event is logged again.
            if (lastAthena == 0L || !DateUtils.isToday(lastAthena)) {
                // 温度单位切换Athena
                AthenaUtils.logAthenaEvent(
                    4985,
                    "wth_setting_temp_status",
                    "wth_type" to (if (TemperatureUnits.celsius) "1" else "0")
                )
                // The time is stored after logging, which limits the event to once per calendar
                // day.
                spTemperatureUnit.edit().putLong(SP_TEMPERATURE_UNIT_ATHENA, Date().time).apply()
            }
            false
        }
    }

    companion object {
        private const val SP_TEMPERATURE_UNIT_CELSIUS = "sp_temperature_unit_celsius"
        private const val SP_TEMPERATURE_UNIT_ATHENA = "sp_temperature_unit_athena"

        @SuppressLint("StaticFieldLeak")
        private lateinit var sContext: Context

        @SuppressLint("StaticFieldLeak")
        private lateinit var mInstance: TemperatureUnitStartup

        lateinit var spTemperatureUnit: SharedPreferences

        @MainThread
        fun isCelsius(): Boolean {
            // Waits for this startup before any lateinit field is read.
            mInstance.toWait()
            val preferences = spTemperatureUnit
            val manager = sContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network country is tried first and the SIM country only when it is empty; if
            // both are empty, the default is Celsius.
            var countryIso = manager.networkCountryIso
            if (countryIso.isNullOrEmpty()) {
                countryIso = manager.simCountryIso
            }
            // 使用华氏度的国家和地区默认不使用摄氏度
            val defaultCelsius = when (countryIso?.uppercase(Locale.ROOT)) {
                "US", "UM", "PW", "PR", "KY", "GU", "BZ", "BS" -> false
                else -> true
            }
            // A unit the user has stored always wins over the country default.
            return preferences.getBoolean(SP_TEMPERATURE_UNIT_CELSIUS, defaultCelsius)
        }
        
        /**
         * 通知温度单位变化，递归通知到所有子Fragment
         */
        fun notifyTemperatureUnitChanged(fragment: Fragment, isCelsius: Boolean) {
            // A fragment that is not added is skipped together with its whole subtree.
            if (!fragment.isAdded) {
                return
            }
            val childFragmentManager = fragment.childFragmentManager
            val fragments = childFragmentManager.fragments
            fragments.forEach {
                if (it is TemperatureUnitListener) {
                    it.onTemperatureUnitChanged(isCelsius)
                }
                // The walk is depth-first: each child is notified before its own children are
                // visited.
                notifyTemperatureUnitChanged(it, isCelsius)
            }
        }
    }
}
