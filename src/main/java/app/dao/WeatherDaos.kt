/*
 * Seven cache DAO contracts with the same shape: insert suspends and yields the row id, and get
 * returns the cached row for a key, or null when none matches. Callers write with insert and later
 * read the same row back by its languageAreaCode.
 */
package app.dao

import app.weather.db.CitySearchRecord
import app.weather.db.MoreUrlRecord
import app.weather.db.RealTimeWeather2
import app.weather.db.WeatherDay
import app.weather.db.WeatherHour
import app.weather.db.WeatherInfo
import app.weather.db.WeatherLivingEntity

/**
 * The DAOs of WeatherDatabase: each writes one row per languageAreaCode (replacing the old one)
 * and reads it back by that key; implemented by the *Dao_Impl / *DaoImpl classes of this package.
 */
interface RealTimeWeatherDao {
    /**
     * insert suspends, so it has to be called from a coroutine; the result is the row id of the
     * written row.
     */
    suspend fun insert(item: RealTimeWeather2): Long
    /**
     * get does not suspend, so it blocks the calling thread while it queries, as
     * WeatherLivingDao_Impl does.
     */
    operator fun get(languageAreaCode: String): RealTimeWeather2?
}

interface WeatherHourDao {
    suspend fun insert(item: WeatherHour): Long
    operator fun get(languageAreaCode: String): WeatherHour?
}

interface WeatherDayDao {
    suspend fun insert(item: WeatherDay): Long
    operator fun get(languageAreaCode: String): WeatherDay?
}

/** weather_info, implemented by WeatherInfoDao_Impl. */
interface WeatherInfoDao {
    suspend fun insert(item: WeatherInfo): Long
    operator fun get(languageAreaCode: String): WeatherInfo?
}

/** weather_living, implemented by WeatherLivingDao_Impl. */
interface WeatherLivingDao {
    suspend fun insert(item: WeatherLivingEntity): Long
    operator fun get(languageAreaCode: String): WeatherLivingEntity?
}

interface CitySearchDao {
    suspend fun insert(item: CitySearchRecord): Long
    operator fun get(languageAreaCode: String): CitySearchRecord?
}

interface MoreUrlDao {
    suspend fun insert(item: MoreUrlRecord): Long
    operator fun get(languageAreaCode: String): MoreUrlRecord?
}
