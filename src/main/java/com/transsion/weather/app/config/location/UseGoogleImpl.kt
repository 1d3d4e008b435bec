/*
 * Decides whether the Google location strategy should be used, returning true or false. Without
 * Play Services the answer is false at once. Otherwise the network country code is looked up first
 * in the cached config and then in the asset config, and an entry with strategy 2 forces true. If
 * no such entry is found, listed country codes or a positive ChinaNetworkDetector result give
 * false, and everything else gives true.
 */
package com.transsion.weather.app.config.location

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import androidx.annotation.Keep
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.transsion.liblocation.google.IUseGoogle
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.data.bean.CountryLocation
import app.settings.LocationStore
import support.ChinaNetworkDetector

@Keep
class UseGoogleImpl : IUseGoogle {
    override fun useGoogleStrategy(): Boolean {
        val context = WeatherApp.getApp()
        // Nothing else is checked unless Play Services reports SUCCESS.
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS
        ) {
            return false
        }
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkCountry = manager.networkCountryIso
        Log.e("WeatherPro", "useGoogleStrategy: networkCountry:$networkCountry")
        if (networkCountry != null) {
            // The asset config is read only when the cache has no entry whose code equals the
            // network country, so a cached entry takes precedence over the bundled one.
            var location: CountryLocation? = LocationStore.loadCachedConfig(context)?.list
                ?.firstOrNull { it.code == networkCountry }
            if (location == null) {
                location = LocationStore
                    .loadAssetConfig(context)?.list
                    ?.firstOrNull { it.code == networkCountry }
            }
            // This runs before the country list below, so an entry with code "cn" and strategy 2
            // still returns true.
            if (location != null && location.strategy == 2) {
                return true
            }
        }
        // The comparison is case-sensitive, so only these exact lowercase codes match.
        if (networkCountry != null
            && (networkCountry.equals("cn", ignoreCase = false)
                    || networkCountry.equals("hk", ignoreCase = false)
                    || networkCountry.equals("mo", ignoreCase = false)
                    || networkCountry.equals("tw", ignoreCase = false)
                    || networkCountry.equals("rc", ignoreCase = false))
        ) {
            return false
        }
        // Reached only when no strategy-2 entry matched and the code is not listed; a null country
        // code also ends up here.
        if (ChinaNetworkDetector.isChinaMobileNetwork(context)) {
            return false
        }
        return true
    }
}
