/*
 * Fills the day-forecast 4×2 widget's RemoteViews from a CityModel. drawWeather first lets the
 * base class set the location marker, then writes today's high and low, the current conditions
 * with their icon and background, and the next three days into fixed slots. Last, it shrinks the
 * text for languages listed in LanguageViewFactory.fontLanguages. drawEmpty instead puts an
 * underscore in every text slot and the unknown-weather icon in every image slot. The other
 * overrides give the base class this widget's layout, provider class name and component name.
 */
package widget

import android.content.ComponentName
import android.content.Context
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews
import app.config.AppInfo
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.WidgetDayProvider
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import support.AppContextHolder
import support.LanguageViewFactory
import support.WeatherType
import weather.temperature.TemperatureUnits
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

object DayWidget : Widget4by2Base() {

    private val PROVIDER_NAME = WidgetDayProvider::class.java.name
    /**
     * Built when the object is first accessed, so AppContextHolder must already hold a context by
     * then; getComponentName returns this same instance on every call.
     */
    private val componentName = ComponentName(AppContextHolder.getContext(), PROVIDER_NAME)

    /**
     * Base text sizes per view, passed through AppInfo.getScaledFontSize and then reduced; only
     * the language branch at the end of drawWeather reads them, so other languages keep the
     * layout's own sizes.
     */
    private val textSizeByViewId = HashMap<Int, Int>().apply {
        this[R.id.tv_city] = 10
        this[R.id.tv_description] = 12
        this[R.id.tv_temperature] = 40
        this[R.id.tv_low] = 10
        this[R.id.tv_high] = 10
        this[R.id.tv_week_0] = 10
        this[R.id.tv_temp_0_low] = 10
        this[R.id.tv_temp_0_high] = 10
        this[R.id.tv_week_1] = 10
        this[R.id.tv_temp_1_low] = 10
        this[R.id.tv_temp_1_high] = 10
        this[R.id.tv_week_2] = 10
        this[R.id.tv_temp_2_low] = 10
        this[R.id.tv_temp_2_high] = 10
    }

