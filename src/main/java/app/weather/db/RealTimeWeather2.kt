/*
 * Room row for real-time weather at one location, with each reading in its own text column and
 * only warning needing the TypeConverter class.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.dao.TypeConverter

/**
 * 数据库实体类
 */
@Entity(tableName = "real_time_weather")
@TypeConverters(TypeConverter::class)
class RealTimeWeather2: WeatherEntity() {

    /**
     * 表的列名
     */
    @ColumnInfo(name = "warning")
    var warning: List<String>? = null

    /**
     * Overrides the WeatherEntity member so this table maps it to its own column.
     */
    @ColumnInfo(name = "updateTime")
    override var updateTime: Long = 0

    /**
     * Primary key: at most one row per languageAreaCode.
     */
    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    override var languageAreaCode = ""

    /**
     * Has an SQL default of an empty string, as do winCode and timeZ; the other text columns have
     * none.
     */
    @ColumnInfo(name = "areaCode", defaultValue = "")
    var areaCode = ""


    @ColumnInfo(name = "city")
    var city = ""

    @ColumnInfo(name = "wcode")
    var wcode = ""


    @ColumnInfo(name = "wdesc")
    var wdesc = ""


    @ColumnInfo(name = "temp")
    var temp = ""

    @ColumnInfo(name = "tempBodyFeel")
    var tempBodyFeel = ""


    @ColumnInfo(name = "winDir")
    var winDir = ""

    @ColumnInfo(name = "winCode", defaultValue = "")
    var winCode = ""

    @ColumnInfo(name = "winLevel")
    var winLevel = ""


    @ColumnInfo(name = "timeZ", defaultValue = "")
    var timeZ = ""

    /**
     * Labels itself RealTimeEntry and leaves out areaCode, winCode and timeZ.
     */
    override fun toString(): String {
        return "RealTimeEntry(city='$city', wcode='$wcode', wdesc='$wdesc', temp='$temp', tempBodyFeel='$tempBodyFeel', winDir='$winDir', winLevel='$winLevel', warning=$warning, languageAreaCode='$languageAreaCode',  updateTime=$updateTime)"
    }

}
