/*
 * Keeps the device's last saved location and the location config in memory, backed by shared
 * preferences, a config file in the cache directory and a bundled asset. Getters read preferences
 * on first use and then serve the in-memory value, and LocationUpdateAction writes new coordinates
 * back through cachedLatLng and lastLocateMs. The live data is built once from the saved "lat,lng"
 * string and carries LocationUpdateAction as its set-value action. Config lookups try the
 * cache-directory file before the asset, and each successful parse is kept in memory.
 */
package app.settings

import android.content.Context
import app.network.JsonHolder
import app.util.readAssetText
import app.util.readFileText
import com.google.gson.JsonSyntaxException
import com.transsion.weather.app.extension.livedata.SetValueLiveData
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.data.bean.LocationConfig
import java.io.File

internal object LocationStore {
    /**
     * -1 means not yet read, and getSavedVersion loads the value on its first call.
     */
    private var cachedVersion = -1
    /**
     * Empty means not loaded, so getSavedLatLng rereads preferences on each call until a value is
     * stored.
     */
    var cachedLatLng = ""
    var lastLocateMs = 0L
    private var cachedConfig: LocationConfig? = null
    private var cachedFileConfig: LocationConfig? = null

    /**
     * Built on the first getLocationLiveData call from whatever is saved at that moment, and not
     * rebuilt later. A string such as "12.5" or "a,b" gives [null, null].
     */
    private val liveDataLazy by lazy {
        val location: Array<Double?> = if (isLocationEmpty()) {
            arrayOf(null, null)
        } else {
            val latitudeAndLongitude = getSavedLatLng().split(",")
            if (latitudeAndLongitude.size == 2) {
                try {
                    arrayOf(latitudeAndLongitude[0].toDouble(),
                        latitudeAndLongitude[1].toDouble())
                } catch (e: NumberFormatException) {
                    arrayOf(null, null)
                }
            } else {
                arrayOf(null, null)
            }
        }
        SetValueLiveData(location, LocationUpdateAction)
    }

    fun isDailyNotifyEnabled(context: Context): Boolean {
        val config = loadCachedConfig(context.applicationContext)
            ?: loadAssetConfig(context.applicationContext)
        // Enabled if either the morning or the night switch is true; a missing config gives false.
        return config?.switchDailyNotifyMorning == true || config?.switchDailyNotifyNight == true
    }

    fun getConfigFile(context: Context): File {
        val root = File(context.cacheDir, "config")
        return File(root, "location.json")
    }

    /**
     * Aligns the saved version with the asset config version while the saved value is still 0.
     */
    fun syncVersion(context: Context): Int {
        val saved = getSavedVersion()
        // Any nonzero saved version is returned as is, and only 0 falls back to the asset's
        // version.
        if (saved != 0) return saved
        val version = loadAssetConfig(context)?.version ?: 0
        if (cachedVersion != version) {
            cachedVersion = version
            SPInitializer.sp.edit()
                .putInt("location_version", version)
                .commit()
        }
        return version
    }

    fun loadAssetConfig(context: Context): LocationConfig? {
        // A failed parse leaves the cache null, so the asset is read and parsed again on the next
        // call.
        cachedConfig?.let { return it }
        val jsonString = readAssetText(context, "location.json")
        val config = try {
            JsonHolder.gson.fromJson<LocationConfig>(jsonString, LocationConfig::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        cachedConfig = config
        return config
    }

    fun loadCachedConfig(context: Context): LocationConfig? {
        // Only a non-null parse result is cached, so a missing or malformed file is checked again
        // on each call and a file written later is picked up.
        cachedFileConfig?.let { return it }
        val configFile = getConfigFile(context)
        if (configFile.exists()) {
            try {
                val config = JsonHolder.gson.fromJson<LocationConfig>(
                    readFileText(configFile), LocationConfig::class.java)
                cachedFileConfig = config
                return config
            } catch (e: JsonSyntaxException) {
            }
        }
        cachedFileConfig = null
        return null
    }

    fun isLocationEmpty(): Boolean {
        return getSavedLatLng().isEmpty()
    }

    fun getSavedVersion(): Int {
        if (cachedVersion < 0) {
            cachedVersion = SPInitializer.sp
                .getInt("location_version", 0)
        }
        return cachedVersion
    }

    fun getSavedLatLng(): String {
        if (cachedLatLng.isEmpty()) {
            cachedLatLng =
                SPInitializer.sp.getString("LONGITUDE_LATITUDE", null) ?: ""
        }
        return cachedLatLng
    }

    /**
     * Time of the last stored location change, as written by LocationUpdateAction.
     */
    fun getLocationRequestDate(): Long {
        // 0 also means not loaded, so a stored 0 or an absent key is reread from preferences on
        // every call.
        if (lastLocateMs == 0L) {
            lastLocateMs = SPInitializer.sp.getLong("location_last_locate_ms", 0L)
        }
        return lastLocateMs
    }

    fun getLocationLiveData(): SetValueLiveData<Array<Double?>> {
        return liveDataLazy
    }
}
