/*
 * Finds an application context through three fallbacks and keeps each widget's city codes in a
 * private preferences file, as one comma-joined string under codes_ plus the widget id. Every
 * preference read and write goes through getContext, so the lookups work even before init has run.
 * Reads fall back first to the caller's default and, in getCityCodes, then to the first two
 * configured city ids; for example, widget 7 with nothing saved and no default shows the first two
 * ids of the app's list.
 */
package support

import app.widget3.WidgetManager
import android.content.Context
import android.content.SharedPreferences
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp

/**
 * The application context, and the city codes each placed widget shows, kept in preferences
 * under the widget id. A widget with no saved codes shows the app's first cities.
 */
object AppContextHolder {

    private const val PREFS = "widget_cities"

    /**
     * Null until init runs. Until then getContext asks the process for its application and,
     * failing that, uses WeatherApp.
     */
    private var context: Context? = null

    /** WeatherApp hands its application over first thing in onCreate. */
    fun init(context: Context) {
        this.context = context
    }

    // Before WeatherApp.onCreate (the widget objects may be first loaded then, when the manifest's
    // receivers are made) the process's application is asked for.
    fun getContext(): Context = context
        ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        ?: WeatherApp.getApp()

    fun getAppContext(): Context = getContext()

    /**
     * Fetched on every access and never kept, so it always uses whichever context getContext gives
     * at that moment.
     */
    private val prefs: SharedPreferences
        get() = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The ids of every placed widget of this app. */
    val widgetIds: List<Int>
        get() = WidgetManager.registry.widgetIds.toList()

    /** The codes saved for this widget, or [default] when none are saved. */
    fun loadCities(appWidgetId: Int, default: List<String>?): List<String>? {
        // A missing key returns default, which may itself be null.
        val saved = prefs.getString("codes_$appWidgetId", null) ?: return default
        // An empty list saved by saveWidgetCodes comes back as a list holding one empty code,
        // since splitting an empty string yields one element.
        return saved.split(",")
    }

    /** The city names saved for this widget by earlier versions, or [default]. */
    fun loadCityNames(appWidgetId: Int, default: List<String>?): List<String>? {
        // Nothing in this object writes names_ keys; here they are only read.
        val saved = prefs.getString("names_$appWidgetId", null) ?: return default
        return saved.split(",")
    }

    fun loadConfig(appWidgetId: Int, default: List<String>?): List<String>? = loadCities(appWidgetId, default)

    /** The saved codes, else [default], else the app's first two cities. */
    fun getCityCodes(appWidgetId: Int, default: List<String>?): List<String> =
        loadCities(appWidgetId, default) ?: AppSettings.getCityIdList().take(2)

    fun getWidgetCities(appWidgetId: Int, provider: String?): List<String> = getCityCodes(appWidgetId, null)

    /** Widget id to the codes it shows, for every placed widget. */
    fun getWidgetCityCodes(): Map<Int, List<String>> = widgetIds.associateWith { getCityCodes(it, null) }

    fun saveWidgetCodes(appWidgetId: Int, provider: String?, codes: List<String>) {
        // Codes must not contain commas, as loading splits on the same separator. apply writes to
        // disk in the background, but later reads in this process already see the new value.
        prefs.edit().putString("codes_$appWidgetId", codes.joinToString(",")).apply()
    }
}
