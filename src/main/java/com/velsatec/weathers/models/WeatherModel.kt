/*
 * Wraps an optional WcWeatherBean and turns its current, daily and hourly sections into display
 * text and numbers. Each temperature getter picks the metric or Fahrenheit field by reading
 * isUnitC at call time. Missing data falls back to TEMPERATURE_INVALID for numbers, or to the
 * underscore placeholder constants for text. Indexed getters wrap dayWeather in a new Day7Model
 * for the requested day, so they return defaults until weatherBean holds daily data.
 */
package com.velsatec.weathers.models

import android.os.Parcel
import android.os.Parcelable
import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.wc.WcDayWeatherBean
import com.velsatec.weathers.models.wc.WcHourWeatherBean
import com.velsatec.weathers.models.wc.WcWeatherBean
import com.transsion.core.base.INoProguard
import resource.ResourceText
import util.WeatherIconMapper

class WeatherModel:INoProguard, Parcelable {
    companion object {
        const val TEMPERATURE_INVALID_TEXT = "_"
        const val TEMPERATURE_INVALID = -10000
        const val INVALID_TEXT = "_"
        const val INVALID_TEMPERATURE_RANG = "_° / _°"
        const val INDEX_VALUE_UNKNOWN = "_ _"

        const val MODE_DAY = "D"
        const val MODE_NIGHT = "N"
        const val MODE_MISSING = "X"

        const val MAX_HOUR_COUNT = 24

        @JvmField
        val CREATOR: Parcelable.Creator<WeatherModel> = WeatherModelCreator()

        /**
         * 获取蒲福风级
         *
         * @param windSpeed 线风速（km/h）
         * @return 蒲福风级
         */
        fun toBeaufortScale(windSpeed: Int): Int {
            // Thresholds are in km/h, and each band includes its lower bound and excludes its
            // upper bound. For example, 25 gives 4, 118 or more gives 12, and zero or a negative
            // speed gives 0.
            if (1 > windSpeed) {
                return 0
            } else if (1 <= windSpeed && windSpeed < 6) {
                return 1
            } else if (6 <= windSpeed && windSpeed < 12) {
                return 2
            } else if (12 <= windSpeed && windSpeed < 20) {
                return 3
            } else if (20 <= windSpeed && windSpeed < 29) {
                return 4
            } else if (29 <= windSpeed && windSpeed < 39) {
                return 5
            } else if (39 <= windSpeed && windSpeed < 50) {
                return 6
            } else if (50 <= windSpeed && windSpeed < 62) {
                return 7
            } else if (62 <= windSpeed && windSpeed < 74) {
                return 8
            } else if (74 <= windSpeed && windSpeed < 89) {
                return 9
            } else if (89 <= windSpeed && windSpeed < 103) {
                return 10
            } else if (103 <= windSpeed && windSpeed < 118) {
                return 11
            } else if (118 <= windSpeed) {
                return 12
            }
            return -1
        }
    }

    /**
     * Stays at -1 until a caller assigns it.
     */
    var fetchTime: Long = -1

    var weatherBean: WcWeatherBean? = null

    /**
     * Re-read on every access, so a change to the unit setting shows up on the next temperature
     * read without rebuilding the model.
     */
    val isUnitC: Boolean
        get() {
            return AppApplication.appVM.unitSystem.e().contains("m")
        }

    val weatherIconCode: Int
        get() {
            // If current weather is missing, both this early return and the elvis below yield 0.
            if (weatherBean?.currentWeather == null) return 0
            return weatherBean?.currentWeather?.iconCode ?: 0
        }

    val isNight: Boolean
        get() {
            // A null dayOrNight becomes the string "null", which never equals "N", so missing data
            // counts as daytime.
            return MODE_NIGHT == weatherBean?.currentWeather?.dayOrNight.toString()
        }

    /**
     * Unlike weatherIconCode, this reads the icon of the indexed day from the daily forecast.
     */
    fun getWeatherIconCode(index: Int = 0): Int {
        return getDay7Model(index)?.icon ?: 0
    }

    fun getCurrTemperatureRange(defaultValue: String = INVALID_TEMPERATURE_RANG): String {
        // Returns the default when either bound is the invalid sentinel, which prevents a text
        // like "-10000°" from being shown.
        return if (currMinTemperature == TEMPERATURE_INVALID || currMaxTemperature == TEMPERATURE_INVALID) defaultValue else ResourceText.getString(
            R.string.celsius_long,
            currMinTemperature,
            currMaxTemperature
        )
    }

    val currentTemperatureText: String
        get() {
            return if (currTemperature == TEMPERATURE_INVALID) ResourceText.getString(
                R.string.num_celsius_string,
                TEMPERATURE_INVALID_TEXT
            ) else ResourceText.getString(R.string.num_celsius, currTemperature)
        }

    val currentTemperatureTextNotDegree: String
        get() {
            return if (currTemperature == TEMPERATURE_INVALID) TEMPERATURE_INVALID_TEXT else ResourceText.getString(
                R.string.num,
                currTemperature
            )
        }

    val currMaxTemperature: Int
        get() {
            // Element 0 of the daily lists is taken as today. The metric branch reads
            // calendarDayTemperatureMax and the other branch reads calendarDayTempMax.
            return if (isUnitC) weatherBean?.dayWeather?.calendarDayTemperatureMax?.get(
                0
            ) ?: TEMPERATURE_INVALID else weatherBean?.dayWeather?.calendarDayTempMax?.get(
                0
            ) ?: TEMPERATURE_INVALID
        }

    fun getCurrMaxTemperature(index: Int): Int {
        return getDay7Model(index)?.currMaxTemperature ?: TEMPERATURE_INVALID
    }

