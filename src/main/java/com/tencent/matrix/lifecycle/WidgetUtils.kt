/*
 * Acts as the single widget manager, provider callback and state listener, routing each call by
 * provider class name to the matching widget object for type lookup, refresh, pin state or binding
 * a city. Names that match no branch are ignored, or answered with false or -1. The longest path,
 * updateWidgets, builds the double-city layout from one or two CityModel entries, binds texts,
 * icons and click intents, and pushes the result through AppWidgetManager. reset re-applies the
 * stored config to every double-city widget id. formatDegrees is a standalone helper for
 * locale-aware degree strings.
 */
package com.tencent.matrix.lifecycle

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.BidiFormatter
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.WeatherWidget4_2Provider
import com.velsatec.weathers.widget.Widget4by2DoubleCityProvider
import com.velsatec.weathers.widget.Widget4by2TripleProvider
import com.velsatec.weathers.widget.WidgetDayProvider
import com.velsatec.weathers.widget.WidgetLifeIndexProvider
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import app.config.AppInfo
import app.util.WidgetSizeAdapter
import support.AppContextHolder
import support.LanguageViewFactory
import weather.temperature.TemperatureUnits
import widgetcallback.WidgetProviderCallback
import app.city.WidgetProviders
import app.widget3.WidgetManager
import widget.DayWidget
import widget.DoubleCityWidget
import widget.HourlyWidget4x2
import widget.LifeIndexWidget
import widget.TripleWidget
import widgetstate.WidgetStateListener
import java.text.NumberFormat
import java.util.Locale

