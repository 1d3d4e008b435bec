/*
 * Defines the Room database for weather, city and link records, exposes one generated DAO per
 * query area, and lazily builds a single shared instance on the first provider() call. Callers
 * then reach every table through that instance's DAO properties.
 */
package com.transsion.weather.data.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.transsion.weather.common.base.BaseApp

import app.dao.CitySearchDao
import app.dao.MoreUrlDao
import app.dao.RealTimeWeatherDao
import app.dao.WeatherDayDao
import app.dao.WeatherHourDao
import app.dao.WeatherInfoDao
import app.dao.WeatherLivingDao

import app.weather.db.CityListEntity
import app.weather.db.CitySearchRecord
import app.weather.db.WeatherLivingEntity
import app.weather.db.MoreUrlRecord
import app.weather.db.RealTimeWeather2
import app.weather.db.WeatherDay
import app.weather.db.WeatherHour
import app.weather.db.WeatherInfo

/**
 * Room creates one table per listed entity. Raising version without a matching migration makes the
 * builder below drop and rebuild the tables, so stored rows are lost.
 */
@Database(
    entities = [
        RealTimeWeather2::class,
        WeatherHour::class,
        WeatherDay::class,
        WeatherInfo::class,
        WeatherLivingEntity::class,
        CityListEntity::class,
        CitySearchRecord::class,
        MoreUrlRecord::class
    ], version = 5
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract val realTimeWeatherDao: RealTimeWeatherDao

    abstract val moreUrlDao: MoreUrlDao

    abstract val weatherHourDao: WeatherHourDao

    abstract val weatherDayDao: WeatherDayDao

    abstract val weatherLivingDao: WeatherLivingDao

    abstract val citySearchDao: CitySearchDao

    abstract val weatherInfoDao: WeatherInfoDao

    companion object {
        /**
         * Read this only after provider() has run; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WeatherDatabase

        // Double-checked lazy creation of the single database instance
        fun provider(): WeatherDatabase {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    // The re-check under the lock means two threads that both passed the outer
                    // check still build only one database.
                    if (!::instance.isInitialized) {
                        // BaseApp.app must already be set here. Using the application context
                        // keeps the database from holding a shorter-lived context.
                        instance = Room.databaseBuilder(
                            BaseApp.app.applicationContext,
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
