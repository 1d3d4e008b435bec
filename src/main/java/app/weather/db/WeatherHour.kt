/*
 * Room row caching a WeatherHourResp, converted by TypeConverter, beside an update time and keyed
 * by languageAreaCode.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.dao.TypeConverter
import com.transsion.weather.data.bean.WeatherHourResp

/**
 * 24小时的数据库实体类
 */
@Entity(tableName = "weather_hours")
@TypeConverters(TypeConverter::class)
class WeatherHour : WeatherEntity(){
    /**
     * 表的列名
     */
    @ColumnInfo(name = "weatherHourResp")
    var weatherHourResp: WeatherHourResp? = null

    /**
     * Redeclared from WeatherEntity so Room gives this table its own updateTime column.
     */
    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0L

    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""
}
