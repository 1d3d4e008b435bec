/*
 * Collects request parameters and flattens them into a string map. App version, device model,
 * brand and region are filled from the device when an instance is constructed. The version lookups
 * read the running app's package info through BaseApp.app, so that must be available before any
 * instance is built.
 */
package com.transsion.weather.data.bean

import android.os.Build
import android.util.Log
import app.util2.DeviceRegion
import com.transsion.weather.common.base.BaseApp

class CommonParams(
    var areaCode: String? = null,
    var longitude: String? = null,
    var latitude: String? = null,
    var languageCode: String? = null,

    var versionCode: Int = readVersionCode(),
    var versionName: String? = readVersionName(),
    var model: String = Build.MODEL,
    var brand: String = Build.BRAND,
    var countryCode: String? = DeviceRegion.getRegionCode(),
    var token: String? = null,
) {
    /**
     * The map keeps insertion order and leaves out null optional fields. For example, an instance
     * with only languageCode "en" set maps languageCode, versionCode, versionName, model and
     * brand, plus countryCode when the region is known.
     */
    fun toMap(): Map<String, String> {
        val map: LinkedHashMap<String, String> = LinkedHashMap()
        areaCode?.also { map["areaCode"] = it }
        longitude?.also { map["longitude"] = it }
        latitude?.also { map["latitude"] = it }
        languageCode?.also { map["languageCode"] = it }
        map["versionCode"] = versionCode.toString()
        map["versionName"] = versionName!!
        map["model"] = model
        map["brand"] = brand
        countryCode?.also { map["countryCode"] = it }
        token?.also { map["token"] = it }
        return map
    }

    companion object {
        /**
         * Falls back to 0 when the package info cannot be read.
         */
        private fun readVersionCode(): Int {
            val context = BaseApp.app
            val pm = context.packageManager
            var versionCode = 0
            try {
                val pinfo = pm.getPackageInfo(context.packageName, 0)
                versionCode = pinfo.versionCode
            } catch (e: java.lang.Exception) {
                Log.e("AndroidUtils", "<getVersionName> ERR: " + e.message)
            }
            return versionCode
        }

        private fun readVersionName(): String? {
            val context = BaseApp.app
            val pm = context.packageManager
            // Stays an empty string when the lookup fails.
            var versionName = ""
            try {
                val pinfo = pm.getPackageInfo(context.packageName, 0)
                versionName = pinfo.versionName
            } catch (e: java.lang.Exception) {
                Log.e("AndroidUtils", "<getVersionName> ERR: " + e.message)
            }
            return versionName
        }
    }
}
