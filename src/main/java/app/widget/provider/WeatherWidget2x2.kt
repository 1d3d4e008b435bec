/*
 * Draws the 2x2 widget: city name, location marker, current temperature and description, the day's
 * high and low, and a weather-dependent background. drawWeather shows the marker only for a
 * location city and renders the marker drawable into a bitmap. It then fills high and low from the
 * first daily entry and the other texts from realTime, and picks the background the same way the
 * 2x1 widget does. Text rescaling for font languages follows, and on the osi channel so does a
 * weather icon. drawEmpty writes underscores into all five texts.
 */
package app.widget.provider

import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.channel.isOsiChannel
import app.config.AppInfo
import app.city.WidgetProviders
import app.widget.WidgetBackgroundCache
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import java.util.Locale
import support.LanguageViewFactory
import support.WeatherType
import weather.temperature.TemperatureUnits

object WeatherWidget2x2 : BaseWeatherWidget() {
    private val componentName: ComponentName = WidgetProviders.widget2x2Component
    /**
     * Used only for keyed lookups; a LinkedHashMap fits the declared HashMap type.
     */
    private val iconMap: HashMap<WeatherType, Int> = linkedMapOf(
        WeatherType.CLOUDY to R.drawable.widget_2_2_cloudy,
        WeatherType.CLOUD to R.drawable.widget_2_2_cloud,
        WeatherType.DUSTY to R.drawable.widget_2_2_dusty,
        WeatherType.FOGGY to R.drawable.widget_2_2_foggy,
        WeatherType.HAILSTONE to R.drawable.widget_2_2_hailstone,
        WeatherType.RAIN to R.drawable.widget_2_2_rain,
        WeatherType.SNOW to R.drawable.widget_2_2_snow,
        WeatherType.THUNDER to R.drawable.widget_2_2_thunder,
    )
    /**
     * Base sp sizes for the five texts, applied only for font languages.
     */
    private val textIds: HashMap<Int, Int> = hashMapOf(
        R.id.tv_city to 12,
        R.id.tv_temperature to 28,
        R.id.tv_description to 12,
        R.id.tv_low to 12,
        R.id.tv_high to 12,
    )

    /**
     * Type 0 here, so a widget without a city gets request code 0 and a clicked extra of 0.
     */
    override fun getWidgetType() = 0

    override fun getComponentName(): ComponentName {
        return componentName
    }

    override fun getLayoutId(): Int {
        return R.layout.weather_widget_realtime
    }

    override fun getEmptyDrawableId(): Int {
        return R.drawable.widget_2_2_empty
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.weather_widget_empty_2_2
    }

    override fun getProviderClassName(): String {
        return "com.velsatec.weathers.widget.WeatherWidget2_2Provider"
    }

    override fun getWidgetCode(): Int {
        return 22
    }


    override fun drawWeather(
        context: Context,
        cityModel: CityModel,
        views: RemoteViews,
        size: Size
    ) {
        // The marker is shown only for location cities, but the bitmap below is set either way.
        if (cityModel.isLocationType) {
            views.setViewVisibility(R.id.iv_location, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.iv_location, View.GONE)
        }
        val cityInfoModel = cityModel.cityInfoModel
        // The !! throws if the drawable cannot be loaded, and createBitmap throws if its intrinsic
        // width or height is not positive.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_widget_location)!!
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A freshly loaded drawable has empty bounds, so without this call it would draw nothing
        // onto the canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        views.setImageViewBitmap(R.id.iv_location, bitmap)

        // High and low come from the first daily entry only; when days is null or empty they keep
        // the layout's text.
        cityInfoModel.days?.firstOrNull()?.let { daily ->
            views.setTextViewText(
                R.id.tv_high,
                TemperatureUnits.formatTemp(daily.maxTemp)
            )

            views.setTextViewText(
                R.id.tv_low,
                TemperatureUnits.formatTemp(daily.minTemp)
            )
        }
        // The city name is set inside this block, so without realtime data tv_city is not filled
        // either.
        cityInfoModel.realTime?.let { realTimeWeather ->
            views.setTextViewText(R.id.tv_city, cityInfoModel.city)

            val content = TemperatureUnits.formatTemp(realTimeWeather.temp)
            views.setTextViewText(R.id.tv_temperature, content)

            views.setTextViewText(R.id.tv_description, realTimeWeather.wdesc)

            //setBgRes
            val weatherCode = realTimeWeather.wcode
            val isNight = cityModel.isNight()
            val bgDrawableId = if (WthType.isFair(weatherCode)) {
                if (isNight)
                    R.drawable.widget_2_2_night
                else
                    R.drawable.widget_2_2_sunny
            } else {
                // A non-fair code whose type is absent from iconMap gives 0.
                iconMap[WeatherType.mapper.toWeatherType(weatherCode, false)]
            } ?: 0
            if (isOsiChannel(context)) {
                val backgroundCache = WidgetBackgroundCache()
                val radius = AppInfo.sp2px(12)
                backgroundCache.applyBackground(views, bgDrawableId, size)
            } else {
                views.setImageViewResource(R.id.iv_bg, bgDrawableId)
            }
        }

        // For example, if sp2px(28) is 84, the temperature text becomes 71.4 px with 10 px of
        // padding above and below.
        if (Locale.getDefault().language in LanguageViewFactory.fontLanguages) {
            textIds.entries.forEach { entry ->
                val id = entry.key
                val size = AppInfo.sp2px(entry.value) * 0.85f
                views.setViewPadding(id, 0, (size * 0.15).toInt(), 0, (size * 0.15).toInt())
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }

        if (isOsiChannel(context)) {
            cityInfoModel.realTime?.let { realTime ->
                val wcode = realTime.wcode
                // Night here comes from cityInfoModel, not from the cityModel.isNight() used for
                // the background.
                val isNight = cityInfoModel.isNight

                views.setImageViewResource(R.id.iv_weather, WthType.getIconById(wcode, isNight))
            }
        }
    }

    /**
     * Used when the city isEmpty; the location marker's visibility and bitmap stay as the layout
     * has them.
     */
    override fun drawEmpty(context: Context, cityModel: CityModel, views: RemoteViews, size: Size) {
        super.drawEmpty(context, cityModel, views, size)
        views.setTextViewText(R.id.tv_city, "_")
        views.setTextViewText(R.id.tv_temperature, "_")
        views.setTextViewText(R.id.tv_description, "_")
        views.setTextViewText(R.id.tv_low, "_")
        views.setTextViewText(R.id.tv_high, "_")
        if (isOsiChannel(context)) {
            val radius = context.resources.getDimensionPixelSize(R.dimen.radius_widget_ios)
            WidgetBackgroundCache().applyBackground(views, getEmptyDrawableId(), size)
        } else {
            views.setImageViewResource(R.id.iv_bg, getEmptyDrawableId())
        }
    }

}
