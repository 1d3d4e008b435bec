package weather.cache

import app.config.AppInfo
import com.transsion.weather.data.bean.CitySearchListResp
import com.transsion.weather.data.bean.RealTimeCityResp
import com.transsion.weather.data.bean.WeatherDayResp
import com.transsion.weather.data.bean.WeatherHourResp
import com.transsion.weather.data.bean.WeatherInfoResp
import com.transsion.weather.data.bean.WeatherLivingResp
import com.transsion.weather.data.db.WeatherDatabase
import app.weather.db.CitySearchRecord
import app.weather.db.MoreUrlRecord

/**
 * Cache manager
 */
class CacheManager {
    //save weather info to buffering
    suspend fun insertWeatherInfo(weatherInfo: WeatherInfoResp, cityId: String, language: String) {
        // Every failure in building or inserting the entry is only printed, so the caller never
        // learns whether caching succeeded.
        try {
            val entry = weatherInfo.toEntry(cityId, language)
            val result = WeatherDatabase.provider().weatherInfoDao.insert(entry)
            AppInfo.log(TAG, "insertWeatherInfo result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //save city search resp to buffering
    suspend fun insertCitySearchList(citySearchListResp: CitySearchListResp, cityId: String, language: String) {
        try {
            val entry = citySearchListResp.toEntry(cityId, language)
            val result = WeatherDatabase.provider().citySearchDao.insert(entry)
            AppInfo.log(TAG, "insertCitySearchList result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //get city search resp from buffering by language and keywords
    fun getCitySearchList(language: String, keywords: String) : CitySearchRecord? {
        return try {
            // The lookup key is the language followed by the keywords, for example "en" + "paris"
            // gives "enparis".
            WeatherDatabase.provider().citySearchDao[language + keywords]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //save hourly weather resp to buffering
    suspend fun insertWeatherHour(weatherHourResp: WeatherHourResp, cityId: String, language: String) {
        // toEntry runs outside the try, so an exception while building the entry reaches the
        // caller, unlike the other insert methods.
        val entry = weatherHourResp.toEntry(cityId, language)
        try {
            val result = WeatherDatabase.provider().weatherHourDao.insert(entry)
            AppInfo.log(TAG, "insertWeatherHour result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //save daily weather resp to buffering
    suspend fun insertWeatherDays(weatherDayResp: WeatherDayResp, cityId: String, language: String) {
        try {
            val entry = weatherDayResp.toEntry(cityId, language)
            val result = WeatherDatabase.provider().weatherDayDao.insert(entry)
            AppInfo.log(TAG, "insertWeatherDays result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //save weather living resp to buffering
    suspend fun insertWeatherLiving(weatherLivingResp: WeatherLivingResp, cityId: String, language: String) {
        try {
            val entry = weatherLivingResp.toEntry(cityId, language)
            val result = WeatherDatabase.provider().weatherLivingDao.insert(entry)
            AppInfo.log(TAG, "insertWeatherLiving result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //save more url
    suspend fun insertMoreUrl(url: String, cityId: String, language: String) {
        try {
            val record = MoreUrlRecord().apply {
                // Stored under the language followed by the cityId, for example "en" + "1" gives
                // "en1", the key getMoreUrl reads.
                languageAreaCode = language + cityId
                weatherInfoResp = url
                updateTime = System.currentTimeMillis()
            }
            val result = WeatherDatabase.provider().moreUrlDao.insert(record)
            AppInfo.log(TAG, "insertMoreUrl result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //get more url from buffering by language and cityId
    fun getMoreUrl(language: String, cityId: String?): MoreUrlRecord? {
        return try {
            // The key is language first, then cityId, as insertMoreUrl stores it. A null cityId
            // becomes the text "null" in the key.
            WeatherDatabase.provider().moreUrlDao[language + cityId]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //save real time weather resp
    suspend fun insetRTWeather(realTimeResp: RealTimeCityResp, cityId: String, language: String) {
        // As in insertWeatherHour, a failure in toEntry is not caught here.
        val entry = realTimeResp.toEntry(cityId, language)
        try {
            val result = WeatherDatabase.provider().realTimeWeatherDao.insert(entry)
            AppInfo.log(TAG, "insetRTWeather result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "CacheManager"
    }
}
