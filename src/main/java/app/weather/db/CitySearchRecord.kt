/*
 * Room row caching a CitySearchListResp, stored through the TypeConverter class, along with its
 * update time.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.dao.TypeConverter
import com.transsion.weather.data.bean.CitySearchListResp

@Entity(tableName = "city_search")
@TypeConverters(TypeConverter::class)
class CitySearchRecord : WeatherEntity() {
    /**
     * 表的列名
     */
    @ColumnInfo(name = "citySearchListResp")
    var citySearchListResp: CitySearchListResp? = null

    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0L

    /**
     * Primary key, so the table holds at most one row per languageAreaCode.
     */
    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""


}