    override fun drawWeather(
        context: Context,
        model: CityModel,
        views: RemoteViews,
        size: Size
    ) {
        // Runs the base step first so the location marker is set before any weather content is
        // written.
        super.drawWeather(context, model, views, size)
        val cityInfoModel = model.cityInfoModel
        // The day/night flag from the city info drives every weather icon here, while the
        // background choice below asks model.isNight() instead.
        val nightUtc = cityInfoModel.isNight
        val days = cityInfoModel.days
        if (null != days) {
            // Today is the first day entry; an empty list leaves tv_high and tv_low showing
            // whatever they showed before.
            days.firstOrNull()?.let {
                val high = TemperatureUnits.formatTemp(it.maxTemp)
                val low = TemperatureUnits.formatTemp(it.minTemp)
                views.setTextViewText(R.id.tv_high, high)
                views.setTextViewText(R.id.tv_low, low)
            }
        }
        // With no real-time data, the city name, temperature, description, icon and background are
        // all left untouched.
        cityInfoModel.realTime?.let {
            val city = cityInfoModel.city
            val temp = TemperatureUnits.formatTemp(it.temp)
            val desc = it.wdesc

            views.setTextViewText(R.id.tv_city, city)
            views.setTextViewText(R.id.tv_temperature, temp)
            views.setTextViewText(R.id.tv_description, desc)

            val weatherId = WthType.getIconById(it.wcode, nightUtc)
            views.setImageViewResource(R.id.iv_weather, weatherId)

            // Fair weather picks a night or sunny background; other codes go through WeatherType
            // and hourBackgrounds, and a type with no entry there keeps the previous background.
            if (WthType.isFair(it.wcode)) {
                if (model.isNight()) {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.widget_hour_night)
                } else {
                    views.setImageViewResource(R.id.iv_bg, R.drawable.widget_hour_sunny)
                }
            } else {
                val weatherType = WeatherType.mapper.toWeatherType(it.wcode, false)
                hourBackgrounds[weatherType]?.let {
                    views.setImageViewResource(R.id.iv_bg, it)
                }
            }
        }
        val nextDays = cityInfoModel.days
        if (null != nextDays) {
            // Skip today and show the following three days
            val realDays = ArrayList(nextDays)
            // The first entry is dropped when present, so an empty days list fills no slots; a list of
            // fewer than four days fills fewer than three slots and leaves the rest as they were.
            if (realDays.isNotEmpty()) realDays.removeAt(0)

            // Example: five days in the model leave four after the removal, and take(3) keeps the
            // original entries 1 to 3; two days leave one entry, so only slot 0 is filled.
            val dayList = realDays.take(3)

            for ((index, day) in dayList.withIndex()) {
                val high = TemperatureUnits.formatTemp(day.maxTemp)
                val low = TemperatureUnits.formatTemp(day.minTemp)
                when (index) {
                    // Slot 0 is always labelled with the tomorrow string rather than a weekday
                    // taken from its date.
                    0 -> {
                        val weatherDrawable = WthType.getIconById(day.wcode, nightUtc)
                        views.setImageViewResource(R.id.iv_weather_0, weatherDrawable)
                        val str = context.getString(R.string.tomorrow)
                        views.setTextViewText(R.id.tv_week_0, str)
                        views.setTextViewText(R.id.tv_temp_0_high, high)
                        views.setTextViewText(R.id.tv_temp_0_low, low)
                    }

                    1 -> {
                        val weatherDrawable = WthType.getIconById(day.wcode, nightUtc)
                        views.setImageViewResource(R.id.iv_weather_1, weatherDrawable)
                        views.setTextViewText(R.id.tv_temp_1_high, high)
                        views.setTextViewText(R.id.tv_temp_1_low, low)
                        val dateString = day.date ?: ""
                        // The elvis turns a null date into an empty string, so this single check
                        // covers both cases and clears the label.
                        if (dateString.isNullOrEmpty()) {
                            views.setTextViewText(R.id.tv_week_1, null)
                        } else {
                            val dayFormat = "yyyy-MM-dd"
                            // The pattern uses the default locale; a string that does not match
                            // yyyy-MM-dd makes parse throw ParseException, which is not caught
                            // here.
                            val simpleDateFormat = SimpleDateFormat(dayFormat)
                            val date = simpleDateFormat.parse(dateString)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is
                            // used directly as the array index, so a Saturday needs at least eight
                            // entries in weeknames; with fewer, getOrNull returns null and the
                            // label is cleared.
                            val weekIndex = calendar.get(Calendar.DAY_OF_WEEK)
                            val weeks = context.resources.getStringArray(R.array.weeknames)
                            views.setTextViewText(R.id.tv_week_1, weeks.getOrNull(weekIndex))
                        }
                    }

                    // Same steps as slot 1, written to the third column's views.
                    2 -> {
                        val weatherDrawable = WthType.getIconById(day.wcode, nightUtc)
                        views.setImageViewResource(R.id.iv_weather_2, weatherDrawable)
                        views.setTextViewText(R.id.tv_temp_2_high, high)
                        views.setTextViewText(R.id.tv_temp_2_low, low)
                        val dateString = day.date ?: ""
                        if (dateString.isNullOrEmpty()) {
                            views.setTextViewText(R.id.tv_week_2, null)
                        } else {
                            val dayFormat = "yyyy-MM-dd"
                            val simpleDateFormat = SimpleDateFormat(dayFormat)
                            val date = simpleDateFormat.parse(dateString)
                            val calendar = Calendar.getInstance()
                            calendar.time = date
                            val weekIndex = calendar.get(Calendar.DAY_OF_WEEK)
                            val weeks = context.resources.getStringArray(R.array.weeknames)
                            views.setTextViewText(R.id.tv_week_2, weeks.getOrNull(weekIndex))
                        }
                    }
                }

            }

        }
        // Scale the text down for the listed languages
        val language = Locale.getDefault().language
        val hasFont = language in LanguageViewFactory.fontLanguages
        // Worked example: if getScaledFontSize(40) returns 100, the temperature text becomes 85 px
        // with 12 px of top and bottom padding, since 85 × 0.15 = 12.75 truncates to 12; the
        // padding call also sets left and right padding to 0.
        if (hasFont) {
            textSizeByViewId.onEach {
                val viewId = it.key
                val textSize = AppInfo.getScaledFontSize(it.value)
                val finalSize = textSize * 0.85f
                val padding = (finalSize * 0.15).toInt()
                views.setViewPadding(viewId, 0, padding, 0, padding)
                views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_PX, finalSize)
            }
        }
    }

    override fun drawEmpty(
        context: Context,
        model: CityModel,
        views: RemoteViews,
        size: Size
    ) {
        // The base step sets the location marker and the empty background first; the placeholders
        // below then cover every text and icon slot that drawWeather can write.
        super.drawEmpty(context, model, views, size)
        views.setTextViewText(R.id.tv_city, "_")
        views.setTextViewText(R.id.tv_temperature, "_")
        views.setTextViewText(R.id.tv_description, "_")

        views.setTextViewText(R.id.tv_low, "_")
        views.setTextViewText(R.id.tv_high, "_")

        views.setTextViewText(R.id.tv_week_0, "_")
        views.setTextViewText(R.id.tv_temp_0_low, "_")
        views.setTextViewText(R.id.tv_temp_0_high, "_")

        views.setTextViewText(R.id.tv_week_1, "_")
        views.setTextViewText(R.id.tv_temp_1_low, "_")
        views.setTextViewText(R.id.tv_temp_1_high, "_")

        views.setTextViewText(R.id.tv_week_2, "_")
        views.setTextViewText(R.id.tv_temp_2_low, "_")
        views.setTextViewText(R.id.tv_temp_2_high, "_")

        views.setImageViewResource(R.id.iv_weather, R.drawable.ic_wth_unknown)
        views.setImageViewResource(R.id.iv_weather_0, R.drawable.ic_wth_unknown)
        views.setImageViewResource(R.id.iv_weather_1, R.drawable.ic_wth_unknown)
        views.setImageViewResource(R.id.iv_weather_2, R.drawable.ic_wth_unknown)
    }

    override fun getWidgetType(): Int {
        return 1
    }

    override fun getComponentName(): ComponentName {
        return componentName
    }

    override fun getLayoutId(): Int {
        return R.layout.weather_widget_day
    }

    override fun getProviderClassName(): String {
        return PROVIDER_NAME
    }
}
