package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.dao.TypeConverter
import com.transsion.weather.data.bean.CityRealListResp

/**
 * This maps to city_list: WeatherEntity's key and time, and the real-time city list it caches.
 */
@Entity(tableName = "city_list")
@TypeConverters(TypeConverter::class)
class CityListEntity : WeatherEntity() {
    @ColumnInfo(name = "cityRealListResp")
    var cityRealListResp: CityRealListResp? = null
}
