package app.weather.db

import androidx.room.Entity
import androidx.room.TypeConverters
import app.dao.TypeConverter

/**
 * This maps to city_list and declares no columns of its own beyond WeatherEntity.
 */
@Entity(tableName = "city_list")
@TypeConverters(TypeConverter::class)
class CityListEntity : WeatherEntity() {

}
