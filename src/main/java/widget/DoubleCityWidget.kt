/*
 * Gives the two-city 4×2 widget's layout, provider class name and component name to the shared
 * base, and wires a chosen view to open WidgetEditActivity for one widget instance. The component
 * name is built once from AppContextHolder's context when the object is first accessed.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.weather.OsTypeDetector
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.Widget4by2DoubleCityProvider
import com.velsatec.weathers.widget.edit.WidgetEditActivity
import support.AppContextHolder

object DoubleCityWidget : Widget4by2Base() {

    private val PROVIDER_NAME = Widget4by2DoubleCityProvider::class.java.name
    private val hasFeature = OsTypeDetector.isCustomOs()
    private val componentName = ComponentName(AppContextHolder.getContext(), PROVIDER_NAME)

    /** Whether the widget shows both of its city slots, so the edit screen lists two. */
    @Volatile
    var enabled = true

    /**
     * Base text sizes for both city columns and the add button, stored as Float, unlike
     * DayWidget's Int table.
     */
    val textSizeByViewId = HashMap<Int, Float>().apply {
        this[R.id.tv_city] = 12f
        this[R.id.tv_city_right] = 12f
        this[R.id.tv_temperature] = 33.33f
        this[R.id.tv_temperature_right] = 33.33f
        this[R.id.tv_desc] = 12f
        this[R.id.tv_desc_right] = 12f
        this[R.id.tv_min] = 12f
        this[R.id.tv_min_right] = 12f
        this[R.id.tv_max] = 12f
        this[R.id.tv_max_right] = 12f
        this[R.id.tv_add] = 10F
    }

    /**
     * The extras tell the edit screen which widget id to edit and which provider class it belongs
     * to; the caller chooses the view that receives the click.
     */
    fun bindEditClick(context: Context, views: RemoteViews, viewId: Int, widgetId: Int) {
        val provider = getProviderClassName()
        val editInitIntent = Intent(context, WidgetEditActivity::class.java)
        editInitIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        editInitIntent.putExtra("widget_provider", provider)
        // The widget id as request code gives each widget its own PendingIntent
        // slot; with an update flag a redraw refreshes only that widget's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, widgetId, editInitIntent, getPendingIntentFlags()
        )
        views.setOnClickPendingIntent(viewId, pendingIntent)
    }

    override fun getWidgetType(): Int {
        return 5
    }

    override fun getComponentName(): ComponentName {
        return componentName
    }

    override fun getLayoutId(): Int {
        return R.layout.weather_widget_double_city
    }

    override fun getProviderClassName(): String {
        return PROVIDER_NAME
    }
}
