/*
 * Loads a weather summary for each given city id on an IO coroutine and posts the summaries to
 * cityWeathers in the same order as the ids. A cached CityModel is used when it is present and not
 * empty; otherwise the model is fetched. A fetch that returns null gives a blank
 * CityModel.newInstance for that id. If any step throws, the error is logged on the main thread
 * and nothing is posted.
 */
package com.transsion.weather.app.ui.city.model

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthBaseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather.cache.CacheManager
import weather.cache.RemoteRepository

class CityManagerViewModel(application: Application) : AndroidViewModel(application) {

    val cityWeathers = MutableLiveData<List<WthBaseInfo>>()

    private val weatherStore = lazy { RemoteRepository() }
    private val cityStore = lazy { CacheManager() }

    val isLoading = MutableLiveData(false)

    fun getCityRealWeathers(cityIds: List<String>) {
        Log.e("CityManagerViewModel", "getCityRealWeathers: $cityIds")
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val models = ArrayList<WthBaseInfo>()
                cityIds.forEach { cid ->
                    val model = AppSettings.getCachedCityModel(cid).let { model ->
                        if (model == null || model.isEmpty)
                            AppSettings.fetchCityModel(cid)
                        else model
                    } ?: CityModel.newInstance(cid)
                    val weather = model.getWthBaseInfo()
                    models.add(weather)
                }
                val sortedList = models.toMutableList()
                Log.i("CityManagerViewModel", "sortedList=$sortedList")
                // One failing id ends the whole load, so cityWeathers keeps its previous value.
                cityWeathers.postValue(sortedList)
            } catch (e: Throwable){
                withContext(Dispatchers.Main){
                    Log.e("CityManagerViewModel", e.message.toString())
                }
            }
        }
    }
}
