/*
 * Room row caching a WeatherLivingResp, stored via TypeConverter in a column named
 * weatherInfoResp, together with an update time and one row per languageAreaCode.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.dao.TypeConverter
import com.transsion.weather.data.bean.WeatherLivingResp

/**
 * 生活指数的数据库实体类
 */
@Entity(tableName = "weather_living")
@TypeConverters(TypeConverter::class)
class WeatherLivingEntity: WeatherEntity() {
    /**
     * 表的列名
     */
    @ColumnInfo(name = "weatherInfoResp")
    var weatherLivingResp: WeatherLivingResp? = null

    /**
     * Overrides the inherited updateTime so it maps to this table's column.
     */
    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0L

    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""
}
