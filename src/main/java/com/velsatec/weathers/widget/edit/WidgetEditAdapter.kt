/*
 * Shows one row per widget city slot: the first row has the first-city title and every other row
 * the second-city title, with the city name or a none label as subtitle. A click reports the row
 * position and the model bound to that row to the callback passed in. A full bind sets the title,
 * subtitle and click listener. A bind with a payload only refreshes the subtitle through
 * formatCityName.
 */
package com.velsatec.weathers.widget.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.databinding.ItemWidgetEditBinding

class WidgetEditAdapter(

    private val clickCallback: (Int, CityModel) -> Unit
) : RecyclerView.Adapter<WidgetEditAdapter.WidgetEditViewHolder>() {

    /**
     * Changed in place by the owning recycler view, so each change must be followed by a notify
     * call.
     */
    var cityList: ArrayList<CityModel> = ArrayList()

    override fun getItemCount(): Int {
        return cityList.size
    }

    override fun onCreateViewHolder(

        parent: ViewGroup, viewType: Int
    ): WidgetEditViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_widget_edit, parent, false)
        return WidgetEditViewHolder(ItemWidgetEditBinding.bind(view))
    }

    override fun onBindViewHolder(

        holder: WidgetEditViewHolder, position: Int
    ) {
        val city = cityList[position]
        // Position and city are captured when the row is bound, so a later change to cityList
        // reaches the listener only after that row is bound again.
        holder.itemView.setOnClickListener { clickCallback(position, city) }
        val context = holder.itemView.context
        holder.binding.titleText.text =
            if (position == 0) context.getString(R.string.widget_city_1) else context.getString(
                R.string.widget_city_2
            )
        holder.binding.subtitleText.text =
            if (city.isEmpty) context.getString(R.string.widget_none) else holder.formatCityName(city)
    }

    override fun onBindViewHolder(
        holder: WidgetEditViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // With no payload, the base class falls through to the full bind. Any payload, such as the
        // one updateCity sends, rewrites only the subtitle and keeps the title and click listener
        // from the earlier bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val city = cityList[position]
            holder.binding.subtitleText.text = holder.formatCityName(city)
        }
    }

    inner class WidgetEditViewHolder(val binding: ItemWidgetEditBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A location city always shows my-location in parentheses, whatever its name; any other
         * city shows its name when the name is not empty.
         */
        fun formatCityName(city: CityModel): String {
            val context = itemView.context
            val name = city.cityInfoModel.city
            return if (city.isLocationType) {
                "(${context.getString(R.string.my_location)})"
            } else {
                name.ifEmpty {
                    // A city without a name shows "none" only when it has no id either
                    if (city.cityId.isEmpty()) {
                        context.getString(R.string.widget_none)
                    } else {
                        "_"
                    }
                }
            }
        }
    }
}
