package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.tencent.matrix.lifecycle.j_2
import com.transsion.weather.data.bean.CitySearchListResp

@Entity(tableName = "city_search")
@TypeConverters(j_2::class)
class CitySearchRecord : WeatherEntity() {
    /**
     * 表的列名
     */
    @ColumnInfo(name = "citySearchListResp")
    var citySearchListResp: CitySearchListResp? = null

    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0L

    /**
     * Primary key: one row per languageAreaCode. The response object is stored in one column
     * through j_2.
     */
    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    var languageAreaCode = ""


}
