package app.realtime

import com.transsion.weather.app.WeatherApp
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
     * 挂起式远程获取（协程友好）
     *
     * 并发执行实况、逐日、逐小时、详情、生活指数等各网络请求，并内部完成缓存保存逻辑。
     * 数据全部为空或出现异常时返回 null。
     */
    suspend fun fetch(): CityModel? {
        return try {
            // All five requests start before any await, so they run concurrently. If any one
            // throws, coroutineScope cancels the others and rethrows, and the whole fetch returns
            // null even if other parts succeeded.
            coroutineScope {
                val realTimeDeferred = async { RemoteManager.getRealTimeWeather(
                    locationKey, languageTag, unitSystem, apiKey, clientId) }
                val daysDeferred = async { RemoteManager.getWeatherDays(
                    locationKey, languageTag, unitSystem, apiKey, clientId) }
                val hoursDeferred = async { RemoteManager.getWeatherHours(
                    locationKey, languageTag, unitSystem, apiKey, clientId) }
                val infoDeferred = async { RemoteManager.getWeatherInfo(
                    locationKey, languageTag, unitSystem, apiKey, clientId) }
                val livingDeferred = async { RemoteManager.getWeatherLiving(
                    locationKey, languageTag, unitSystem, apiKey, clientId) }

                // The await order does not affect timing. Total wait is roughly that of the
                // slowest request.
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

                // When the model counts as empty, nothing is written to the cache, so earlier
                // cached data is left untouched.
                if (cityModel.isEmpty()) {
                    null
                } else {
                    // Each part is cached only when non-null. A partial result overwrites just the
                    // parts that arrived, keyed by locationKey and cityId.
                    realTimeCity?.let {
                        WeatherApp.getCacheManager().insertRealTimeWeather(it, locationKey, cityId)
                    }
                    dayData?.let {
                        WeatherApp.getCacheManager().insertWeatherDays(it, locationKey, cityId)
                    }
                    hourData?.let {
                        WeatherApp.getCacheManager().insertWeatherHour(it, locationKey, cityId)
                    }
                    info?.let {
                        WeatherApp.getCacheManager().insertWeatherInfo(it, locationKey, cityId)
                    }
                    living?.let {
                        WeatherApp.getCacheManager().insertWeatherLiving(it, locationKey, cityId)
                    }
                    cityModel.saveToCityInfoModel()
                    // updateTime is set only on the path that wrote to the cache.
                    cityModel.updateTime = System.currentTimeMillis()
                    cityModel
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
