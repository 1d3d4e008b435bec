/*
 * Loads the "more" URL result for a realtime view model, reusing the record stored per data source
 * and city when it is under 48 hours old. Otherwise it asks the model for a fresh one, passing
 * device coordinates when no city is set. Results and loading state go out through the model's
 * LiveData. Any failure is logged, clears loading and shows a toast on the main thread.
 */
package app.realtime

import android.app.Application
import android.util.Log
import app.settings.LocationStore
import app.settings.showToast
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import weather.cache.CacheManager

suspend fun getMoreUrlCoroutine(
    model: RealTimeViewModel,
    dataSource: String,
) {
    runCatching {
        // A missing city model gives an empty id, which later switches the lookup to stored
        // coordinates.
        val cityId = model.cityModel?.cityId ?: ""
        val record = CacheManager().getMoreUrl(dataSource, cityId)
        val now = System.currentTimeMillis()
        // a cached url is reused for up to 48 hours
        if(record != null && abs(now - record.updateTime) < 48 * 60 * 60 * 1000L){
            Log.i("RealTimeViewModel", "getMoreUrl use cache ")

            model.moreUrlLiveData.postValue(record.weatherInfoResp)
        } else {
            Log.i("RealTimeViewModel", "getMoreUrl get new...")
            // Loading is posted as true only when the value is exactly false; a null value leaves
            // it unposted.
            if (model.loadingLiveData.value == false) {
                model.loadingLiveData.postValue(true)
            }
            val location = LocationStore.getLocationLiveData().value
            // Coordinates are sent only without a city id, with index 1 as latitude and index 0 as
            // longitude.
            val lat = if(cityId.isBlank() && location != null) location.getOrNull(1)?.toString() else null
            val lon = if(cityId.isBlank() && location != null) location.getOrNull(0)?.toString()  else null
            val url = model.getMoreUrl(dataSource, cityId, lat, lon)
            model.moreUrlLiveData.postValue(url)
        }

        // Runs after either branch, so loading is cleared for both cached and fresh results.
        model.loadingLiveData.postValue(false)
    }.onFailure {
        Log.e("RealTimeViewModel", "error: ${it.stackTraceToString()}")
        model.loadingLiveData.postValue(false)
        // The toast is shown on the main dispatcher, while the earlier post calls work from any
        // thread.
        withContext(Dispatchers.Main){
            Log.e("CityAddViewModel", it.message.toString())
            model.getApplication<Application>().showToast(it.message ?: "data error")
        }
    }
}
