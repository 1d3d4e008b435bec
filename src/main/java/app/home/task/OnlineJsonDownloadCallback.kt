/*
 * Listener for the city config download. It logs progress and, on success, persists the config's
 * version and the cached file name. Failures are only logged.
 */
package app.home.task

import android.util.Log
import app.download.ConfigDownloader
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.data.bean.OnlineJsonConfig

internal class OnlineJsonDownloadCallback(
    private val config: OnlineJsonConfig,
    private val fileName: String,
) : ConfigDownloader.DownloadListener {
    override fun onProgress(progress: Int) {
        Log.i("FHomeViewModel", "onDownloading" + " progress=" + progress)
    }
    override fun onComplete() {
        Log.i("FHomeViewModel", "onDownloadSuccess")
        // Two separate synchronous commits, with the version written before the file name.
        SPInitializer.sp.edit()
            .putInt("city_online_version", config.version)
            .commit()
        SPInitializer.sp.edit()
            .putString("city_cache_filename", fileName)
            .commit()
    }
    override fun onError() {
        Log.e("FHomeViewModel", "onDownloadFailed ")
    }
}
