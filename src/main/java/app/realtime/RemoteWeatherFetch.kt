/*
 * Fetches five kinds of weather data for one location at the same time, puts them into a
 * CityModel, and saves each part that arrived to a local cache before returning the model. The
 * constructor values are the request parameters for every call, and locationKey with cityId also
 * key every cache write. Cache writes happen only once all requests have finished and the model is
 * not empty. The result is null when the model reports itself empty or when any request or cache
 * write throws.
 */
package app.realtime

import weather.cache.CacheManager
import com.transsion.weather.data.bean.CityModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 远程天气数据拉取器
 *
 * 通过 suspend fun fetch() 挂起调用，拉取并缓存指定城市的天气数据。
 */
class RemoteWeatherFetch(
    private val cityId: String,
    private val locationKey: String,
    private val languageTag: String,
    private val unitSystem: String,
    private val apiKey: String,
    private val clientId: String,
) {
    /**
     * Created once per fetcher and used only on the non-empty path of fetch.
     */
    private val cacheManager = CacheManager()

    /**
     * 挂起式远程获取（协程友好）
     *
     * 并发执行实况、逐日、逐小时、详情、生活指数等各网络请求，并内部完成缓存保存逻辑。
     * 数据全部为空或出现异常时返回 null。
     */
    suspend fun fetch(): CityModel? {
        return try {
            // If any async request throws, coroutineScope cancels the other requests and rethrows,
            // so the catch below turns it into null.
            coroutineScope {
                val realTimeDeferred = async { RemoteManager.getRealTimeWeather(
                    languageTag, locationKey, unitSystem, clientId, apiKey) }
                val daysDeferred = async { RemoteManager.getWeatherDays(
                    languageTag, locationKey, unitSystem, clientId, apiKey) }
                val hoursDeferred = async { RemoteManager.getWeatherHours(
                    languageTag, locationKey, unitSystem, clientId, apiKey) }
                val infoDeferred = async { RemoteManager.getWeatherInfo(
                    languageTag, locationKey, unitSystem, clientId, apiKey) }
                val livingDeferred = async { RemoteManager.getWeatherLiving(
                    languageTag, locationKey, unitSystem, clientId, apiKey) }

                // All five requests are already running, so waiting on them in this order takes
                // about as long as the slowest one.
                val realTimeCity = realTimeDeferred.await()
                val dayData = daysDeferred.await()
                val hourData = hoursDeferred.await()
                val info = infoDeferred.await()
                val living = livingDeferred.await()

                val cityModel = CityModel.newInstance(cityId)
                cityModel.realTimeCity = realTimeCity
                cityModel.hourData = hourData
                cityModel.dayData = dayData
                cityModel.info = info
                cityModel.living = living

                // Checked before any cache write, so an empty result leaves the cache untouched.
                if (cityModel.isEmpty) {
                    null
                } else {
                    // Each part is cached only when non-null, so a partial response still caches
                    // the parts that arrived.
                    realTimeCity?.let {
                        cacheManager.insetRTWeather(it, locationKey, cityId)
                    }
                    dayData?.let {
                        cacheManager.insertWeatherDays(it, locationKey, cityId)
                    }
                    hourData?.let {
                        cacheManager.insertWeatherHour(it, locationKey, cityId)
                    }
                    info?.let {
                        cacheManager.insertWeatherInfo(it, locationKey, cityId)
                    }
                    living?.let {
                        cacheManager.insertWeatherLiving(it, locationKey, cityId)
                    }
                    cityModel.saveToCityInfoModel()
                    // Stamped in epoch milliseconds, only on the non-empty path.
                    cityModel.updateTime = System.currentTimeMillis()
                    cityModel
                }
            }
        } catch (e: Exception) {
            // Failures inside the scope, including cache writes, all end here and give null.
            e.printStackTrace()
            null
        }
    }
}
