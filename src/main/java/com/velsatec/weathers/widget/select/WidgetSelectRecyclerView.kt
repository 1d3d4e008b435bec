/*
 * reset fills the list with empty CityModel rows, and updateCity swaps one row in and refreshes
 * only that row. The adapter draws each row from the list, and a location-type city shows the
 * my-location string instead of its name. Neither setSelectIndex nor setItemClick refreshes the
 * list, so call both before rows are bound.
 */
package com.velsatec.weathers.widget.select

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.databinding.ItemWidgetSelectBinding
import com.velsatec.weathers.R

/**
 * The app's cities, one row each, with the widget's current city checked. A click hands on the
 * city and whether it was the checked one.
 */
class WidgetSelectRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val cities = ArrayList<CityModel>()
    private var selectedCode: String? = null
    private var itemClick: ((CityModel, Boolean) -> Unit)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<Holder>() {
            override fun getItemCount() = cities.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Holder(ItemWidgetSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: Holder, position: Int) {
                val city = cities[position]
                // This is worked out at bind time and captured by the click listener. A later
                // setSelectIndex changes neither the check mark nor the flag a click reports until
                // the row is bound again.
                val selected = city.cityId == selectedCode
                holder.binding.titleView.text = if (city.isLocationType) {
                    holder.itemView.context.getString(R.string.my_location)
                } else {
                    city.cityInfoModel.city
                }
                holder.binding.checkText.isChecked = selected
                // A placeholder row not yet replaced can still be clicked and hands on its empty
                // CityModel.
                holder.itemView.setOnClickListener { itemClick?.invoke(city, selected) }
            }
        }
    }

    class Holder(val binding: ItemWidgetSelectBinding) : ViewHolder(binding.root)

    fun setSelectIndex(code: String) {
        selectedCode = code
    }

    fun setItemClick(callback: (CityModel, Boolean) -> Unit) {
        itemClick = callback
    }

    /** One placeholder row per city until each one is loaded. */
    fun reset(count: Int) {
        cities.clear()
        repeat(count) { cities.add(CityModel()) }
        adapter?.notifyDataSetChanged()
    }

    fun updateCity(index: Int, city: CityModel) {
        // This uses ArrayList.set, so an index outside 0 until the count given to reset throws
        // IndexOutOfBoundsException.
        cities[index] = city
        adapter?.notifyItemChanged(index)
    }
}
