/*
 * Holds home-screen state and checks the online hot-city configuration. Stores are created lazily,
 * and version info is exposed as LiveData. The companion fetches the remote city config and
 * compares its version with the locally saved version. When nothing is saved, it falls back to the
 * version bundled in assets.
 */
package com.transsion.weather.app.ui.home.fragment

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiException
import weather.cache.RemoteRepository
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.HotCityConfig
import com.transsion.weather.data.bean.OnlineJsonConfig
import com.transsion.weather.data.bean.VersionInfo
import app.network.ConfigApiProvider
import app.network.JsonHolder
import app.util.readAssetText
import popup.PopupStore

class HomeFragmentViewModel : ViewModel() {

    /**
     * A Lazy holder, so the PopupStore is built on the first read of value.
     */
    val cityStore = lazy { PopupStore() }

    /** Creates the sound state that the home screen reads as cityStore.value. */
    fun fetchPopToast() = cityStore.value

    val versionInfoLiveData: MutableLiveData<VersionInfo?> = MutableLiveData<VersionInfo?>()

    val mainStore = lazy { RemoteRepository() }

    companion object {

        private const val TAG = "FHomeViewModel"

        @JvmStatic
        fun isCityConfigOutdated(model: HomeFragmentViewModel, onlineCityConfig: OnlineJsonConfig): Boolean {
            val spf = SPInitializer.sp
            val localVersion: Int = spf.getInt("city_online_version", 0)
            return Math.max(
                if (localVersion > 0) localVersion else JsonHolder.gson.fromJson(
                    readAssetText(
                        BaseApp.app,
                        "city_version_config.json"
                    ),
                    HotCityConfig::class.java
                ).version,
                localVersion
            ) < onlineCityConfig.version
        }

        @JvmStatic
        suspend fun fetchCityConfig(model: HomeFragmentViewModel): OnlineJsonConfig {
            return try {
                ConfigApiProvider.configApi.getCityConfig()
            } catch (e: Throwable) {
                Log.e(TAG.plus("/data"), "<apiCall> request error", e)
                throw ApiException.from(e)
            }
        }

    }

}
