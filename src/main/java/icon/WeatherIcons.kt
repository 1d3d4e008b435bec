/*
 * Builds its code table once, when the object is first used, from the ids of all weather types.
 * resolve looks the type up by id and does not go through the table.
 */
package icon

import android.util.SparseIntArray
import com.transsion.weather.data.bean.WthType

/**
 * Weather codes as WeatherContentProvider shares them: iconMap holds the codes of the weather
 * types this app knows (a code maps to itself; a missing one reads as the caller's fallback), and
 * resolve gives the weather type id of a code, NotAvailable when unknown.
 */
object WeatherIcons {
    val iconMap = SparseIntArray().apply {
        WthType.getAllWthType().forEach { put(it.id, it.id) }
    }

    /**
     * A null code is looked up as 0.
     */
    fun resolve(wcode: Int?, isNight: Boolean): Int = WthType.getWthById(wcode ?: 0).id
}
