/*
 * The returned handle is ignored; getting it forces the database open, with any creation or
 * migration, before first use.
 */
package data

import android.content.Context
import com.transsion.weather.data.db.WeatherDatabase

/** The weather cache: WeatherApp registers it off the main thread, which opens the database. */
class DataManager {
    fun register(context: Context) {
        WeatherDatabase.provider().openHelper.writableDatabase
    }
}
