/*
 * Renders a wide clock, date and weather widget whose text colour follows a custom OS colour or
 * the wallpaper tone. updateEmptyAppWidget builds and pushes its own placeholder views.
 * drawWeather and drawEmpty fill the temperature and weather icon inside views handed to them.
 * bindClickIntent chooses between the base click handling and separate clock, calendar and weather
 * tap targets. applyTextColors is shared by updateEmptyAppWidget and drawWeather so both paint the
 * same colour.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Size
import android.util.TypedValue
import android.widget.RemoteViews
import app.widget.provider.BaseWeatherWidget
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.Widget4by2TripleProvider
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import app.weather.OsTypeDetector
import app.util.ColorProvider
import app.util.WidgetSizeAdapter
import support.AppContextHolder
import support.LanguageViewFactory
import support.WallpaperToneTracker
import app.config.AppInfo
import weather.temperature.TemperatureUnits
import java.util.Locale

class TripleWidget : BaseWeatherWidget() {

    companion object {
        @JvmField
        val instance = TripleWidget()

        private val layoutId = R.layout.weather_widget_triple

        private val spanCount = 6

        /**
         * Returned as the widget code and passed as the height to WidgetSizeAdapter when the empty
         * widget is sized.
         */
        private val heightDp = 42

        private val providerClassName = Widget4by2TripleProvider::class.java.name

        private val componentName = ComponentName(AppContextHolder.getAppContext(), providerClassName)

        private val textSizeMap = hashMapOf<Int, Float>(
            R.id.tv_time to 41.33f,
            R.id.tv_am_pm to 12f,
            R.id.tv_week to 23.33f,
            R.id.tv_month to 23.33f,
            R.id.tv_day to 23.33f,
            R.id.tv_temperature to 24f,
        )
    }

    override fun getWidgetType(): Int = spanCount

    override fun getComponentName(): ComponentName = componentName

    override fun getLayoutId(): Int = R.layout.weather_widget_triple


    override fun getProviderClassName(): String = providerClassName

    override fun getWidgetCode(): Int = heightDp

    override fun getEmptyLayoutId(): Int = layoutId

    override fun getEmptyDrawableId(): Int = 0

    /**
     * Works on a fresh RemoteViews, so click binding, sizing, placeholders and colours must all be
     * set here before updateAppWidget replaces the widget's views.
     */
    override fun updateEmptyAppWidget(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val rv = RemoteViews(context.packageName, R.layout.weather_widget_triple)
        bindClickIntent(context, rv, R.id.parent_layout, null)

        // The options carry the host's current size for this widget id, which WidgetSizeAdapter
        // combines with heightDp.
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        WidgetSizeAdapter.computeWidgetSize(context, providerClassName, rv, options, heightDp)
        rv.setTextViewText(R.id.tv_temperature, "_")
        rv.setImageViewResource(R.id.iv_weather, R.drawable.ic_wth_unknown)

        applyTextColors(rv)

        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }


    /**
     * On other systems the requested view gets the base handling unchanged; on the custom OS,
     * viewId is ignored and three separate targets are bound instead.
     */
    override fun bindClickIntent(context: Context, rv: RemoteViews, viewId: Int, cityId: String?) {
        if (!OsTypeDetector.isCustomOs()) {
            super.bindClickIntent(context, rv, viewId, cityId)
            return
        }
//                custom os -- start

        var intent: Intent = Intent()
        intent.putExtra("jumpPage", 2)
        intent.setAction("android.intent.action.SHOW_ALARMS")
        // Both PendingIntents use request code 0 but differ in action, so the system keeps them as
        // separate entries.
        val clockPendingIntent =
            PendingIntent.getActivity(context, 0, intent, getPendingIntentFlags())
        rv.setOnClickPendingIntent(R.id.tv_time, clockPendingIntent)

        intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        // The time is read when the views are built, so the calendar opens at the moment of the
        // last bind, not the moment of the tap.
        val uri = Uri.parse("content://com.android.calendar/" + System.currentTimeMillis())
        intent.setDataAndType(uri, "time/epoch")
        val calendarPendingIntent =
            PendingIntent.getActivity(context, 0, intent, getPendingIntentFlags())
        rv.setOnClickPendingIntent(R.id.layout_calendar, calendarPendingIntent)

        // On the custom OS the weather click is bound to R.id.layout_weather alone.
        super.bindClickIntent(context, rv, R.id.layout_weather, cityId)

//                custom os -- end
    }

    override fun drawWeather(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        val cityWeatherInfo = city.cityInfoModel
        // Without realTime nothing is drawn, including the colours and font scaling further down.
        val realTime = cityWeatherInfo.realTime ?: return

        rv.setTextViewText(R.id.tv_temperature, TemperatureUnits.formatTemp(realTime.temp))

        val type = WthType.getWthById(realTime.wcode)
        val id = if (cityWeatherInfo.isNight) {
            type.nightIcon
        } else {
            type.icon
        }
        // A wallpaper that is not dark gets the drawable stored as iconNight, and a dark one gets
        // iconLight.
        if (!WallpaperToneTracker.isDarkWallpaper) {
            rv.setImageViewResource(R.id.iv_weather, id.iconNight)
        } else {
            rv.setImageViewResource(R.id.iv_weather, id.iconLight)
        }

        applyTextColors(rv)
        val language = Locale.getDefault().language
        if (LanguageViewFactory.fontLanguages.contains(language)) {
            textSizeMap.forEach {
                // For the 41.33 dp time text, if dpToPx yields 124 px the size becomes 105.4 px
                // with 15 px of padding (15.81 truncated).
                val size = AppInfo.dpToPx(it.value) * 0.85f
                val padding = (0.15 * size).toInt()
                rv.setViewPadding(it.key, 0, padding, 0, padding)
                rv.setTextViewTextSize(it.key, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
    }

    override fun drawEmpty(context: Context, city: CityModel, rv: RemoteViews, size: Size) {
        super.drawEmpty(context, city, rv, size)
        rv.setTextViewText(R.id.tv_temperature, "_")
        rv.setImageViewResource(R.id.iv_weather, R.drawable.ic_wth_unknown)
    }

    /**
     * A non-null custom OS colour wins. Otherwise the colour is white when the wallpaper is not
     * dark and the tracker's dark text colour when it is. The same colour goes to each of the six
     * text views.
     */
    private fun applyTextColors(rv: RemoteViews) {
        //                custom os --
        val textColor = (if (OsTypeDetector.isCustomOs()) {
            ColorProvider.getCustomTextColor()
        } else {
            null
        }) ?: if (!WallpaperToneTracker.isDarkWallpaper) {
            Color.WHITE
        } else {
            WallpaperToneTracker.darkTextColor
        }
        rv.setTextColor(R.id.tv_time, textColor)
        rv.setTextColor(R.id.tv_am_pm, textColor)
        rv.setTextColor(R.id.tv_week, textColor)
        rv.setTextColor(R.id.tv_month, textColor)
        rv.setTextColor(R.id.tv_day, textColor)
        rv.setTextColor(R.id.tv_temperature, textColor)
    }
}
