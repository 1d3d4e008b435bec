/*
 * Checks the online config each time sync() is called. It fetches the config descriptor from the
 * view model. It downloads a new city file when the model reports the local one outdated, and
 * downloads location.json when the online location version exceeds both the persisted and synced
 * versions. ConfigDownloader runs both downloads, with callbacks that record versions on success.
 * Any exception is caught and logged, which ends the sync quietly.
 */
package app.home.task

import android.util.Log
import app.download.ConfigDownloader
import app.settings.LocationStore
import com.transsion.weather.app.ui.home.fragment.HomeFragmentViewModel
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp

internal class OnlineConfigSync(private val model: HomeFragmentViewModel) {

    suspend fun sync() {
        runCatching {
            // A null descriptor returns from sync() entirely, skipping both downloads.
            val cityJsonConfig = model.getOnlineJsonConfigFormNet() ?: return
            Log.i("FHomeViewModel", "config:$cityJsonConfig")
            if (model.isCityConfigOutdated(cityJsonConfig)) {
                // Prefixing the version gives each city file version its own name, e.g. version 3
                // with file a.json becomes 3_a.json.
                val downloadFileName = "${cityJsonConfig.version}_${cityJsonConfig.filename}"
                val downloadUrl = "https://cdn-content.weather.example/weather/city/" + cityJsonConfig.filename
                ConfigDownloader.instance.download(
                    downloadUrl, downloadFileName,
                    OnlineJsonDownloadCallback(cityJsonConfig, downloadFileName)
                )
            } else {
                Log.i("FHomeViewModel", "local config is latest")
            }
            val application = BaseApp.get()
            val locationStore = LocationStore.instance
            val currentVersion = locationStore.syncVersion(application)
            // A negative in-memory version is replaced by the persisted one, which defaults to 0.
            if (LocationStore.defaultVersion < 0) {
                LocationStore.defaultVersion = SPInitializer.sp.getInt("location_local_version", 0)
            }
            // The newer of the stored and the bundled version decides whether a download is needed
            val maxVersion = maxOf(LocationStore.defaultVersion, currentVersion)
            // E.g. stored 4, synced 5 and online 6 triggers a download; online 5 does not.
            if (maxVersion < cityJsonConfig.locationVersion) {
                locationStore.getConfigFile(application).apply {
                    if (exists()) delete()
                }
                val downloadFileName = "location.json"
                val downloadUrl = "https://cdn-content.weather.example/weather/city/" + cityJsonConfig.locationFile
                ConfigDownloader.instance.download(
                    downloadUrl, downloadFileName,
                    LocationDownloadCallback(application, cityJsonConfig)
                )
            } else {
                Log.i("FHomeViewModel", "location config is latest")
            }
        }.onFailure {
            Log.e("FHomeViewModel", it.toString())
        }
    }
}
