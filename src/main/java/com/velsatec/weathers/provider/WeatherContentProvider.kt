/*
 * Serves the app's current weather to other apps as a read-only content provider. On each query,
 * buildShareBeans picks a city from the in-memory app view model and looks up that city's weather
 * in the view model's weather map. It then fills up to five share beans: day 0 uses the current
 * values, and days 1 to 4 use forecast index i - 1. Beans that fail isValidData are dropped. query
 * puts `e_2.i` of the resulting list into a single-row, single-column cursor, and the write
 * methods change nothing.
 */
package com.velsatec.weathers.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log
import com.blankj.utilcode.util.e_2
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.velsatec.weathers.models.WeatherModel
import l6.WeatherIconMapper

class WeatherContentProvider : ContentProvider() {
    private val tag = WeatherContentProvider::class.java.simpleName
    /**
     * Returns an empty list when no app view model exists. Otherwise `locationCity.value` is cast
     * to a non-null CityModel, so it must already be set.
     */
    private fun buildShareBeans(): List<WeatherShareBean> {
        val list: ArrayList<WeatherShareBean> = ArrayList<WeatherShareBean>()
        if (AppApplication.hasAppVM()) {
            var cityModel =
                AppApplication.getAppVM().locationCity.value as CityModel
            val locCitys =
                AppApplication.getAppVM().cities.value as ArrayList<CityModel?>?
            val top: CityModel? =
                if (locCitys != null) locCitys.firstOrNull() else null
            // Stays null when the chosen city has no entry in weatherDataMap. The beans then carry
            // only city fields, and isValidData alone decides whether they are kept.
            var weatherModel: WeatherModel? = null
            // Without a valid location city, share the first saved city instead
            if (!cityModel.isValidLocationCity && top != null) {
                cityModel = top
                val weatherData =
                    AppApplication.getAppVM().weatherDataMap[cityModel]
                if (weatherData != null) {
                    weatherModel =
                        weatherData.value as WeatherModel?
                }
            } else {
                val weatherData =
                    AppApplication.getAppVM().weatherDataMap[cityModel]
                if (weatherData != null) {
                    weatherModel =
                        weatherData.value as WeatherModel?
                }
            }

            // Index 0 is today, and indexes 1 to 4 read forecast entries 0 to 3, so at most five
            // beans are produced.
            val maxDay = 5
            for (i in 0 until maxDay) {
                val beanShare = WeatherShareBean()
                beanShare.cityId = cityModel.cityId
                beanShare.cityName = cityModel.displayName
                // cityType is 0 for the location city and 1 for a saved city.
                beanShare.cityType = if (cityModel.isLocationCity) 0 else 1
                if (i == 0) {
                    if (weatherModel != null) {
                        beanShare.iconId = weatherModel.weatherIconCode
                        beanShare.temperature = weatherModel.currTemperature
                        beanShare.weatherId = weatherModel.weatherBgId
                        beanShare.fetchTime = weatherModel.fetchTime
                        beanShare.weatherName = weatherModel.getCurrWeather()
                        beanShare.minTemperature = weatherModel.currMinTemperature
                        beanShare.maxTemperature = weatherModel.currMaxTemperature
                        beanShare.unitC = weatherModel.isUnitC
                        beanShare.date = weatherModel.getDate()
                    }
                } else {
                    if (weatherModel != null) {
                        // Forecast days keep the current temperature but take icon, name, min, max
                        // and date from index i - 1. Their background id comes from passing that
                        // icon code to WeatherIconMapper with false.
                        beanShare.iconId = weatherModel.getWeatherIconCode(i - 1)
                        beanShare.temperature = weatherModel.currTemperature
                        beanShare.weatherId = WeatherIconMapper.getWeatherBgId(
                            weatherModel.getWeatherIconCode(
                                i - 1
                            ), false
                        )
                        beanShare.fetchTime = weatherModel.fetchTime
                        beanShare.weatherName = weatherModel.getCurrWeather(i - 1)
                        beanShare.minTemperature = weatherModel.getCurrMinTemperature(i - 1)
                        beanShare.maxTemperature = weatherModel.getCurrMaxTemperature(i - 1)
                        beanShare.unitC = weatherModel.isUnitC
                        beanShare.date = weatherModel.getDate(i - 1)
                    }
                }
                // Days with incomplete data are skipped, so the list can be shorter than five or
                // empty.
                if (beanShare.isValidData()) {
                    list.add(beanShare)
                }
            }
        }
        Log.i(tag, e_2.i(list))
        return list
    }

    override fun onCreate(): Boolean {
        Log.d(tag, "onCreate: addWeatherListener")
        return true
    }

    private val columns = arrayOf(
        "weather"
    )

    /**
     * Uri, projection, selection and sort order are all ignored. Every query rebuilds the beans
     * from live view model state and returns exactly one row in the "weather" column.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val matrixCursor = MatrixCursor(columns)
        matrixCursor.addRow(arrayOf(e_2.i(buildShareBeans())))
        return matrixCursor
    }

    override fun getType(uri: Uri): String {
        return ""
    }

    /**
     * Inserts are not supported: nothing is stored, and null is returned; update and delete
     * likewise report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
    }
}
