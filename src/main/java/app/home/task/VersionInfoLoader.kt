/*
 * Reads version info from the model's main store and posts it to the LiveData, posting null if any
 * step throws.
 */
package app.home.task

import com.transsion.weather.app.ui.home.fragment.HomeFragmentViewModel

/**
 * 版本信息加载器 - 加载应用版本信息
 */
internal class VersionInfoLoader(private val model: HomeFragmentViewModel) {

    suspend fun load() {
        runCatching {
            val repository = model.mainStore.value
            val versionInfo = repository.getVersionInfo()
            model.versionInfoLiveData.postValue(versionInfo)
        }.onFailure {
            model.versionInfoLiveData.postValue(null)
        }
    }
}
