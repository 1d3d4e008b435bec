/*
 * Declares the Retrofit suspend calls for weather data: city search, batch and single real-time
 * weather, hourly and daily forecasts, living indices, a more-link string, version info, radar
 * info and feedback posting. Paths are relative, so they resolve against the base URL the Retrofit
 * instance was built with. Results arrive wrapped in ApiResponse2. Feedback declares Void? as its
 * payload, so nothing beyond the wrapper comes back.
 */
package com.transsion.weather.data.http

import com.transsion.weather.data.bean.CityRealListResp
import com.transsion.weather.data.bean.CitySearchListResp
import com.transsion.weather.data.bean.RadarInfo
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.VersionInfo
import com.transsion.weather.data.bean.WeatherDayResp
import com.transsion.weather.data.bean.WeatherHourResp
import com.transsion.weather.data.bean.WeatherInfoResp
import com.transsion.weather.data.bean.WeatherLivingResp

import request.FeedbackRequest
import response.ApiResponse2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Every map entry becomes one query parameter, and an empty map sends none. For getCitiesreal, the
 * areaCodes string is URL-encoded into a single path segment, so several codes must be combined
 * into that one string by the caller before the call.
 */
interface WeatherServiceApi {

    // 获取城市列表
    @GET("weather/getCities")
    suspend fun getSearchCityList(@QueryMap params: Map<String, String>): ApiResponse2<CitySearchListResp>

    // 批量获取实时天气
    @GET("weather/citiesreal/{areaCodes}")
    suspend fun getCitiesreal(@Path("areaCodes") areaCodes: String,@QueryMap params: Map<String, String>): ApiResponse2<CityRealListResp>

    // 获取天气信息
    @GET("weather/weatherInfo")
    suspend fun getWeatherInfo(@QueryMap params: Map<String, String>): ApiResponse2<WeatherInfoResp>

    // 获取实时天气
    @GET("weather/realtime")
    suspend fun getRealTimeWeather(@QueryMap params: Map<String, String>): ApiResponse2<RealTimeCityResp>

    // 逐小时天气
    @GET("weather/hours")
    suspend fun getWeatherHours(@QueryMap params: Map<String, String>): ApiResponse2<WeatherHourResp>

    // 逐日天气
    @GET("weather/days")
    suspend fun getWeatherDays(@QueryMap params: Map<String, String>): ApiResponse2<WeatherDayResp>

    // 获取生活指数
    @GET("weather/livingIndex")
    suspend fun getWeatherLiving(@QueryMap params: Map<String, String>): ApiResponse2<WeatherLivingResp>

    // 获取moreUrl
    @GET("weather/moreUrl")
    suspend fun getMoreUrl(@QueryMap params: Map<String, String>): ApiResponse2<String>

    // 获取版本信息
    @GET("weather/getVersion")
    suspend fun getVersionInfo(): ApiResponse2<VersionInfo>

    // 获取雷达信息
    @GET("weather/radar")
    suspend fun getRadarInfo(@QueryMap params: Map<String, String>): ApiResponse2<RadarInfo>

    // 提交意见反馈
    @POST("weather/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): ApiResponse2<Void?>
}
