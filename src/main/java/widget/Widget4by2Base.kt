/*
 * Shared base for the 4×2 weather widgets. It fixes the widget code, the empty layout and the
 * empty background, and shows or hides the location marker depending on whether the city model is
 * a location-type city. DayWidget calls super at the start of both drawWeather and drawEmpty, so
 * the marker is set before its own content. The companion tables map a WeatherType to a background
 * drawable, and DayWidget reads hourBackgrounds for non-fair weather.
 */
package widget

import android.content.Context
import android.util.Size
import android.view.View
import android.widget.RemoteViews
import app.widget.provider.BaseWeatherWidget
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CityModel
import support.WeatherType

/**
 * Base class for the 4×2 widgets.
 *
 * Toggles the location marker and holds the background drawables per weather type.
 */
abstract class Widget4by2Base : BaseWeatherWidget() {

    /**
     * Declared final so no subclass can change the widget code or the empty-state resources.
     */
    final override fun getWidgetCode(): Int = 42

    final override fun getEmptyLayoutId(): Int = R.layout.weather_widget_empty_4_2

    final override fun getEmptyDrawableId(): Int = R.drawable.widget_4_2_empty

    /**
     * Only the marker is handled here; drawing the weather content is left to the subclass
     * override.
     */
    override fun drawWeather(context: Context, model: CityModel, views: RemoteViews, size: Size) {
        val isLocationType = model.isLocationType
        if (!isLocationType) {
            views.setViewVisibility(R.id.iv_location, View.GONE)
        } else {
            views.setViewVisibility(R.id.iv_location, View.VISIBLE)
        }
    }

    override fun drawEmpty(context: Context, model: CityModel, views: RemoteViews, size: Size) {
        // RemoteViews applies actions in the order they are added, so the iv_bg call after this
        // one decides the background even if the parent also sets it.
        super.drawEmpty(context, model, views, size)
        val isLocationType = model.isLocationType
        if (!isLocationType) {
            views.setViewVisibility(R.id.iv_location, View.GONE)
        } else {
            views.setViewVisibility(R.id.iv_location, View.VISIBLE)
        }
        views.setImageViewResource(R.id.iv_bg, getEmptyDrawableId())
    }

    companion object {
        @JvmField
        val hourBackgrounds = linkedMapOf(
            WeatherType.CLOUDY to R.drawable.widget_hour_cloudy,
            WeatherType.CLOUD to R.drawable.widget_hour_cloud,
            WeatherType.DUSTY to R.drawable.widget_hour_dusty,
            WeatherType.FOGGY to R.drawable.widget_hour_foggy,
            WeatherType.HAILSTONE to R.drawable.widget_hour_hailstone,
            WeatherType.RAIN to R.drawable.widget_hour_rain,
            WeatherType.SNOW to R.drawable.widget_hour_snow,
            WeatherType.THUNDER to R.drawable.widget_hour_thunder,
        )

        @JvmField
        val blurBackgrounds = linkedMapOf(
            WeatherType.CLOUDY to R.drawable.widget_blur_cloudy,
            WeatherType.CLOUD to R.drawable.widget_blur_cloud,
            WeatherType.DUSTY to R.drawable.widget_blur_dusty,
            WeatherType.FOGGY to R.drawable.widget_blur_foggy,
            WeatherType.HAILSTONE to R.drawable.widget_blur_hailstone,
            WeatherType.RAIN to R.drawable.widget_blur_rain,
            WeatherType.SNOW to R.drawable.widget_blur_snow,
            WeatherType.THUNDER to R.drawable.widget_blur_thunder,
        )
    }
}
