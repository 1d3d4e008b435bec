/*
 * Serves the default city's current weather and up to five forecast days to other apps as one JSON
 * string. query loads the city model on a single-thread executor and blocks until it is ready. It
 * then builds one WeatherShareBean for the realtime data and one for each forecast day, keeps
 * those that pass isValidData, and serializes the list into a one-row, one-column MatrixCursor.
 * notifyWeatherChange tells observers of a fixed URI to query again, and the write methods do
 * nothing.
 */
package com.transsion.weather.app.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.WeatherShareBean
import icon.WeatherIcons
import app.network.JsonHolder
import weather.temperature.TemperatureUnits
import weather.temperature.TemperatureUnits.convertTemp
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * <b>天气的数据请求</b>
 */
class WeatherContentProvider : ContentProvider() {
    /**
     * The simple class name is the tag for instance logging, while the companion uses a literal
     * string.
     */
    private val logTag = WeatherContentProvider::class.simpleName.toString()

    /**
     * Every returned cursor has only this column, and its one row holds the whole JSON list.
     */
    private val columnNames = arrayOf("weather")

    /**
     * Loads from concurrent queries run one at a time, so each query also waits behind earlier
     * ones.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun onCreate(): Boolean {
        Log.d(logTag, "onCreate: addWeatherListener")
        return true
    }

    override fun query(uri: Uri, projection: Array<String?>?, selection: String?, selectionArgs: Array<String?>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(columnNames)
        val result = mutableListOf<WeatherShareBean>()

        // The city is loaded on the single-thread executor, and get() blocks the calling binder
        // thread until it finishes or throws.
        val futureTask = FutureTask(AppSettings::getDefaultCityModel)

        executor.execute(futureTask)
        // If getDefaultCityModel throws, get() rethrows the error wrapped in ExecutionException,
        // and the query ends without returning a cursor.
        val cityModel = futureTask.get()
        // cityType 0 (CITY_TYPE_NORMAL) is a city from the list: its rows are shared with cityType
        // 1; the located city's rows are shared with 0.
        val isLocation = if ((cityModel != null) && (cityModel.cityType == 0)) 1 else 0

        // With no city or no cityInfoModel, nothing is added, but the cursor still gets its row,
        // holding an empty JSON array.
        cityModel?.cityInfoModel?.apply {
            WeatherShareBean().run {
                cityId = cityModel.cityId ?: ""
                cityName = city
                temperature = convertTemp(temp)

                realTime?.let { cr ->
                    val iconId = cr.wcode
                    // A null wcode gives 44 directly, without looking up iconMap.
                    this.iconId = if (iconId != null) WeatherIcons.iconMap[iconId, 44] else 44
                    Log.i(logTag, "wcode = $iconId, ->iconId = ${this.iconId}")
                    weatherId = WeatherIcons.resolve(iconId, isNight)
                }
                fetchTime = System.currentTimeMillis()
                weatherName = realTime?.wdesc
                minTemperature = convertTemp(minTemp)
                maxTemperature = convertTemp(maxTemp)
                unitC = TemperatureUnits.celsius
                // Keeps the first ten characters and removes the dashes, so a value starting
                // yyyy-MM-dd becomes yyyyMMdd; a null timeZ leaves date null.
                date = realTime?.timeZ?.take(10)?.replace("-", "")
                cityType = isLocation
                // Beans that fail isValidData are dropped quietly and never reach the cursor.
                if (isValidData()) result.add(this)
            }

            // up to five forecast days
            days?.take(5)?.forEach { day ->
                WeatherShareBean().run {
                    cityId = cityModel.cityId ?: ""
                    // this@apply reads from cityInfoModel rather than the bean being built; each
                    // forecast bean carries the city's current temperature, while min and max come
                    // from the day.
                    cityName = this@apply.city
                    temperature = convertTemp(this@apply.temp)
                    iconId = if (day.wcode != null) WeatherIcons.iconMap[day.wcode, 44] else 44
                    weatherId = WeatherIcons.resolve(day.wcode, isNight)
                    fetchTime = System.currentTimeMillis()
                    weatherName = day.wdesc
                    minTemperature = convertTemp(day.minTemp)
                    maxTemperature = convertTemp(day.maxTemp)
                    unitC = TemperatureUnits.celsius
                    date = day.date?.take(10)?.replace("-", "")
                    cityType = isLocation
                    if (isValidData()) result.add(this)
                }
            }
        }

        // This Gson only feeds the log; the cursor payload is serialized by JsonHolder.gson on the
        // next line.
        Log.i(logTag, Gson().toJson(result))
        val data = JsonHolder.gson.toJson(result)
        Log.d(logTag, "query: uri = $uri, thread = ${Thread.currentThread()} ,data = $data")

        // There is one row however many beans were collected, and readers parse the JSON array
        // from column 0.
        cursor.addRow(arrayOf<Any>(data))

        return cursor
    }

    /**
     * Writes are not supported: update and delete report zero rows, insert returns null and
     * getType returns an empty string.
     */
    override fun update(uri: Uri, contentValues: ContentValues?, s: String?, strings: Array<String?>?): Int {
        return 0
    }

    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, s: String?, strings: Array<String?>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return ""
    }

    companion object {
        /**
         * Observers registered on this URI are told to run query again, which makes them read the
         * current default city.
         */
        fun notifyWeatherChange(context: Context) {
            Log.i("WeatherContentProvider", "notifyWeatherChange")
            context.contentResolver.notifyChange(Uri.parse("content://com.velsatec.weathers.GET_WEATHER"), null)
        }
    }
}
