package app.weather.db

import androidx.room.Entity
import androidx.room.TypeConverters
import app.config.AppInfo

/**
 * This maps to city_list and declares no columns of its own beyond WeatherEntity.
 */
@Entity(tableName = "city_list")
@TypeConverters(AppInfo::class)
class CityListEntity : WeatherEntity() {

}
