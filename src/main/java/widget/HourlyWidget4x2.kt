/*
 * Renders a 4x2 weather widget into RemoteViews, showing current conditions and a strip of up to
 * six hourly forecasts. drawEmpty and drawWeather each call super first and then overwrite single
 * views, so whatever they set takes precedence over the base drawing. drawWeather fills today's
 * high and low, then the current reading with its icon and background, then the hourly slots, and
 * finally shrinks text for listed languages. The companion object holds one shared instance plus
 * the layout, provider component and per-view base text sizes read on every call.
 */
package widget

import android.content.ComponentName
import android.content.Context
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews
import app.util2.DisplayTimeFormatter
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.WeatherWidget4_2Provider
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import support.AppContextHolder
import support.LanguageViewFactory
import support.WeatherType
import app.config.AppInfo
import weather.temperature.TemperatureUnits
import java.text.SimpleDateFormat
import java.util.Locale

class HourlyWidget4x2 : Widget4by2Base() {
    companion object {
        @JvmField
        val instance = HourlyWidget4x2()

        /**
         * Pinned to Locale.US so the marker is the English AM or PM whatever the device language;
         * it supplies the suffix of 12-hour labels in drawWeather.
         */
        private val amPmFormat = SimpleDateFormat("a", Locale.US)

        private val layoutId = R.layout.weather_widget_hour

        /**
         * Returned from getWidgetType; LifeIndexWidget returns 3 and TripleWidget 6 from the same
         * method.
         */
        private val spanCount = 2

        private val providerClassName = WeatherWidget4_2Provider::class.java.name

        /**
         * Built when the companion initialises, so the application context must already be
         * available the first time this class is touched.
         */
        private val componentName = ComponentName(AppContextHolder.getAppContext(), providerClassName)

        /**
         * Base text sizes in dp keyed by view id, used only by the font-scaling step in
         * drawWeather; views missing from the map keep their layout size.
         */
        private val textSizeMap = hashMapOf<Int, Int>(
            R.id.tv_city to 10,
            R.id.tv_description to 12,
            R.id.tv_temperature to 40,
            R.id.tv_high to 10,
            R.id.tv_low to 10,
            R.id.tv_hour_time_1 to 10,
            R.id.tv_hour_temperature_1 to 12,
            R.id.tv_hour_time_2 to 10,
            R.id.tv_hour_temperature_2 to 12,
            R.id.tv_hour_time_3 to 10,
            R.id.tv_hour_temperature_3 to 12,
            R.id.tv_hour_time_4 to 10,
            R.id.tv_hour_temperature_4 to 12,
            R.id.tv_hour_time_5 to 10,
            R.id.tv_hour_temperature_5 to 12,
            R.id.tv_hour_time_6 to 10,
            R.id.tv_hour_temperature_6 to 12
        )
    }

    override fun getWidgetType(): Int = spanCount

    override fun getComponentName(): ComponentName = componentName

    override fun getLayoutId(): Int = layoutId

    override fun getProviderClassName(): String = providerClassName


    /**
     * Placeholder state: underscores in every text view and the unknown drawable in the main icon
     * and all six hour icons, matching the layout's six hourly slots.
     */
    override fun drawEmpty(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        super.drawEmpty(context, city, rv, size)
        rv.setTextViewText(R.id.tv_city, "_")
        rv.setTextViewText(R.id.tv_temperature, "_")
        rv.setTextViewText(R.id.tv_low, "_")
        rv.setTextViewText(R.id.tv_high, "_")
        rv.setTextViewText(R.id.tv_description, "_")
        rv.setTextViewText(R.id.tv_hour_time_1, "_")
        rv.setTextViewText(R.id.tv_hour_time_2, "_")
        rv.setTextViewText(R.id.tv_hour_time_3, "_")
        rv.setTextViewText(R.id.tv_hour_time_4, "_")
        rv.setTextViewText(R.id.tv_hour_time_5, "_")
        rv.setTextViewText(R.id.tv_hour_time_6, "_")

        rv.setTextViewText(R.id.tv_hour_temperature_1, "_")
        rv.setTextViewText(R.id.tv_hour_temperature_2, "_")
        rv.setTextViewText(R.id.tv_hour_temperature_3, "_")
        rv.setTextViewText(R.id.tv_hour_temperature_4, "_")
        rv.setTextViewText(R.id.tv_hour_temperature_5, "_")
        rv.setTextViewText(R.id.tv_hour_temperature_6, "_")

        rv.setImageViewResource(R.id.iv_weather, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_1, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_2, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_3, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_4, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_5, R.drawable.ic_wth_unknown)
        rv.setImageViewResource(R.id.iv_hour_6, R.drawable.ic_wth_unknown)

    }

