/*
 * Room row holding a raw response string and its update time, keyed by languageAreaCode.
 */
package app.weather.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "more_url")

class MoreUrlRecord {
    /**
     * 表的列名
     */
    @ColumnInfo(name = "updateTime")
    var updateTime: Long = 0L

    @ColumnInfo(name = "languageAreaCode")
    @PrimaryKey
    var languageAreaCode = ""

    /**
     * Plain text, so no converter is declared.
     */
    @ColumnInfo(name = "weatherInfoResp")
    var weatherInfoResp : String = ""
}
