/*
 * Inflates one TextView tag per hot city from item_hot_city and selects the tags whose positions
 * are in checkedPositions. Callers fill the position sets and the two flags, then call
 * notifyChanged to redraw.
 */
package hotcity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.transsion.weather.app.ui.view.flow.TagAdapter
import com.transsion.weather.app.ui.view.flow.TagFlowLayout
import com.transsion.weather.data.bean.CitySearchItem
import com.velsatec.weathers.R

/**
 * Hot-city tags of the add-city screen. The entry with city id 0 is the location entry; checked
 * tags are the cities already added.
 */
class HotCityAdapter(list: List<CitySearchItem>) : TagAdapter<CitySearchItem>(list) {

    /**
     * Holds list positions, not city ids, so it must be refilled when the list order changes. The
     * set keeps insertion order and drops duplicates.
     */
    val checkedPositions = LinkedHashSet<Int>()

    /**
     * Emptied by every notifyChanged, before the tags are redrawn.
     */
    val changedPositions = LinkedHashSet<Int>()

    var isLocating = false

    var isHotCityLoaded = false

    override fun getView(parent: TagFlowLayout, position: Int, t: CitySearchItem): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hot_city, parent, false) as TextView
        // While locating, only the entry with city id 0 shows the locating text; every other tag
        // keeps its city name.
        view.text = if (isLocating && t.getCityId() == 0) parent.context.getString(R.string.locating) else t.city
        view.isSelected = checkedPositions.contains(position)
        return view
    }

    fun notifyChanged() {
        changedPositions.clear()
        notifyDataChanged()
    }
}