    /**
     * Each section is guarded on its own, so a missing days, realTime or hours list leaves only
     * that part of the widget untouched.
     */
    override fun drawWeather(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        super.drawWeather(context, city, rv, size)
        val cityWeatherInfo = city.cityInfoModel
        val night = cityWeatherInfo.isNight
        // Only the first day is read, for the high and low labels; an empty list leaves them as
        // they were.
        val dayArray = cityWeatherInfo.days
        if (dayArray != null) {
            val day = dayArray.firstOrNull()
            if (day != null) {
                rv.setTextViewText(R.id.tv_high, TemperatureUnits.formatTemp(day.maxTemp))
                rv.setTextViewText(R.id.tv_low, TemperatureUnits.formatTemp(day.minTemp))
            }
        }

        val realTime = cityWeatherInfo.realTime
        if (realTime != null) {

            rv.setTextViewText(R.id.tv_city, cityWeatherInfo.city)
            rv.setTextViewText(R.id.tv_temperature, TemperatureUnits.formatTemp(realTime.temp))
            rv.setTextViewText(R.id.tv_description, realTime.wdesc)
            val wcode = realTime.wcode
            rv.setImageViewResource(R.id.iv_weather, WthType.getIconById(wcode, night))

            // Fair weather picks the night or sunny drawable directly; other codes are mapped to a
            // weather type and looked up in hourBackgrounds, and an unmapped type sets no
            // background.
            if (WthType.isFair(wcode)) {
                if (city.isNight()) {
                    rv.setImageViewResource(R.id.iv_bg, R.drawable.widget_hour_night)
                } else {
                    rv.setImageViewResource(R.id.iv_bg, R.drawable.widget_hour_sunny)
                }
            } else {
                val typeId = WeatherType.mapper.toWeatherType(wcode, false)
                val backgroundId = hourBackgrounds[typeId]
                if (backgroundId != null) {
                    rv.setImageViewResource(R.id.iv_bg, backgroundId)
                }
            }
        }

        val hourArray = cityWeatherInfo.hours
        if (hourArray != null) {
            // Read once so every hourly label uses the same format.
            val is24Hour = AppSettings.is24HourFormat()
            if (hourArray.isEmpty()) {
                return
            }
            // At most six hours, one per layout slot; with fewer, the remaining slots get nothing
            // from this loop.
            val list = hourArray.take(6)

            // Both formatters follow the configuration locale, unlike amPmFormat, and are created
            // on each call.
            val locale = context.resources.configuration.locale
            val iso8601 = SimpleDateFormat("HH:mm", locale)
            val localPattern = SimpleDateFormat("h", locale)

            for (index in list.indices) {
                val hour = list[index]
                val wcode = hour.wcode
                val temp = TemperatureUnits.formatTemp(hour.temp)

                // 24-hour labels use HH:mm, such as 15:00; 12-hour labels join the bare hour from
                // the h pattern to the US AM/PM marker with no separator between them.
                val time = if (is24Hour) {
                    DisplayTimeFormatter.formatDisplayTime(hour.timeZ, true, iso8601)
                } else {
                    DisplayTimeFormatter.formatDisplayTime(hour.timeZ, false, localPattern) +
                            DisplayTimeFormatter.formatIsoDateTime(hour.timeZ, amPmFormat)
                }

                // The slot number is the index plus one; the else branch cannot run because the
                // list holds at most six entries.
                when (index) {
                    0 -> {
                        rv.setTextViewText(R.id.tv_hour_time_1, time)
                        rv.setImageViewResource(R.id.iv_hour_1, WthType.getIconById(wcode, night))
                        rv.setTextViewText(R.id.tv_hour_temperature_1, temp)
                    }

                    1 -> {
                        rv.setTextViewText(R.id.tv_hour_time_2, time)
                        rv.setImageViewResource(
                            R.id.iv_hour_2,
                            WthType.getIconById(hour.wcode, night)
                        )
                        rv.setTextViewText(R.id.tv_hour_temperature_2, temp)
                    }

                    2 -> {
                        rv.setTextViewText(R.id.tv_hour_time_3, time)
                        rv.setImageViewResource(R.id.iv_hour_3, WthType.getIconById(wcode, night))
                        rv.setTextViewText(R.id.tv_hour_temperature_3, temp)
                    }

                    3 -> {
                        rv.setTextViewText(R.id.tv_hour_time_4, time)
                        rv.setImageViewResource(R.id.iv_hour_4, WthType.getIconById(wcode, night))
                        rv.setTextViewText(R.id.tv_hour_temperature_4, temp)
                    }

                    4 -> {
                        rv.setTextViewText(R.id.tv_hour_time_5, time)
                        rv.setImageViewResource(R.id.iv_hour_5, WthType.getIconById(wcode, night))
                        rv.setTextViewText(R.id.tv_hour_temperature_5, temp)
                    }

                    5 -> {
                        rv.setTextViewText(R.id.tv_hour_time_6, time)
                        rv.setImageViewResource(R.id.iv_hour_6, WthType.getIconById(wcode, night))
                        rv.setTextViewText(R.id.tv_hour_temperature_6, temp)
                    }

                    else -> {}

                }
            }
        }

        val language = Locale.getDefault().language
        if (LanguageViewFactory.fontLanguages.contains(language)) {
            textSizeMap.forEach {
                // Each view is shrunk to 85% of its base size in pixels and padded above and below
                // by 15% of that. If dpToPx turns the 40 dp temperature into 80 px, the text
                // becomes 68 px with 10 px of padding, because 10.2 is truncated to 10.
                val size = AppInfo.dpToPx(it.value) * 0.85f
                val padding = (0.15 * size).toInt()
                rv.setViewPadding(it.key, 0, padding, 0, padding)
                rv.setTextViewTextSize(it.key, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }
}
