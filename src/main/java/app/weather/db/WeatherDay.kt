/*
 * Room row caching a WeatherDayResp through TypeConverter, with its update time and one row per
 * languageAreaCode.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.transsion.weather.data.bean.WeatherDayResp
import app.dao.TypeConverter

/**
 * 日段的数据库实体类
 */
@Entity(tableName = "weather_days")
@TypeConverters(TypeConverter::class)
class WeatherDay : WeatherEntity() {
    /**
     * 表的列名
     */
    @ColumnInfo(name = "weatherDayResp")
    var weatherDayResp: WeatherDayResp? = null

    /**
     * Overrides WeatherEntity's updateTime so this table maps it to its own column.
     */
    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0L

    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""
}
