package com.transsion.weather.data

import com.transsion.weather.data.bean.CitySearchListResp
import com.transsion.weather.data.bean.RadarInfo
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.VersionInfo
import com.transsion.weather.data.bean.WeatherDayResp
import com.transsion.weather.data.bean.WeatherHourResp
import com.transsion.weather.data.bean.WeatherInfoResp
import com.transsion.weather.data.bean.WeatherLivingResp
import radar.RadarData
import request.FeedbackRequest
import retrofit2.http.QueryMap

/**
 * Every call here is suspend, so callers must run it from a coroutine; a failed request surfaces
 * however the implementation reports it, as each method returns only the response type. The query
 * parameters are passed as a read-only map per call. submitFeedback returns Void?, which carries no data.
 */
interface IDataRepository {
    /**
     * 搜索城市
     */
    suspend fun searchCity(keyword: String, params: Map<String, String>): CitySearchListResp

    /**
     * 获取实时天气
     */
    suspend fun getRealTimeWeather(params: Map<String, String>): RealTimeCityResp

    /**
     * 获取小时级天气
     */
    suspend fun getWeatherHours(params: Map<String, String>): WeatherHourResp

    /**
     * 获取生活指数
     */
    suspend fun getWeatherLiving(params: Map<String, String>): WeatherLivingResp

    /**
     * 获取每日天气数据
     * @param params 接口请求的参数
     */
    suspend fun getWeatherDays(params: Map<String, String>): WeatherDayResp

    /**
     * 更多的跳转地址
     */
    suspend fun getMoreUrl(@QueryMap params: Map<String, String>): String

    /**
     * 获取天气信息
     */
    suspend fun getWeatherInfo(params: Map<String, String>): WeatherInfoResp

    /**
     * 获取版本信息
     */
    suspend fun getVersionInfo(): VersionInfo

    /**
     * 提交反馈问题
     */
    suspend fun submitFeedback(request: FeedbackRequest): Void?

    /**
     * 获取雷达信息
     */
    suspend fun getRadarInfo(params: Map<String, String>): RadarInfo

    /**
     * The frames of one radar type (1 rain, 2 wind, 3 temperature) in the radar info; null without
     * info or frames of that type.
     */
    suspend fun getRadarData(type: Int, radarInfo: RadarInfo?): RadarData?
}
