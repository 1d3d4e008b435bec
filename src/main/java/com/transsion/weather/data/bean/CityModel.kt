package com.transsion.weather.data.bean

import android.content.Context
import android.util.Log
import app.util.getTemperatureText
import app.util2.DisplayTimeFormatter
import com.velsatec.weathers.model.RemoteLivingModel
import com.velsatec.weathers.model.RemoteRealTimeModel
import com.transsion.weather.common.R
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the raw weather responses for one city and folds them into cityInfoModel through
 * saveToCityInfoModel, which the getters and remote-model builders below read from; call it after
 * the responses are set, or those readers see stale or default values.
 */
class CityModel {
    var cityInfoModel: CityInfoModel = CityInfoModel()
    /**
     * CITY_TYPE_LOC makes cityId report an empty string and isLocationType true; newInstance picks
     * this from whether the given code is empty.
     */
    var cityType: Int = CITY_TYPE_NORMAL
    var realTimeCity: RealTimeCityResp? = null
    var hourData: WeatherHourResp? = null //小时天气
    var dayData: WeatherDayResp? = null    //天气 根据city获取
    var info: WeatherInfoResp? = null// info
    var living: WeatherLivingResp? = null // 天气 根据city获取
    var updateTime: Long = 0 //更新时间

    /**
     * The language code "fil" is replaced by "tl"; every other default-locale code is kept as it
     * is.
     */
    var language: String = Locale.getDefault().language.let {
        var lang = it
        if ("fil" == it) {
            lang = "tl"
        }
        lang
    }

    val isLocationType: Boolean get() = cityType == CITY_TYPE_LOC

    /** The current weather's code, NotAvailable while no realtime weather is known. */
    val wcode: Int get() = cityInfoModel.realTime?.wcode ?: WthType.NotAvailable.id

    /**
     * True as soon as any one of the five responses is null, so a city counts as non-empty only
     * when all of them have arrived.
     */
    val isEmpty: Boolean
        get() = realTimeCity== null || hourData == null || dayData == null || living == null || info == null


    /**
     * Reads only cityInfoModel, never the raw responses, so the result reflects the last
     * saveToCityInfoModel; with no realtime entry, wcode, wdesc, temp and timeZ become empty
     * strings.
     */
    fun getWthBaseInfo(): WthBaseInfo = WthBaseInfo().apply {
        cityType = this@CityModel.cityType
        city = this@CityModel.cityInfoModel.city
        areaCode = this@CityModel.cityId
        sunRise = this@CityModel.cityInfoModel.sunRise
        if (sunRise.isBlank()) sunRise = this@CityModel.cityInfoModel.sunRise
        sunSet = this@CityModel.cityInfoModel.sunSet
        if (sunSet.isBlank()) sunSet = this@CityModel.cityInfoModel.sunSet
        wcode = this@CityModel.cityInfoModel.realTime?.wcode?.toString().orEmpty()
        wdesc = this@CityModel.cityInfoModel.realTime?.wdesc.orEmpty()
        temp = this@CityModel.cityInfoModel.realTime?.temp?.toString().orEmpty()
        tempMax = this@CityModel.cityInfoModel.maxTemp.toString()
        // If maxTemp prints blank, the first daily entry's maxTemp is used instead, or an empty
        // string if there are no days.
        if (tempMax.isBlank()) tempMax =
            this@CityModel.cityInfoModel.days?.getOrNull(0)?.maxTemp?.toString().orEmpty()
        tempMin = this@CityModel.cityInfoModel.minTemp.toString()
        if (tempMin.isBlank()) tempMin =
            this@CityModel.cityInfoModel.days?.getOrNull(0)?.minTemp?.toString().orEmpty()
        timeZ = this@CityModel.cityInfoModel.realTime?.timeZ.orEmpty()
    }

    /**
     * Location cities always report an empty id whatever cityInfoModel holds, matching
     * newInstance's use of an empty code to mark the location type.
     */
    val cityId: String
        get() = if (isLocationType) "" else cityInfoModel.cityId

    /**
     * Returns false when either the realtime or the info response is missing; otherwise it returns
     * DisplayTimeFormatter.isOutsideTimeRange for the realtime timeZ against the first daily
     * sunrise and sunset, each of which may be null.
     */
    fun isNight(): Boolean {
        val realTimeCity= realTimeCity ?: return false
        val daily = info ?: return false
        val firstDayDaily: WeatherInfoItem? = daily.daily.firstOrNull()
        val realTimeZone = realTimeCity.realtime?.timeZ
        return DisplayTimeFormatter.isOutsideTimeRange(
            realTimeZone,
            firstDayDaily?.sunRise,
            firstDayDaily?.sunSet
        )
    }

