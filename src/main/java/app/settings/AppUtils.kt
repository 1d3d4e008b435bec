/*
 * Helpers for the settings screens that open links, check location permissions, GPS and internet
 * connectivity, and pick channel-specific legal-document URL resources. The GPS and network checks
 * reach system services through the WeatherApp application instance, so they depend on that
 * application object. Both location-permission checks go through hasPermission.
 */
package app.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import app.channel.getChannel
import com.velsatec.weathers.R
import com.transsion.weather.app.WeatherApp

fun openUrl(context: Context, url: String) {
    Log.i("weather", "go url=$url")
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // NEW_TASK lets the activity start even when the context is not an Activity, such as the
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun hasLocationPermission(context: Context): Boolean {
    val hasFineLocation =
        hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
    val hasCoarseLocation =
        hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    // Either grant is enough, so approximate location alone returns true.
    return hasFineLocation || hasCoarseLocation
}

fun isGpsEnabled(): Boolean {
    val service = WeatherApp.getApp().getSystemService(
        Context.LOCATION_SERVICE) as LocationManager
    return service.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun isNetworkAvailable(): Boolean = checkNetworkCapability(WeatherApp.getApp())

fun checkNetworkCapability(context: Context): Boolean {
    // Requires the application context to be a WeatherApp, and this cast sits outside the try
    // block.
    val application = context.applicationContext as WeatherApp
    try {
        val connectionManager = application.connectivityManager
        val networkCapabilities = connectionManager.getNetworkCapabilities(connectionManager.activeNetwork)
        // Both flags are required, so a network that reports internet but has not passed the
        // system's validation counts as unavailable. No active network gives null capabilities and
        // false.
        if (networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        ) {
            return true
        }
    } catch (ignore: Exception) {
        return false
    }
    return false
}

fun getPrivacyPolicyRes(context: Context): Int {
    // Only the exact channel string "ph" selects the alternate resource, and any other value gets
    // the default.
    return if (getChannel(context) == "ph")
        R.string.gdpr_url_privacy_policy_ph else R.string.gdpr_url_privacy_policy
}

fun getUserAgreementRes(context: Context): Int {
    return if (getChannel(context) == "ph")
        R.string.gdpr_url_user_agree_ph else R.string.gdpr_url_user_agreement
}

fun hasPermission(context: Context, permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        context, permission) == PackageManager.PERMISSION_GRANTED
}
