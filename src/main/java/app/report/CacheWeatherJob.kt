/*
 * Asks the app settings for a stored city model and hands the result to the report view model's
 * city live data through the callback.
 */
package app.report

import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.setting.report.ReportViewModel

/**
 * 获取缓存的天气数据
 */
class CacheWeatherJob(
    private val model: ReportViewModel,
) {

    fun run() {
        AppSettings.getCityModel("", CacheWeatherCallback(model))
    }
}