    /**
     * Order matters: isNight and the sun times come from the raw info response first, then
     * realTime is rebuilt, and only after that is temp copied from it and fixedWeatherData run on
     * the finished model.
     */
    fun saveToCityInfoModel() {
        Log.i(TAG, "saveToCityInfoModel...")
        cityInfoModel.apply {
            isNight = this@CityModel.isNight()
            sunRise = this@CityModel.info?.daily?.firstOrNull()?.sunRise.orEmpty()
            sunSet = this@CityModel.info?.daily?.firstOrNull()?.sunSet.orEmpty()

            // Realtime, day and hour data are each copied only when their checkDataIntValid
            // passes; a failing or null response leaves the earlier values in cityInfoModel
            // untouched.
            realTimeCity?.takeIf { it.checkDataIntValid() }?.let { cityRealTime ->
                //基础信息
                city = cityRealTime.city.orEmpty()
                cityId = cityRealTime.areaCode.orEmpty()
                //实时天气
                cityRealTime.realtime.let {
                    this.realTime = CityInfoRealtime().apply {
                        // tryToInt throws on a null or non-numeric field, so the exception leaves
                        // saveToCityInfoModel and the fields after this one keep their earlier
                        // values.
                        wcode = tryToInt(it?.wcode)
                        wdesc = it?.wdesc.orEmpty()
                        temp = tryToInt(it?.temp)
                        tempBodyFeel = tryToInt(it?.tempBodyFeel)
                        timeZ = it?.timeZ.orEmpty()
                        winCode = tryToInt(it?.winCode)
                        winDir = it?.winDir.orEmpty()
                        winLevel = tryToInt(it?.winLevel)
                        warning = it?.warning
                    }


                }
            }
            dayData?.takeIf { it.checkDataIntValid() }?.also { city ->
                dayNumber = city.number
                // The whole days list is replaced by the mapped list, so entries left from an
                // earlier save never remain.
                city.daily?.also { days ->
                    this.days = days.map {
                        CityInfoDay().apply {
                            date = it.date
                            probprecip = it.probprecip
                            maxTemp = tryToInt(it.tempMax)
                            minTemp = tryToInt(it.tempMin)
                            wcode = tryToInt(it.wcode)
                            wdesc = it.wdescDay
                        }
                    }
                }
            }
            hourData?.takeIf { it.checkDataIntValid() }?.also { hours ->
                hourNumber = hours.number
                hours.hour?.also {
                    this.hours = it.map { item ->
                        CityInfoHour().apply {
                            temp = tryToInt(item.temp)
                            wcode = tryToInt(item.wcode)
                            probprecip = item.probprecip
                            timeZ = item.timeZ
                            wdesc = item.wdesc
                        }
                    }
                }
            }
            // Unlike the lists above, hourWarning, info and living are assigned without a validity
            // check, so a null response clears them.
            hourWarning = hourData?.warning
            this.info = this@CityModel.info?.daily?.firstOrNull()
            this.living = this@CityModel.living
            // Falls back to 0 when no realtime entry has ever been stored.
            this.temp = realTime?.temp ?: 0

            this.fixedWeatherData()
        }
    }

    /**
     * Parses with String.toInt, so "12" gives 12, while null throws NullPointerException and
     * "12.5" or an empty string throws NumberFormatException.
     */
    fun tryToInt(s: String?): Int = s!!.toInt()


    fun toSimpleString(): String = cityInfoModel.toSimpleString()

    override fun toString(): String {
        return "CityModel(cityType=$cityType, realTimeCity=$realTimeCity, hourData=$hourData, dayData=$dayData, info=$info, living=$living)"
    }

