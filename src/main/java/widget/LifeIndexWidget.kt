/*
 * Renders a 4x2 widget into RemoteViews, showing the city's current temperature next to four
 * life-index advice tiles. drawEmpty writes underscore placeholders and the unknown weather icon.
 * drawWeather fills the tiles from the living list, then the current reading, icon and blurred
 * background, and last shrinks text for listed languages. The companion holds one shared instance,
 * the provider component and the base text sizes.
 */
package widget

import android.content.ComponentName
import android.content.Context
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.WidgetLifeIndexProvider
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import support.AppContextHolder
import support.LanguageViewFactory
import support.WeatherType
import app.config.AppInfo
import weather.temperature.TemperatureUnits
import java.util.Locale

class LifeIndexWidget : Widget4by2Base() {
    companion object {
        @JvmField
        val instance = LifeIndexWidget()

        private val providerClassName = WidgetLifeIndexProvider::class.java.name
        private val componentName = ComponentName(AppContextHolder.getAppContext(), providerClassName)

        /**
         * Float dp sizes per view, read only by the font-scaling step; views not listed keep their
         * layout size.
         */
        private val textSizeMap = hashMapOf<Int, Float>(
            R.id.tv_city to 10f,
            R.id.tv_temperature to 18.67f,
            R.id.tv_description_cloth to 10f,
            R.id.tv_description_sport to 10f,
            R.id.tv_description_travel to 10f,
            R.id.tv_description_cold to 10f
        )
    }

    /**
     * A fixed type, distinct from the 2 and 6 returned by the other widgets here.
     */
    override fun getWidgetType(): Int = 3

    override fun getComponentName(): ComponentName = componentName

    override fun getLayoutId(): Int = R.layout.weather_widget_lifeindex


    override fun getProviderClassName(): String = providerClassName


    /**
     * Resets the city, the temperature, the four tile texts and the main icon; the tile icons are
     * not reset here.
     */
    override fun drawEmpty(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        super.drawEmpty(context, city, rv, size)
        rv.setTextViewText(R.id.tv_city, "_")
        rv.setTextViewText(R.id.tv_temperature, "_")
        rv.setTextViewText(R.id.tv_description_cloth, "_")
        rv.setTextViewText(R.id.tv_description_sport, "_")
        rv.setTextViewText(R.id.tv_description_travel, "_")
        rv.setTextViewText(R.id.tv_description_cold, "_")

        rv.setImageViewResource(R.id.iv_weather, R.drawable.ic_wth_unknown)
    }

    override fun drawWeather(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        super.drawWeather(context, city, rv, size)
        val cityWeatherInfo = city.cityInfoModel
        val night = cityWeatherInfo.isNight

        val livingArray = cityWeatherInfo.living
        if (livingArray != null) {
            // Types map onto four tiles: 1 and 4 share the clothing tile, 5 and 8 share the cold
            // tile, 3 is sport and 6 travel. Entries are applied in list order, so when both types
            // of a shared tile are present the later one's icon and text win. Unknown types are
            // ignored, and a tile with no matching entry keeps its previous content.
            for (living in livingArray) {
                when (living.type) {
                    "1" -> {
                        rv.setImageViewResource(R.id.iv_cloth, R.drawable.ic_life_1_sun)
                        rv.setTextViewText(R.id.tv_description_cloth, living.detail)
                    }

                    "4" -> {
//                        cloth
                        rv.setImageViewResource(R.id.iv_cloth, R.drawable.ic_life_4_cloth)
                        rv.setTextViewText(R.id.tv_description_cloth, living.detail)
                    }

                    "6" -> {
                        rv.setImageViewResource(R.id.iv_travel, R.drawable.ic_life_6_travel)
                        rv.setTextViewText(R.id.tv_description_travel, living.detail)
                    }

                    "8" -> {
                        rv.setImageViewResource(R.id.iv_cold, R.drawable.ic_life_8_insect)
                        rv.setTextViewText(R.id.tv_description_cold, living.detail)
                    }

                    "5" -> {
                        rv.setImageViewResource(R.id.iv_cold, R.drawable.ic_life_5_cold)
                        rv.setTextViewText(R.id.tv_description_cold, living.detail)
                    }

                    "3" -> {
                        rv.setImageViewResource(R.id.iv_sport, R.drawable.ic_life_3_sport)
                        rv.setTextViewText(R.id.tv_description_sport, living.detail)
                    }

                    else -> {

                    }
                }
            }
        }

        val realTime = cityWeatherInfo.realTime
        if (realTime != null) {

            rv.setTextViewText(R.id.tv_city, cityWeatherInfo.city)
            rv.setTextViewText(R.id.tv_temperature, TemperatureUnits.formatTemp(realTime.temp))
            val wcode = realTime.wcode
            rv.setImageViewResource(R.id.iv_weather, WthType.getIconById(wcode, night))

            // Same rule as the hourly widget but with the blur drawables and blurBackgrounds; an
            // unmapped type leaves iv_bg unchanged.
            if (WthType.isFair(wcode)) {
                if (city.isNight()) {
                    rv.setImageViewResource(R.id.iv_bg, R.drawable.widget_blur_night)
                } else {
                    rv.setImageViewResource(R.id.iv_bg, R.drawable.widget_blur_sunny)
                }
            } else {
                val typeId = WeatherType.mapper.toWeatherType(wcode, false)
                val backgroundId = blurBackgrounds[typeId]
                if (backgroundId != null) {
                    rv.setImageViewResource(R.id.iv_bg, backgroundId)
                }
            }
        }

        val language = Locale.getDefault().language
        if (LanguageViewFactory.fontLanguages.contains(language)) {
            textSizeMap.forEach {
                // 85% of the dp size in pixels, with 15% of that as top and bottom padding: a 10
                // dp label that dpToPx turns into 20 px becomes 17 px with 2 px of padding (2.55
                // truncated).
                val size = AppInfo.dpToPx(it.value) * 0.85f
                val padding = (0.15 * size).toInt()
                rv.setViewPadding(it.key, 0, padding, 0, padding)
                rv.setTextViewTextSize(it.key, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }
}
