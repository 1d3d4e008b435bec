/*
 * Download listener for the location config. On success it reads the cached config, works out a
 * country code and may update the stored location strategy. It then records the new location
 * version both in memory and in shared preferences. Progress is ignored and failures are only
 * logged.
 */
package app.home.task

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import android.util.Log
import app.download.ConfigDownloader
import app.location.prefs.LocationPrefsHolder
import app.settings.LocationStore
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.OnlineJsonConfig

internal class LocationDownloadCallback(
    private val app: BaseApp,
    private val config: OnlineJsonConfig,
) : ConfigDownloader.DownloadListener {
    override fun onProgress(progress: Int) = Unit
    override fun onComplete() {
        Log.i("FHomeViewModel", "onDownloadSuccess - location")
        val locationStore = LocationStore.instance
        // If no cached config loads, the method returns here, so neither the strategy nor the
        // version is updated.
        val locationConfig = locationStore.loadCachedConfig(app) ?: return
        val prefsHolder = LocationPrefsHolder.instance
        val tm = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val code = tm.networkCountryIso
        // The country code falls back from network ISO, to SIM ISO, to the country of the system's
        // first locale (or its legacy locale) in lower case. A non-empty network value is used as
        // returned.
        val countryCode = if (code.isNullOrEmpty()) {
            tm.simCountryIso.takeIf { !it.isNullOrEmpty() } ?: Resources.getSystem().configuration.run {
                if (!getLocales().isEmpty()) getLocales()[0] else locale
            }.country.lowercase()
        } else tm.networkCountryIso
        val strategy = prefsHolder.strategy
        val latestStrategy = locationConfig.list.firstOrNull { it.code == countryCode }?.strategy
        // Only a strategy of 1 or 2 that differs from the stored one is saved. An unlisted country
        // or any other value leaves the stored strategy unchanged.
        if (latestStrategy != null && latestStrategy != strategy && latestStrategy in intArrayOf(1, 2)) {
            prefsHolder.strategy = latestStrategy
        }
        val version = config.locationVersion
        if (LocationStore.defaultVersion != version) {
            LocationStore.defaultVersion = version
            // commit() writes synchronously, so the version is persisted before the callback
            // returns.
            SPInitializer.sp.edit().putInt("location_local_version", version).commit()
        }
    }
    override fun onError() {
        Log.e("FHomeViewModel", "onDownloadFailed - location")
    }
}
