/*
 * Fetches five kinds of weather data (real-time, days, hours, info and living) from one lazily
 * created RemoteRepository, with one suspend method per kind. Each method packs the same five
 * inputs into a CommonParams map, logs a request event through WeatherAthenaUtils, calls the
 * repository and turns any thrown Exception into null. It then logs success or failure under the
 * same numeric code it used for the request. Callers get a nullable response, and an Exception
 * from the repository call reaches them only as null.
 */
package app.realtime

import app.config.AppInfo
import app.weather.analytics.WeatherAthenaUtils
import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.CommonParams
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.WeatherDayResp
import com.transsion.weather.data.bean.WeatherHourResp
import com.transsion.weather.data.bean.WeatherInfoResp
import com.transsion.weather.data.bean.WeatherLivingResp
import weather.cache.RemoteRepository

object RemoteManager {

    /**
     * lazy runs in its default synchronized mode, so one RemoteRepository is built on first access
     * and every method in this object shares it afterward.
     */
    private val repositoryLazy  = lazy {
        RemoteRepository()
    }

    suspend fun getRealTimeWeather(
        deviceId: String,
        lang: String,
        cityKey: String,
        latitude: String,
        longitude: String
    ): RealTimeCityResp? {
        // deviceId is sent as the token field and cityKey as areaCode, and toMap gives the map
        // form that the repository methods accept.
        val param = CommonParams(
            areaCode = cityKey,
            latitude = latitude,
            longitude = longitude,
            token = deviceId,
            languageCode = lang,
        ).toMap()
        AppInfo.log(title = "WeatherPro", msg = "getRealTimeWeather...from network,  param = $param")
        // The second argument is this endpoint's code: 0 here, 2 for days, 1 for hours, 3 for info
        // and 4 for living. The response log below reuses the same code.
        WeatherAthenaUtils.logRequest(cityKey, 0)
        // Any Exception from the repository call is caught and treated as a missing result, so the
        // caller can only tell a response from null.
        val result = try {
            getRepository().getRealTimeWeather(param)
        } catch (e: Exception) {
            null
        }
        AppInfo.log(title = "WeatherPro", msg = "getRealTimeWeather...from network,  result = $result")
        // A null result, whether the repository returned it or the catch produced it, is logged as
        // a failure with the fixed arguments 0 and 2.
        if (null != result) {
            WeatherAthenaUtils.logResponseSuccess(cityKey, 0)
        } else {
            WeatherAthenaUtils.logResponse(cityKey, 0, 0, 2)
        }
        return result
    }

    /**
     * Same flow as getRealTimeWeather under code 2, except that the parameter map is not logged
     * before the request.
     */
    suspend fun getWeatherDays(
        deviceId: String,
        lang: String,
        cityKey: String,
        latitude: String,
        longitude: String
    ): WeatherDayResp? {
        val param = CommonParams(
            areaCode = cityKey,
            latitude = latitude,
            longitude = longitude,
            token = deviceId,
            languageCode = lang,
        ).toMap()
        WeatherAthenaUtils.logRequest(cityKey, 2)
        val result = try {
            getRepository().getWeatherDays(param)
        } catch (e: Exception) {
            null
        }
        AppInfo.log(title = "WeatherPro", msg = "getWeatherDays...from network, result = $result")
        if (null != result) {
            WeatherAthenaUtils.logResponseSuccess(cityKey, 2)
        } else {
            WeatherAthenaUtils.logResponse(cityKey, 2, 0, 2)
        }
        return result
    }

    /**
     * Mirrors getWeatherDays with code 1, including the null-on-Exception handling and the failure
     * log with 0 and 2.
     */
    suspend fun getWeatherHours(
        deviceId: String,
        lang: String,
        cityKey: String,
        latitude: String,
        longitude: String
    ): WeatherHourResp? {
        val param = CommonParams(
            areaCode = cityKey,
            latitude = latitude,
            longitude = longitude,
            token = deviceId,
            languageCode = lang,
        ).toMap()
        WeatherAthenaUtils.logRequest(cityKey, 1)
        val result = try {
            getRepository().getWeatherHours(param)
        } catch (e: Exception) {
            null
        }
        AppInfo.log(title = "WeatherPro", msg = "getWeatherHours...from network, result = $result")
        if (null != result) {
            WeatherAthenaUtils.logResponseSuccess(cityKey, 1)
        } else {
            WeatherAthenaUtils.logResponse(cityKey, 1, 0, 2)
        }
        return result
    }

    /**
     * Mirrors getWeatherDays with code 3. The result is logged whether or not it is null.
     */
    suspend fun getWeatherInfo(
        deviceId: String,
        lang: String,
        cityKey: String,
        latitude: String,
        longitude: String
    ): WeatherInfoResp? {
        val param = CommonParams(
            areaCode = cityKey,
            latitude = latitude,
            longitude = longitude,
            token = deviceId,
            languageCode = lang,
        ).toMap()
        WeatherAthenaUtils.logRequest(cityKey, 3)
        val result = try {
            getRepository().getWeatherInfo(param)
        } catch (e: Exception) {
            null
        }
        AppInfo.log(title = "WeatherPro", msg = "getWeatherInfo...from network, result = $result")
        if (null != result) {
            WeatherAthenaUtils.logResponseSuccess(cityKey, 3)
        } else {
            WeatherAthenaUtils.logResponse(cityKey, 3, 0, 2)
        }
        return result
    }

    /**
     * Mirrors getWeatherDays with code 4 and returns the repository's WeatherLivingResp unchanged,
     * or null.
     */
    suspend fun getWeatherLiving(
        deviceId: String,
        lang: String,
        cityKey: String,
        latitude: String,
        longitude: String
    ): WeatherLivingResp? {
        val param = CommonParams(
            areaCode = cityKey,
            latitude = latitude,
            longitude = longitude,
            token = deviceId,
            languageCode = lang,
        ).toMap()
        WeatherAthenaUtils.logRequest(cityKey, 4)
        val result = try {
            getRepository().getWeatherLiving(param)
        } catch (e: Exception) {
            null
        }
        AppInfo.log(title = "WeatherPro", msg = "getWeatherLiving...from network, result = $result")
        if (null != result) {
            WeatherAthenaUtils.logResponseSuccess(cityKey, 4)
        } else {
            WeatherAthenaUtils.logResponse(cityKey, 4, 0, 2)
        }
        return result
    }



    /**
     * Returns the shared repository typed as IDataRepository. The first call here or in any fetch
     * method constructs it, and later calls reuse that instance.
     */
    fun getRepository(): IDataRepository {
        return repositoryLazy.value
    }
}
