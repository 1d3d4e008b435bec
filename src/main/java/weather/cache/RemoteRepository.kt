/*
 * Serves the weather data interface by calling a Retrofit service that is built once per
 * repository, with base URL and HTTP client from ConfigApiProvider and responses parsed by the
 * shared JsonHolder Gson. Each network method wraps its single service call in
 * ConfigApiProvider.apiCall, passing the map's areaCode (or an empty string) and a request number.
 * getRadarData makes no request; it reshapes a RadarInfo the caller already fetched into timed
 * frames and a seek-bar scale.
 */
package weather.cache

import com.transsion.weather.data.IDataRepository
import com.transsion.weather.data.bean.CitySearchListResp
import com.transsion.weather.data.bean.RadarInfo
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.VersionInfo
import com.transsion.weather.data.bean.WeatherDayResp
import com.transsion.weather.data.bean.WeatherHourResp
import com.transsion.weather.data.bean.WeatherInfoResp
import com.transsion.weather.data.bean.WeatherLivingResp
import com.transsion.weather.data.http.WeatherServiceApi
import app.network.ConfigApiProvider
import app.network.JsonHolder
import radar.RadarData
import radar.RadarFrame
import request.FeedbackRequest
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RemoteRepository : IDataRepository {

    /**
     * Created when the repository is constructed, so every call on one instance shares this
     * service and client.
     */
    val weatherApi: WeatherServiceApi = Retrofit.Builder()
        .baseUrl(ConfigApiProvider.serverUrl("https://weather-service.example/"))
        .client(ConfigApiProvider.httpClient)
        .addConverterFactory(GsonConverterFactory.create(JsonHolder.gson))
        .build().create(WeatherServiceApi::class.java)

    override suspend fun searchCity(keywords: String, param: Map<String, String>): CitySearchListResp {
        // Copies the caller's map so it is left unchanged; the search text overwrites any
        // "keywords" entry already in param.
        val addKeywords = param.toMutableMap()
        addKeywords["keywords"] = keywords
        // area code and request type (-1 for none) are reported when the call fails
        return ConfigApiProvider.apiCall(param["areaCode"], 7) {
            weatherApi.getSearchCityList(addKeywords)
        }
    }

    /**
     * Calls with no area context pass an empty area code and -1.
     */
    override suspend fun getMoreUrl(param: Map<String, String>): String =
        ConfigApiProvider.apiCall("", -1) {
            weatherApi.getMoreUrl(param)
        }

    override suspend fun getRealTimeWeather(param: Map<String, String>): RealTimeCityResp =
        ConfigApiProvider.apiCall(param["areaCode"], 0) {
            weatherApi.getRealTimeWeather(param)
        }

    override suspend fun getVersionInfo(): VersionInfo =
        ConfigApiProvider.apiCall("", -1) {
            weatherApi.getVersionInfo()
        }

    override suspend fun getWeatherDays(param: Map<String, String>): WeatherDayResp =
        ConfigApiProvider.apiCall(param["areaCode"], 2) {
            weatherApi.getWeatherDays(param)
        }

    override suspend fun getWeatherHours(param: Map<String, String>): WeatherHourResp =
        ConfigApiProvider.apiCall(param["areaCode"], 1) {
            weatherApi.getWeatherHours(param)
        }

    override suspend fun getWeatherInfo(param: Map<String, String>): WeatherInfoResp =
        ConfigApiProvider.apiCall(param["areaCode"], 3) {
            weatherApi.getWeatherInfo(param)
        }

    override suspend fun getWeatherLiving(param: Map<String, String>): WeatherLivingResp =
        ConfigApiProvider.apiCall(param["areaCode"], 4) {
            weatherApi.getWeatherLiving(param)
        }

    override suspend fun submitFeedback(param: FeedbackRequest) =
        ConfigApiProvider.apiCall("", -1) {
            weatherApi.submitFeedback(param)
        }

    override suspend fun getRadarInfo(param: Map<String, String>): RadarInfo =
        ConfigApiProvider.apiCall(param["areaCode"], -1) {
            weatherApi.getRadarInfo(param)
        }

    /**
     * The first series of the type's forecast: one frame per time in fts with the tile address at
     * the same place in url, placed on the seek bar (0 to 100) by its time between the first and
     * the last; the scale has seven evenly spaced ticks over the same span.
     */
    override suspend fun getRadarData(type: Int, radarInfo: RadarInfo?): RadarData? {
        // A type other than 1 to 3, a null RadarInfo, a missing forecast or an empty series list
        // all give null.
        val series = when (type) {
            1 -> radarInfo?.radarFcst?.series
            2 -> radarInfo?.windSpeedFcst?.series
            3 -> radarInfo?.tempFcst?.series
            else -> null
        }?.firstOrNull() ?: return null
        // zip stops at the shorter list, so extra times or URLs with no partner are dropped.
        val times = series.fts.zip(series.url)
        if (times.isEmpty()) return null
        val first = times.first().first
        // Keeps the divisor positive when there is one time or all times are equal; fts 1000,
        // 1600, 2200 gives span 1200.
        val span = (times.last().first - first).coerceAtLeast(1)
        // Integer division truncates: with first 1000 and span 1200, time 1400 lands at 400 * 100
        // / 1200 = 33.
        val frames = times.map { (time, url) -> RadarFrame(time, url, ((time - first) * 100 / span).toInt()) }
        // With span 1200 the ticks fall at first + 0, 200, ..., 1200 and positions 0, 16, 33, 50,
        // 66, 83, 100; they carry no tile URL.
        val scale = (0..6).map { RadarFrame(first + span * it / 6, "", 100 * it / 6) }
        return RadarData(type, frames, scale)
    }
}