    companion object {
        const val TAG = "CityModel"
        const val CITY_TYPE_NORMAL = 0 // 城市列表查询的天气
        const val CITY_TYPE_LOC = 1 // 定位天气
        /**
         * Output puts the minimum first: max "30" and min "20" give "20/30"; an empty or null side
         * gives an empty string.
         */
        private fun toMinMaxStr(maxTemp: String?, minTemp: String?): String {
            if (maxTemp.isNullOrEmpty() || minTemp.isNullOrEmpty()) return ""
            return "$minTemp/$maxTemp"
        }

        /**
         * An empty code marks the location city; any other code becomes cityInfoModel.cityId of a
         * normal city.
         */
        fun newInstance(code: String): CityModel {
            val cityModel = CityModel()
            cityModel.cityType = if (code.isEmpty()) CITY_TYPE_LOC else CITY_TYPE_NORMAL
            with(cityModel.cityInfoModel) { cityId = code }
            return cityModel
        }

        /**
         * With formatAM the time is left to DisplayTimeFormatter; otherwise only a half-day marker
         * is returned, so "08:30" yields "AM", or "上午" for Chinese.
         */
        fun getAD11StyleShowLivingTime(timeZ: String, formatAM: Boolean): String {
            if (formatAM) {
                return DisplayTimeFormatter.formatTimeWithAmPm(timeZ, true)
            }
            val hour = getHour(timeZ)
            val id = Locale.getDefault().language.let {
                if ("fil" == it) {
                    "tl"
                } else {
                    it
                }
            }

            // The test is hour > 12, so hour 12 is reported as AM, and hour 0, which getHour also
            // returns for unparsable input, is AM too.
            return if ("zh" == id) {
                if (hour > 12) {
                    "下午"
                } else {
                    "上午"
                }
            } else {
                if (hour > 12) {
                    "PM"
                } else {
                    "AM"
                }
            }
        }

        /**
         * In the 12-hour branch an hour of 15 becomes num_d formatted with 3 followed by "PM", and
         * for Chinese "下午" plus num_d of 3 plus "点"; hours up to 12 keep their number with the AM
         * marker.
         */
        fun getAD11StyleShowTime(context: Context, item: CityInfoHour, isAm: Boolean): String {
            if (isAm) {
                return DisplayTimeFormatter.formatTimeWithAmPm(item.timeZ, true)
            } else {

                val hour = getHour(item.timeZ)
                val id = Locale.getDefault().language.let {
                    if ("fil" == it) {
                        "tl"
                    } else {
                        it
                    }
                }

                return if ("zh" == id) {
                    if (hour > 12) {
                        "下午" + context.getString(R.string.num_d, hour - 12) + "点"
                    } else {
                        "上午" + context.getString(R.string.num_d, hour) + "点"
                    }
                } else {
                    if (hour > 12) {
                        context.getString(R.string.num_d, hour - 12) + "PM"
                    } else {
                        context.getString(R.string.num_d, hour) + "AM"
                    }
                }

            }
        }

        /**
         * Three input shapes are read by length: over 19 characters, the first 19 are parsed as an
         * ISO local date-time such as yyyy-MM-ddTHH:mm:ss; 14 to 19 characters take positions
         * 11–12 as the hour; 5 to 13 characters take the first two, so "08:30" gives 8.
         */
        fun getHour(timeZ: String): Int {
            var hour = 0
            try {
                if (timeZ.length > 19) {
                    hour = LocalDateTime.parse(timeZ.subSequence(0, 19)).hour
                } else if (timeZ.length > 13) {
                    hour = timeZ.subSequence(11, 13).toString().toInt()
                } else if (timeZ.length > 4) {
                    hour = timeZ.subSequence(0, 2).toString().toInt()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return hour
        }

        fun toRemoteLivingModel(
            context: Context,
            noDataType: Int = 0,
            noDataStr: String = "",
            isAM: Boolean = true,
            sunRiseTxt: String,
            sunSetTxt: String,
            weatherModel: CityModel?
        ): RemoteLivingModel = RemoteLivingModel().also { livingModel ->
            livingModel.isEmptyData = weatherModel?.isEmpty ?: true || noDataType != 0
            livingModel.noDataType = noDataType
            livingModel.noDataText = noDataStr
            weatherModel?.also { weather ->
                livingModel.code = weather.cityInfoModel.realTime?.wcode ?: 1
                livingModel.isNight = weather.cityInfoModel.isNight
                livingModel.isLocationCity = weather.isLocationType
                livingModel.cityId = weather.cityId
                livingModel.tipTxt = weather.cityInfoModel.realTime?.warning?.firstOrNull() ?: ""
                livingModel.sunRise = getFormatHourTime(weather.cityInfoModel.info?.sunRise, isAM)
                livingModel.sunSet = getFormatHourTime(weather.cityInfoModel.info?.sunSet, isAM)
                // The extra AM/PM strings are filled only in the 12-hour case, and only for sun
                // times that exist.
                if (!isAM) {
                    weather.cityInfoModel.info?.sunRise?.run {
                        livingModel.sunRiseAM = getAD11StyleShowLivingTime(
                            this,
                            isAM
                        )
                    }
                    weather.cityInfoModel.info?.sunSet?.run {
                        livingModel.sunSetAM = getAD11StyleShowLivingTime(
                            this,
                            isAM
                        )
                    }
                }
                livingModel.sunRiseTxt = sunRiseTxt
                livingModel.sunSetTxt = sunSetTxt
                val living = weather.cityInfoModel.living
                // Each living field takes the detail of the first entry with the matching type
                // string, or an empty string if there is none.
                livingModel.livingConfortable = living?.firstOrNull { it.type == "2" }?.detail ?: ""
                livingModel.livingDressing = living?.firstOrNull { it.type == "1" }?.detail ?: ""
                livingModel.livingSport = living?.firstOrNull { it.type == "3" }?.detail ?: ""
                livingModel.livingTravel = living?.firstOrNull { it.type == "6" }?.detail ?: ""
            }
        }

        fun toRemoteRealtimeModel(
            context: Context,
            hour24: Boolean,
            noDataType: Int = 0,
            noDataStr: String = "",
            formatIsAm: Boolean = true,
            weekList: Array<out String>,
            tomorrowStr: String,
            weatherModel: CityModel?
        ): RemoteRealTimeModel {
            val model = RemoteRealTimeModel()
            // Unlike the living model, noDataType does not feed into isEmptyData here.
            model.isEmptyData = weatherModel?.isEmpty ?: true
            model.noDataType = noDataType
            model.noDataText = noDataStr
            weatherModel?.also { weather ->

                model.cityId = weather.cityId
                model.isNight = weather.cityInfoModel.isNight
                model.isLocationCity = weather.isLocationType
                model.cityName = weather.cityInfoModel.city
                // The temperature text gets a leading space, and "_" stands in when no realtime
                // entry exists.
                model.tempture = " " + (weather.cityInfoModel.realTime?.let {
                    getTemperatureText(it.temp, hour24)
                } ?: "_")
                model.desc =
                    weather.cityInfoModel.realTime?.wdesc ?: ""
                model.code =
                    weather.cityInfoModel.realTime?.wcode ?: WthType.NotAvailable.id

                model.minMaxStr = toMinMaxStr(
                    getTemperatureText(
                        weather.cityInfoModel.maxTemp,
                        hour24
                    ),
                    getTemperatureText(
                        weather.cityInfoModel.minTemp,
                        hour24
                    )
                )
                // Only the first three hours are shown; a missing hour list gives an empty list.
                model.hourItems = weather.cityInfoModel.hours?.take(3)?.map { item ->
                    RemoteRealTimeModel.HourItem().apply {
                        temp = getTemperatureText(item.temp, hour24)
                        // The percentage is shown only when the precipitation chance is nonzero
                        // and WthType.isRain accepts the hour's code; otherwise prop stays empty.
                        prop = if (item.probprecip == 0 || !WthType.isRain(item.wcode)) {
                            ""
                        } else {
                            context.getString(
                                R.string.num_percent, item.probprecip.toString()
                            )
                        }
                        time = getAD11StyleShowTime(context, item, formatIsAm)
                        code = item.wcode
                    }
                } ?: mutableListOf()
                // Taking four days and skipping index 0 gives at most three entries: index 1 uses
                // tomorrowStr, and indices 2 and 3 get a weekday name.
                val dayItems = ArrayList<RemoteRealTimeModel.DayItem>()
                // the first day is today and is skipped
                weather.cityInfoModel.days?.take(4)?.forEachIndexed { index, item ->
                    if (index != 0) {
                        dayItems.add(RemoteRealTimeModel.DayItem().apply {
                            code = item.wcode
                            weekday = when (index) {
                                1 -> tomorrowStr
                                else -> {
                                    val simpleDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd")
                                    // A date not in yyyy-MM-dd form makes parse throw, and nothing
                                    // here catches it.
                                    val date: Date = simpleDateFormat.parse(item.date)
                                    val cal = Calendar.getInstance()
                                    cal.setTime(date)
                                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is
                                    // used directly as the index, so weekList slot 0 is never read
                                    // and a shorter array yields an empty name.
                                    weekList.getOrNull(cal[Calendar.DAY_OF_WEEK])
                                        ?: ""
                                }
                            }
                            minMaxStr = toMinMaxStr(
                                getTemperatureText(item.maxTemp, hour24),
                                getTemperatureText(item.minTemp, hour24)
                            )

                        })
                    }
                }
                model.dayItems = dayItems
            }


            return model
        }

        /**
         * Formats with an "hh:mm" pattern and the isAm flag; a null input gives an empty string.
         */
        private fun getFormatHourTime(timeZString: String?, isAm: Boolean): String =
            timeZString?.let {
                DisplayTimeFormatter.formatDisplayTime(
                    it, isAm, SimpleDateFormat("hh:mm")
                )
            }.orEmpty()

    }
}
