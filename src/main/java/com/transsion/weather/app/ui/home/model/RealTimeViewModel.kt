/*
 * Holds the home page's real-time weather state and starts its network work in viewModelScope, so
 * those coroutines end when the model is cleared. requestWeatherAll and jumpMoreUrl pass this
 * model to top-level coroutine functions, which do the work. Results reach observers through the
 * LiveData fields. getMoreUrl is the suspend step that fetches the "more" URL and caches any
 * non-blank result.
 */
package com.transsion.weather.app.ui.home.model

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.basis.TWViewModel
import com.transsion.weather.app.ui.home.loader.RealTimeLoader
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.CommonParams
import com.transsion.weather.data.bean.RealTimeWeather

import app.config.AppInfo
import app.realtime.RemoteManager
import app.realtime.getMoreUrlCoroutine
import app.realtime.getWeatherAllInfoCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import weather.cache.CacheManager

class RealTimeViewModel(application: Application): TWViewModel<RealTimeWeather, RealTimeLoader>(application) {
    var cityModel: CityModel? = null

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val moreUrlLiveData = MutableLiveData<String>()
    val toast = MutableLiveData<String>()
    /**
     * Starts at false, so observers see a loading flag from the start.
     */
    val loadingLiveData = MutableLiveData(false)
    val itemList = ArrayList<Any>()
    var urlCache = ""
    var pendingTask: Runnable? = null

    /**
     * Fetches this page's city from the network; the response gets the model and 0, or 1 when
     * nothing came back.
     */
    fun requestWeatherAll(response: ((cityModel: CityModel?, errorCode: Int) -> Unit)?) {
        // viewModelScope runs on the main dispatcher by default, so this launch does not switch
        // threads.
        viewModelScope.launch {
            getWeatherAllInfoCoroutine(this@RealTimeViewModel, response)
        }
    }

    /**
     * Posts the "more" URL for the language to moreUrlLiveData, from the cache or the network.
     */
    fun jumpMoreUrl(language: String) {
        // Runs on the IO dispatcher, keeping this work off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            getMoreUrlCoroutine(this@RealTimeViewModel, language)
        }
    }
    suspend fun getMoreUrl(provider: String, lat: String, lng: String?, locKey: String?): String? {  //请求moreUrl网络接口
        // lng and locKey may be null and pass into the params unchanged.
        val params = CommonParams(lat, lng, locKey, provider).toMap()
        val moreUrl = RemoteManager.getRepository().getMoreUrl(params)
        // Store a non-blank result locally
        if (moreUrl?.isNotBlank() == true)
            // The cache entry is keyed only by lat and provider, so lng and locKey do not affect
            // it.
            CacheManager().insertMoreUrl(moreUrl, lat, provider)
        AppInfo.log("RealTimeViewModel", "getMoreUrl...from network, result = $moreUrl")
        // Returns the network value even when it is null or blank, so callers must check it.
        return moreUrl
    }
}
