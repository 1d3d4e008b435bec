/*
 * Defines the contract a widget provider implements, plus a process-wide registry of widget ids,
 * class names and a per-class id cache. Registry class checks delegate to the assigned provider,
 * so they return false until one is set. The companion helpers edit the shared id list.
 */
package app.widget3

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import com.transsion.weather.data.bean.CityModel
import java.util.ArrayList
import java.util.LinkedHashMap

interface WidgetManager {
    companion object {
        val registry : Registry = Registry.shared

        /** True when the id was not listed yet. */
        fun addWidgetId(id: Int): Boolean = !registry.widgetIds.contains(id) && registry.widgetIds.add(id)

        /** True when the id was listed; it also leaves the cached ids of its provider class. */
        fun removeWidgetId(id: Int, className: String): Boolean {
            // Cache entries that are not mutable collections are skipped by the safe cast, and the
            // id is still removed from the main list.
            @Suppress("UNCHECKED_CAST") (registry.widgetCache[className] as? MutableCollection<Int>)?.remove(id)
            return registry.widgetIds.remove(id)
        }
    }

    /**
     * The private constructor makes shared the only instance.
     */
    class Registry private constructor() {
        var provider: WidgetManager? = null

        val widgetClassNames: ArrayList<String> = ArrayList()
        val widgetIds: ArrayList<Int> = ArrayList()

        companion object {
            val shared : Registry = Registry()
        }

        fun isRegistered(info: AppWidgetProviderInfo): Boolean {
            val className = info.provider.className
            return isRegisteredClass(className)
        }

        fun isRegisteredClass(name: String): Boolean {
            return provider?.isWidgetClass(name) ?: false
        }

        /**
         * Untyped map; removeWidgetId expects a class-name key mapped to a mutable collection of
         * ids.
         */
        val widgetCache = LinkedHashMap<Any, Any>()
    }

    fun isWidgetClass(name: String): Boolean

    fun getWidgetType(name: String?): Int

    fun isWidgetPinned(name: String): Boolean

    fun refreshWidget(name: String?, context: Context, startId: Int)

    fun reset()

    fun bindCity(action: String?, context: Context, data: CityModel?, appOrinWidgetId: Int)

    fun updateWidgets(context: Context, appWidgetId: Int, urls: List<*>)
}
