/*
 * Room row caching a WeatherInfoResp via TypeConverter, with an update time and at most one row
 * per languageAreaCode.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.dao.TypeConverter
import com.transsion.weather.data.bean.WeatherInfoResp

/**
 * 实况的数据库实体类
 */
@Entity(tableName = "weather_info")
@TypeConverters(TypeConverter::class)
class WeatherInfo:WeatherEntity(){

    /**
     * 表的列名
     */
    @ColumnInfo(name = "weatherInfoResp")
    var weatherInfoResp: WeatherInfoResp? = null

    /**
     * Overrides the inherited updateTime so it maps to this table's column.
     */
    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0L

    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""
}
