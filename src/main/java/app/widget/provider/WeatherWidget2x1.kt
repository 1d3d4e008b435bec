/*
 * Draws the 2x1 widget: the current temperature and description, plus a background drawable chosen
 * from the weather code and from day or night. Fair weather picks the night or sunny drawable. Any
 * other code is mapped to a WeatherType and looked up in iconMap. On the osi channel the
 * background goes through WidgetBackgroundCache at the widget size and a weather icon is also set;
 * elsewhere the drawable goes straight into iv_bg.
 */
package app.widget.provider

import android.content.ComponentName
import android.content.Context
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews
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

object WeatherWidget2x1 : BaseWeatherWidget() {
    private val componentName: ComponentName = WidgetProviders.widget2x1Component
    /**
     * Declared as HashMap, which a LinkedHashMap satisfies; only keyed lookups are made, so
     * insertion order is not used.
     */
    private val iconMap: HashMap<WeatherType, Int> = linkedMapOf(
        WeatherType.CLOUDY to R.drawable.widget_2_1_cloudy,
        WeatherType.CLOUD to R.drawable.widget_2_1_cloud,
        WeatherType.DUSTY to R.drawable.widget_2_1_dusty,
        WeatherType.FOGGY to R.drawable.widget_2_1_foggy,
        WeatherType.HAILSTONE to R.drawable.widget_2_1_hailstone,
        WeatherType.RAIN to R.drawable.widget_2_1_rain,
        WeatherType.SNOW to R.drawable.widget_2_1_snow,
        WeatherType.THUNDER to R.drawable.widget_2_1_thunder,
    )
    /**
     * Base sp text sizes for the two text views, applied only for font languages.
     */
    private val textIds: HashMap<Int, Int> = hashMapOf(
        R.id.tv_temperature to 21,
        R.id.tv_desc to 8,
    )

    override fun drawWeather(
        context: Context,
        cityModel: CityModel,
        views: RemoteViews,
        size: Size
    ) {
        val cityInfoModel = cityModel.cityInfoModel
        // With no realtime data, the temperature, description and background stay as the layout
        // has them.
        cityInfoModel.realTime?.let { realTimeWeather ->
            val content = TemperatureUnits.formatTemp(realTimeWeather.temp)
            views.setTextViewText(R.id.tv_temperature, content)

            views.setTextViewText(R.id.tv_desc, realTimeWeather.wdesc)

            //setBgRes
            val weatherCode = realTimeWeather.wcode
            val isNight = cityModel.isNight()
            val bgDrawableId = if (WthType.isFair(weatherCode)) {
                if (isNight)
                    R.drawable.widget_2_1_night
                else
                    R.drawable.widget_2_1_sunny
            } else {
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

        // Runs whether or not realtime data exists. For example, if sp2px(21) is 63, the
        // temperature text becomes 53.55 px with 8 px of padding above and below.
        if (Locale.getDefault().language in LanguageViewFactory.fontLanguages) {
            textIds.entries.forEach { entry ->
                val id = entry.key
                val size = AppInfo.sp2px(entry.value) * 0.85f
                views.setViewPadding(id, 0, (size * 0.15).toInt(), 0, (size * 0.15).toInt())
                views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }

        // The icon uses cityInfoModel.isNight, while the background above uses
        // cityModel.isNight(); the two values are read separately.
        if (isOsiChannel(context)) {
            cityInfoModel.realTime?.let { realTime ->
                views.setImageViewResource(
                    R.id.iv_weather,
                    WthType.getIconById(realTime.wcode, cityInfoModel.isNight)
                )
            }
        }
    }

    /**
     * Reached from updateAppWidget when the city isEmpty: underscores replace both texts and the
     * empty drawable becomes the background.
     */
    override fun drawEmpty(context: Context, cityModel: CityModel, views: RemoteViews, size: Size) {
        super.drawEmpty(context, cityModel, views, size)
        views.setTextViewText(R.id.tv_temperature, "_")
        views.setTextViewText(R.id.tv_desc, "_")
        if (isOsiChannel(context)) {
            val radius = context.resources.getDimensionPixelSize(R.dimen.radius_widget_ios)
            WidgetBackgroundCache().applyBackground(views, getEmptyDrawableId(), size)
        } else {
            views.setImageViewResource(R.id.iv_bg, getEmptyDrawableId())
        }
    }

    /**
     * Added to the city code's hash to form the click request code, and sent as the clicked extra.
     */
    override fun getWidgetType() = 4

    override fun getComponentName(): ComponentName {
        return componentName
    }

    override fun getLayoutId(): Int {
        return R.layout.weather_widget_2_1
    }

    override fun getEmptyDrawableId(): Int {
        return R.drawable.widget_2_1_empty
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.weather_widget_empty_2_1
    }

    /**
     * Passed with getWidgetCode to WidgetSizeAdapter when the widget size is computed.
     */
    override fun getProviderClassName(): String {
        return "com.velsatec.weathers.widget.WeatherWidgetProvider"
    }

    override fun getWidgetCode(): Int {
        return 21
    }
}
