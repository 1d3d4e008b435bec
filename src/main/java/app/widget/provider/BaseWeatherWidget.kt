/*
 * Builds a home-screen weather widget's RemoteViews and pushes them to the screen; subclasses
 * supply the layouts, resource ids and the actual drawing. updateAppWidget takes one of three
 * paths. A null city goes to updateEmptyAppWidget, which inflates the empty layout and shows a
 * no-network, no-location-service or plain empty message. A city that isEmpty keeps the normal
 * layout and calls drawEmpty, and any other city goes to drawWeather. Each path first attaches the
 * click intent and computes the size from the host's widget options, and ends by handing the views
 * to AppWidgetManager, so all drawing must happen before that call.
 */
package app.widget.provider

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.channel.isOsiChannel
import app.config.AppInfo
import app.settings.isGpsEnabled
import app.settings.isNetworkAvailable
import app.util.WidgetSizeAdapter
import app.widget.WidgetBackgroundCache
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.transsion.weather.data.bean.CityModel
import java.util.Locale
import support.LanguageViewFactory

abstract class BaseWeatherWidget() {
    /**
     * A city that is present but isEmpty still uses getLayoutId, so its placeholders land in the
     * normal layout rather than the empty one.
     */
    fun updateAppWidget(context: Context, cityModel: CityModel?, appWidgetId: Int) {
        if (cityModel == null) return updateEmptyAppWidget(context, appWidgetId)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(
            context.packageName,
            getLayoutId()
        )
        val cityModelId = cityModel.cityId
        bindClickIntent(context, views, R.id.parent_layout, cityModelId)
        val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val size = WidgetSizeAdapter.computeWidgetSize(context, getProviderClassName(), views, appWidgetOptions, getWidgetCode())
        if (cityModel.isEmpty) drawEmpty(context, cityModel, views, size)
        else drawWeather(context, cityModel, views, size)
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Intents that differ only in extras match the same PendingIntent, so the request code keeps
     * one widget's city extra from being overwritten through FLAG_UPDATE_CURRENT.
     */
    open fun bindClickIntent(
        context: Context,
        views: RemoteViews,
        viewId: Int,
        cityCode: String?
    ) {
        val clickIntent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("com.transsion.weather.widget.CLICKED", getWidgetType())
            cityCode?.let { putExtra("com.transsion.weather.widget.CITY_CODE", cityCode) }
        }
        // Example: for widget type 4 and a city code whose hash is 100, the request code is 104.
        // With no city it is just 4, and the sum wraps on Int overflow.
        val reqCode = cityCode?.hashCode()?.let { getWidgetType() + it } ?: getWidgetType()
        val pendingIntent = PendingIntent.getActivity(
            context,
            reqCode,
            clickIntent,
            getPendingIntentFlags()
        )
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    /**
     * Android 12 and later reject a PendingIntent that states no mutability flag, so the mutable
     * flag is added only there.
     */
    fun getPendingIntentFlags() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    protected open fun drawEmpty(
        context: Context,
        cityModel: CityModel,
        views: RemoteViews,
        size: Size
    ) {}

    protected abstract fun drawWeather(
        context: Context,
        cityModel: CityModel,
        views: RemoteViews,
        size: Size
    )

    protected abstract fun getEmptyDrawableId(): Int

    protected abstract fun getEmptyLayoutId(): Int

    protected abstract fun getLayoutId(): Int

    abstract fun getComponentName(): ComponentName

    abstract fun getProviderClassName(): String

    protected abstract fun getWidgetCode(): Int

    /**
     * Identifies the widget in click intents and their request codes.
     */
    abstract fun getWidgetType(): Int

    /** Asks this widget's provider to draw the widget again, through its worker. */
    fun refresh(context: Context, appWidgetId: Int) {
        // Names the provider's component explicitly, so only that receiver handles the update, and
        // only for this one id.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(getComponentName())
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(appWidgetId)))
    }

    companion object {
        /**
         * Maps the empty text view to its base text size in sp, which is applied only for font
         * languages.
         */
        private val emptyTextIds: HashMap<Int, Int> = hashMapOf(
            R.id.tv_empty to 12,
        )
    }

    open fun updateEmptyAppWidget(context: Context, appWidgetId: Int) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(
            context.packageName,
            getEmptyLayoutId()
        )
        bindClickIntent(context, views, R.id.parent_layout, null)
        val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val size = WidgetSizeAdapter.computeWidgetSize(context, getProviderClassName(), views, appWidgetOptions, getWidgetCode())

        // Network is checked before location service, so with both off the no-network image and
        // text are shown. Each branch sets all four views, so exactly one message, or the plain
        // empty text, is visible.
        if (!isNetworkAvailable()) {
            views.setImageViewResource(R.id.iv_empty, R.drawable.ic_no_network)

            views.setViewVisibility(R.id.iv_empty, View.VISIBLE)
            views.setViewVisibility(R.id.tv_empty_no_network, View.VISIBLE)
            views.setViewVisibility(R.id.tv_empty_no_location_service, View.GONE)
            views.setViewVisibility(R.id.tv_empty, View.GONE)
        } else if (!isGpsEnabled()) {
            views.setImageViewResource(R.id.iv_empty, R.drawable.ic_no_location_service)

            views.setViewVisibility(R.id.iv_empty, View.VISIBLE)
            views.setViewVisibility(R.id.tv_empty_no_location_service, View.VISIBLE)
            views.setViewVisibility(R.id.tv_empty_no_network, View.GONE)
            views.setViewVisibility(R.id.tv_empty, View.GONE)
        } else {
            views.setViewVisibility(R.id.iv_empty, View.GONE)
            views.setViewVisibility(R.id.tv_empty, View.VISIBLE)
            views.setViewVisibility(R.id.tv_empty_no_location_service, View.GONE)
            views.setViewVisibility(R.id.tv_empty_no_network, View.GONE)
        }

        // For languages in fontLanguages, each listed text is set to 85% of its sp size in pixels,
        // with 15% of that as top and bottom padding. For example, if sp2px(12) is 36, the size is
        // 30.6 px and the padding is 4 px.
        if (Locale.getDefault().language in LanguageViewFactory.fontLanguages) {
            emptyTextIds.forEach { entry ->
                val key = entry.key
                val size = AppInfo.sp2px(entry.value) * 0.85f
                views.setViewPadding(key, 0, (size * 0.15).toInt(), 0, (size * 0.15).toInt())
                views.setTextViewTextSize(key, TypedValue.COMPLEX_UNIT_PX, size)
            }
        }
        // Only the osi channel replaces the background, drawing the empty drawable at the computed
        // widget size.
        if (isOsiChannel(context)) {
            val radius = context.resources.getDimensionPixelSize(R.dimen.radius_widget_ios)
            val bg = getEmptyDrawableId()
            WidgetBackgroundCache().applyBackground(views, bg, size)
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