object WidgetUtils : WidgetManager, WidgetProviderCallback,
    WidgetStateListener {

    @JvmField
    @Volatile
    var enabled: Boolean = false


    /**
     * Only the double-city provider name counts here; every other widget name, including the other
     * providers routed below, returns false.
     */
    override fun isWidgetClass(name: String): Boolean {
        return name == DoubleCityWidget.getProviderClassName()
    }

    /**
     * The triple, hourly, life-index and day providers always report true; the double-city
     * provider follows DoubleCityWidget.enabled at call time; unknown names report false.
     */
    override fun isWidgetPinned(name: String): Boolean {
        return when (name) {
            TripleWidget.instance.getProviderClassName() -> true
            DoubleCityWidget.getProviderClassName() -> DoubleCityWidget.enabled
            HourlyWidget4x2.instance.getProviderClassName(), LifeIndexWidget.instance.getProviderClassName(), DayWidget.getProviderClassName() -> true
            else -> false
        }
    }


    /**
     * Covers only widget ids bound to the double-city component; when none are placed the returned
     * array is empty and nothing runs.
     */
    override fun reset() {
        val ids = AppWidgetManager.getInstance(WeatherApp.getApp()).getAppWidgetIds(
            DoubleCityWidget.getComponentName())
        for (id in ids) {
            // Each id's config is loaded with a null second argument and applied back to the same
            // id, so the ids are handled one at a time in array order.
            val config = AppContextHolder.loadConfig(id, null)
            WidgetProviders.applyConfig(id, config)
        }
    }

    /**
     * Triple and hourly ask their widget objects for a type, while double-city, life-index and day
     * return the fixed codes 5, 3 and 1; a null or unknown name yields -1.
     */
    override fun getWidgetType(name: String?): Int {
        return when (name) {
            (TripleWidget.instance.getProviderClassName()) -> {
                TripleWidget.instance.getWidgetType()
            }
            (DoubleCityWidget.getProviderClassName()) -> {
                5
            }
            (HourlyWidget4x2.instance.getProviderClassName()) -> {
                HourlyWidget4x2.instance.getWidgetType()
            }
            (LifeIndexWidget.instance.getProviderClassName()) -> {
                3
            }
            (DayWidget.getProviderClassName()) -> {
                1
            }
            else -> {
                -1
            }
        }
    }
    /**
     * Matches against the provider classes' runtime names, not getProviderClassName(); a null or
     * unmatched name does nothing.
     */
    override fun refreshWidget(name: String?, context: Context, id: Int) {
        when (name) {
            (Widget4by2DoubleCityProvider::class.java.name) -> {
                DoubleCityWidget.refresh(context,id)
            }
            (WidgetLifeIndexProvider::class.java.name) -> {
                LifeIndexWidget.instance.refresh(context,id)
            }
            (WidgetDayProvider::class.java.name) -> {
                DayWidget.refresh(context,id)
            }
            (WeatherWidget4_2Provider::class.java.name) -> {
                HourlyWidget4x2.instance.refresh(context,id)
            }
            (Widget4by2TripleProvider::class.java.name) -> {
                TripleWidget.instance.refresh(context, id)
            }
        }
    }


    /**
     * Expects a list of CityModel with the left city first and optionally a right city second;
     * with an empty list it falls back to the widget's own refresh.
     */
    override fun updateWidgets(context: Context, id: Int, data: List<*>) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        val cities = data as ArrayList<*>
        if (cities.isEmpty()) {
            DoubleCityWidget.refresh(context, id)
        } else {
            val widgetManager = AppWidgetManager.getInstance(context)
            val views = RemoteViews(context.packageName, R.layout.weather_widget_double_city)
            val appWidgetOptions = widgetManager.getAppWidgetOptions(id)
            val widgetName = DoubleCityWidget.getProviderClassName()
            // Sizes the layout from the widget's current options before any content is bound, so
            // the bindings below apply to the sized views.
            WidgetSizeAdapter.computeWidgetSize(context, widgetName, views, appWidgetOptions, 42)

            val left = data.first() as CityModel

            // A location-type city shows the local pin icon, any other city shows the exchange
            // icon; both icons open the edit flow bound on the next line.
            if (left.isLocationType) {
                views.setImageViewResource(R.id.iv_location, R.drawable.ic_widget_location_local)
            } else {
                views.setImageViewResource(R.id.iv_location, R.drawable.ic_exchange)
            }
            DoubleCityWidget.bindEditClick(context, views, R.id.layout_city, id)
            if (!left.isEmpty) {
                val cityInfo = left.cityInfoModel
                val isNight = cityInfo.isNight
                views.setTextViewText(R.id.tv_city, cityInfo.city)
                val realTime = cityInfo.realTime
                // Falls back to "_" when no real-time data exists; min and max below are formatted
                // without that fallback.
                views.setTextViewText(R.id.tv_temperature, if (realTime != null) TemperatureUnits.formatTemp(realTime.temp) else "_")
                val wcode = cityInfo.realTime?.wcode
                // With no weather code the description icon is left as the layout supplies it,
                // rather than set to the unknown icon used for empty cities.
                if (wcode != null) {
                    views.setImageViewResource(R.id.iv_desc, WthType.getIconById(wcode, isNight))
                }
                val desc = cityInfo.realTime?.wdesc ?: "_"
                views.setTextViewText(R.id.tv_desc, desc)
                views.setTextViewText(R.id.tv_min, TemperatureUnits.formatTemp(cityInfo.minTemp))
                views.setTextViewText(R.id.tv_max, TemperatureUnits.formatTemp(cityInfo.maxTemp))
            } else {
                views.setTextViewText(R.id.tv_city, "_")
                views.setTextViewText(R.id.tv_temperature, "_")
                views.setTextViewText(R.id.tv_min, "_")
                views.setTextViewText(R.id.tv_max, "_")
                views.setTextViewText(R.id.tv_desc, "_")
                views.setImageViewResource(R.id.iv_desc, R.drawable.ic_wth_unknown)
            }
            DoubleCityWidget.bindClickIntent(context, views, R.id.layout_left, left.cityId)

            // Only a size of exactly 2 shows the right panel; a single city, or three or more,
            // takes the else branch and shows the add button instead.
            if (cities.size == 2) {
                views.setViewVisibility(R.id.layout_add, View.GONE)
                views.setViewVisibility(R.id.layout_right, View.VISIBLE)
                val right = cities[1] as CityModel
                if (right.isLocationType) {
                    views.setImageViewResource(R.id.iv_location_right, R.drawable.ic_widget_location_local)
                } else {
                    views.setImageViewResource(R.id.iv_location_right, R.drawable.ic_exchange)
                }

                DoubleCityWidget.bindEditClick(context, views, R.id.layout_city_right, id)

                if (!right.isEmpty) {
                    val cityInfo = right.cityInfoModel
                    val isNight = cityInfo.isNight
                    views.setTextViewText(R.id.tv_city_right, cityInfo.city)
                    // The right temperature comes from cityInfo.temp and has no "_" fallback,
                    // unlike the left side, which reads realTime.temp.
                    views.setTextViewText(R.id.tv_temperature_right, TemperatureUnits.formatTemp(cityInfo.temp))
                    val wcode = cityInfo.realTime?.wcode
                    if (wcode != null) {
                        views.setImageViewResource(R.id.iv_desc_right, WthType.getIconById(wcode, isNight))
                    }
                    val desc = cityInfo.realTime?.wdesc ?: "_"
                    views.setTextViewText(R.id.tv_desc_right, desc)
                    views.setTextViewText(R.id.tv_min_right, TemperatureUnits.formatTemp(cityInfo.minTemp))
                    views.setTextViewText(R.id.tv_max_right, TemperatureUnits.formatTemp(cityInfo.maxTemp))
                } else {
                    views.setTextViewText(R.id.tv_city_right, "_")
                    views.setTextViewText(R.id.tv_temperature_right, "_")
                    views.setTextViewText(R.id.tv_min_right, "_")
                    views.setTextViewText(R.id.tv_max_right, "_")
                    views.setTextViewText(R.id.tv_desc_right, "_")
                    views.setImageViewResource(R.id.iv_desc_right, R.drawable.ic_wth_unknown)
                }
                DoubleCityWidget.bindClickIntent(context, views, R.id.layout_right, right.cityId)
                val language = Locale.getDefault().language
                // The text shrink runs only in the two-city branch and only for languages listed
                // in fontLanguages.
                if (LanguageViewFactory.fontLanguages.contains(language)) {
                    for (entry in DoubleCityWidget.textSizeByViewId.entries) {
                        val viewId = entry.key.toInt()
                        val textSizeSp = entry.value.toFloat()
                        // The sp size is converted to pixels and reduced to 85%; for example, if
                        // 20sp converts to 40px the size becomes 34px, and the padding below is
                        // (34 * 0.15).toInt() = 5px top and bottom.
                        val textSize = AppInfo.toPx(textSizeSp) * 0.85f

                        val topPadding = (textSize * 0.15).toInt()
                        views.setViewPadding(viewId, 0, topPadding, 0, topPadding)
                        views.setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_PX, textSize)

                    }
                }
                widgetManager.updateAppWidget(id, views)
            } else {
                views.setViewVisibility(R.id.layout_add, View.VISIBLE)
                views.setViewVisibility(R.id.layout_right, View.GONE)
                // The add button opens CityAddActivity carrying the left city's id, and the widget
                // id is used as the request code so each widget instance gets its own
                // PendingIntent.
                val cityIds = listOf(left.cityId)
                val intent = CityAddActivity.createWidgetIntent(context, id, widgetName, cityIds, 1)
                views.setOnClickPendingIntent(
                    R.id.layout_add,
                    PendingIntent.getActivity(context, id, intent, DoubleCityWidget.getPendingIntentFlags())
                )
                widgetManager.updateAppWidget(id, views)
            }
        }
    }

    /**
     * The double-city provider has no branch here, so binding a city to it, or passing a null or
     * unknown name, does nothing.
     */
    override fun bindCity(name: String?, context: Context, city: CityModel?, id: Int) {
        when (name) {
            (Widget4by2TripleProvider::class.java.name) -> {
                TripleWidget.instance.updateAppWidget(context, city, id)
            }
            (WidgetLifeIndexProvider::class.java.name) -> {
                LifeIndexWidget.instance.updateAppWidget(context, city, id)
            }
            (WidgetDayProvider::class.java.name) -> {
                DayWidget.updateAppWidget(context, city, id)
            }
            (WeatherWidget4_2Provider::class.java.name) -> {
                HourlyWidget4x2.instance.updateAppWidget(context, city, id)
            }
        }
    }

    /**
     * Formats a temperature with a degree sign, wrapped for the current text direction.
     */
    @JvmStatic
    fun formatDegrees(value: Int): String {
        val language = Locale.getDefault().language
        var formatted: String
        try {
            // Formats with the default locale, so the digits and grouping follow the user's
            // locale; a failure falls back to the plain decimal string.
            formatted = NumberFormat.getInstance().format(value.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            formatted = "" + value
        }
        // When the locale output equals the plain digits, for example 25 giving "25" or -5 giving
        // "-5", the plain value plus "°" is wrapped for text direction.
        if (formatted == "" + value) {
            return BidiFormatter.getInstance().unicodeWrap(value.toString() + "\u00b0")
        }
        // Locale output that differs from plain digits, such as "1,234" for 1234 in English, is
        // wrapped unless the language is Arabic.
        if ("ar" != language) {
            return BidiFormatter.getInstance().unicodeWrap(formatted + "\u00b0")
        }
        // Only Arabic with non-plain locale output reaches here, and that string is returned with
        // the degree sign but no Bidi wrapping.
        return formatted + "\u00b0"
    }

}
