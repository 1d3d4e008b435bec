package com.transsion.weather.data.http

import com.transsion.weather.data.bean.OnlineJsonConfig

import retrofit2.http.GET

/**
 * 城市配置服务接口
 * 用于获取城市版本配置信息
 */
interface ConfigServiceApi {
    
    /**
     * 获取城市配置
     * 不添加任何请求参数
     */
    @GET("weather/city/city_version_config.json")
    suspend fun getCityConfig(): com.transsion.weather.data.bean.OnlineJsonConfig
}
