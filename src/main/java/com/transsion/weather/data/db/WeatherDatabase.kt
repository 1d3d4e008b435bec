package com.transsion.weather.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.transsion.weather.common.base.BaseApp

import app.dao.CityListDao
import app.dao.CitySearchDao
import app.dao.CitySearchDao2
import app.dao.MoreUrlDao
import app.dao.RealTimeWeatherDao
import app.dao.WeatherDayDao
import app.dao.WeatherHourDao

import entity.CityRecord
import entity.CitySearchRecord
import entity.LivingIndex
import entity.MoreUrlRecord
import entity.RealTimeWeather2
import entity.WeatherDay
import entity.WeatherHour
import entity.WeatherInfo

/**
 * Raising version drops and recreates every table listed here on upgrade, because the builder
 * below falls back to destructive migration; cached rows are lost, not migrated.
 */
@Database(
    entities = [
        RealTimeWeather2::class,
        WeatherHour::class,
        WeatherDay::class,
        WeatherInfo::class,
        LivingIndex::class,
        CityRecord::class,
        CitySearchRecord::class,
        MoreUrlRecord::class
    ], version = 5
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun getHourlyWeatherDao(): RealTimeWeatherDao

    abstract fun getDailyWeatherDao(): MoreUrlDao

    abstract fun getConfigDao(): WeatherHourDao

    abstract fun getLivingIndexDao(): WeatherDayDao

    abstract fun getFavoriteDao(): CitySearchDao2

    abstract fun getCityDao(): CitySearchDao

    abstract fun getVersionDao(): CityListDao

    companion object {
        /**
         * Reading this directly before provider() has run throws
         * UninitializedPropertyAccessException, so callers should go through provider().
         */
        lateinit var instance: WeatherDatabase

        // Double-checked lazy creation of the single database instance
        fun provider(): WeatherDatabase {
            // Unlocked fast path; once set, the instance is never replaced, so later calls skip
            // the lock.
            if (!::instance.isInitialized) {
                synchronized(this) {
                    // Re-checked inside the lock so two threads racing past the first check still
                    // build only one database.
                    if (!::instance.isInitialized) {
                        // The application context is used so the singleton does not hold on to an
                        // Activity.
                        instance = Room.databaseBuilder(
                            BaseApp.getInstance().applicationContext,
                            WeatherDatabase::class.java,
                            "weather.db"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