    val currMinTemperature: Int
        get() {
            return if (isUnitC) weatherBean?.dayWeather?.calendarDayTemperatureMin?.get(
                0
            ) ?: TEMPERATURE_INVALID else weatherBean?.dayWeather?.calendarDayTempMin?.get(
                0
            ) ?: TEMPERATURE_INVALID
        }

    fun getCurrMinTemperature(index: Int): Int {
        return getDay7Model(index)?.currMinTemperature ?: TEMPERATURE_INVALID
    }

    val dailyWeather: WcDayWeatherBean?
        get() = weatherBean?.dayWeather

    val currTemperature: Int
        get() {
            // Same unit switch as the daily bounds, using temperature or tempFahrenheit from the
            // current conditions.
            return if (isUnitC) weatherBean?.currentWeather?.temperature?: TEMPERATURE_INVALID else weatherBean?.currentWeather?.tempFahrenheit?: TEMPERATURE_INVALID
        }

    val hourlyWeather: WcHourWeatherBean?
        get() = weatherBean?.hourlyWeather

    val airQuality: String
        get() = weatherBean?.currentWeather?.airQualityIndex?.run {
            ResourceText.getString(
                R.string.num,
                toInt()
            )
        } ?: INVALID_TEXT

    fun getCurrWeather(defStr: String = INDEX_VALUE_UNKNOWN): String {
        return weatherBean?.currentWeather?.wxPhraseLong ?: defStr
    }

    /**
     * A call with no argument resolves to the String overload above, because that overload has a
     * default parameter.
     */
    fun getCurrWeather(index: Int): String {
        getDay7Model(index)?.run {
            return this.currWeather
        }
        return INDEX_VALUE_UNKNOWN
    }

    val date: String?
        get() {
            // Formats the first validTimeLocal entry, which is the same day-0 position the current
            // min and max use.
            return weatherBean?.dayWeather?.run {
                getDateFormat(
                    this.validTimeLocal[0]
                )
            }
        }

    fun getDate(index: Int): String? {
        getDay7Model(index)?.run {
            return getDateFormat(this.date)
        }
        return null
    }

    val uVIndex: String
        get() = weatherBean?.currentWeather?.uvIndex?.run {
            ResourceText.getString(
                R.string.num,
                this
            )
        } ?: INVALID_TEXT

    val windDirection: String
        get() = weatherBean?.currentWeather?.windDirectionCardinal ?: INDEX_VALUE_UNKNOWN

    val windScale: String
        get() = weatherBean?.currentWeather?.windSpeed?.run {
            // The speed is converted to a Beaufort number before formatting. For example, a speed
            // of 30 becomes the windseed label, a space and "5".
            ResourceText.getText(R.string.windseed) + " " + ResourceText.getString(
                R.string.num,
                toBeaufortScale(this)
            )
        } ?: INDEX_VALUE_UNKNOWN

    val feelsLike: String
        get() {
            return weatherBean?.currentWeather?.run {
                // Both branches use the celsius_short format; only the value passed in changes
                // with the unit.
                if (isUnitC) ResourceText.getString(
                    R.string.celsius_short,
                    temperatureFeelsLike
                ) else ResourceText.getString(R.string.celsius_short, temperatureFeelsLikeFahrenheit)
            } ?: INVALID_TEXT
        }

    val humidity: String
        get() = weatherBean?.currentWeather?.relativeHumidity?.run {
            ResourceText.getString(
                R.string.percent_unit,
                this
            )
        } ?: INVALID_TEXT

    val rainRate: String
        get() = weatherBean?.hourlyWeather?.precipChance?.get(0)?.run { ResourceText.getString(R.string.percent_unit, this) } ?: INVALID_TEXT

    val sunriseTime: String
        get() = weatherBean?.currentWeather?.sunriseTimeLocal ?: INDEX_VALUE_UNKNOWN

    val sunsetTime: String
        get() = weatherBean?.currentWeather?.sunsetTimeLocal ?: INDEX_VALUE_UNKNOWN

    val weatherBgId: Int
        get() {
            // The null checks in the condition make the !! below non-null. isNight then picks the
            // day or night background for that icon.
            return if (weatherBean == null || weatherBean?.currentWeather == null) 0 else WeatherIconMapper
                .getWeatherBgId(
                    weatherBean?.currentWeather!!.iconCode, isNight
                )
        }

    private fun getDateFormat(date: String?): String? {
        return try {
            // Keeps the first ten characters and removes the dashes, so "YYYY-MM-DDThh:mm" becomes
            // "YYYYMMDD". An input shorter than ten characters throws inside substring, and the
            // catch turns that into null.
            date?.substring(0, 10)?.replace("-", "")
        } catch (e: Exception) {
            null
        }
    }

    private fun getDay7Model(index: Int): Day7Model? {
        val dayWeatherBean = weatherBean?.dayWeather
        // A new Day7Model is built on every call. The index is passed through unchecked here, so
        // Day7Model decides what an out-of-range day does.
        return if (dayWeatherBean == null) null else Day7Model(index, dayWeatherBean)
    }


    /**
     * 实现 Parcelable 接口
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a single int and none of the model's fields.
        out.writeInt(1)
    }

    /**
     * 内部类 Parcelable 创造者
     */
    class WeatherModelCreator : Parcelable.Creator<WeatherModel> {
        override fun createFromParcel(`in`: Parcel): WeatherModel {
            // Consumes the int that writeToParcel wrote. The returned model has default fields:
            // fetchTime -1 and a null weatherBean.
            `in`.readInt()
            return WeatherModel()
        }

        override fun newArray(size: Int): Array<WeatherModel?> {
            // Slots start as null, as Parcelable.Creator expects for newArray.
            return arrayOfNulls(size)
        }
    }
}
