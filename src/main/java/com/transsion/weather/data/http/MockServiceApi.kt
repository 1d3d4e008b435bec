/*
 * Declares Retrofit suspend calls for city search, batch and single real-time weather, hourly and
 * daily forecasts, living indices, a more-link string, version info and feedback posting, each
 * decoded into the ApiResponse2 wrapper. Each GET takes its query parameters from a map the caller
 * builds, and the batch call also fills the areaCodes path segment. It matches WeatherServiceApi
 * method for method apart from radar. Here, though, every path carries extra leading segments, and
 * the real-time and hourly routes end in numeric segments instead of named ones.
 */
package com.transsion.weather.data.http

import com.transsion.weather.data.bean.CityRealListResp
import com.transsion.weather.data.bean.CitySearchListResp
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
 * Because these methods suspend and return the body type, Retrofit throws rather than returning
 * when the HTTP status is not successful, so callers must catch failures around each call.
 */
interface MockServiceApi {

    // 获取城市列表
    @GET("m1/1637759-0-default/weather/getCities")
    suspend fun getSearchCityList(@QueryMap params: Map<String, String>): ApiResponse2<CitySearchListResp>

    // 批量获取实时天气
    @GET("m1/1637759-0-default/weather/citiesreal/{areaCodes}")
    suspend fun getCitiesreal(@Path("areaCodes") areaCodes: String,@QueryMap params: Map<String, String>): ApiResponse2<CityRealListResp>

    // 获取天气信息
    @GET("m1/1637759-0-default/weather/weatherInfo")
    suspend fun getWeatherInfo(@QueryMap params: Map<String, String>): ApiResponse2<WeatherInfoResp>

    // 获取实时天气
    @GET("m2/1637759-0-default/40361881")
    suspend fun getRealTimeWeather(@QueryMap params: Map<String, String>): ApiResponse2<RealTimeCityResp>

    // 逐小时天气
    @GET("m2/1637759-0-default/40442835")
    suspend fun getWeatherHours(@QueryMap params: Map<String, String>): ApiResponse2<WeatherHourResp>

    // 逐日天气
    @GET("m1/1637759-0-default/weather/days")
    suspend fun getWeatherDays(@QueryMap params: Map<String, String>): ApiResponse2<WeatherDayResp>

    // 获取生活指数
    @GET("m1/1637759-0-default/weather/livingIndex")
    suspend fun getWeatherLiving(@QueryMap params: Map<String, String>): ApiResponse2<WeatherLivingResp>

    // 获取moreUrl
    @GET("m1/1637759-0-default/weather/moreUrl")
    suspend fun getMoreUrl(@QueryMap params: Map<String, String>): ApiResponse2<String>

    // 获取版本信息
    @GET("m1/1637759-0-default/weather/getVersion")
    suspend fun getVersionInfo(): ApiResponse2<VersionInfo>

    // 提交意见反馈
    @POST("m1/1637759-0-default/weather/feedback")
    suspend fun submitFeedback(@Body request: FeedbackRequest): ApiResponse2<Void?>
}
