/*
 * Shows the values of one radar scale as text rows, one row per value. setData swaps the scale and
 * rebinds every row. Binding converts temperature values to Celsius when that unit is chosen, then
 * formats each value with the default locale's number format.
 */
package com.velsatec.weathers.ui.map

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velsatec.weathers.R
import com.transsion.weather.databinding.ItemRadarTextBinding

import java.text.NumberFormat
import kotlin.math.roundToInt

import weather.temperature.TemperatureUnits

class RadarTextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class RadarTextViewHolder(val binding: ItemRadarTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    private var selectedData: RadarScales.Scale? = null
    fun setData(data: RadarScales.Scale?) {
        // An equal scale skips the rebind.
        if (selectedData == data) {
            return
        }
        selectedData = data
        notifyDataSetChanged()
    }

    /**
     * No rows while no scale or no values are set.
     */
    override fun getItemCount(): Int = selectedData?.values?.size ?: 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem =
            LayoutInflater.from(parent.context).inflate(R.layout.item_radar_text, null, false)
        val binding = ItemRadarTextBinding.bind(viewItem)
        return RadarTextViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RadarTextViewHolder
        val data = this.selectedData
        if (data != null && holder.layoutPosition >= 0) {
            val textValue = data.values!![holder.layoutPosition]
            // Temperature values are Fahrenheit: 50 becomes (50 - 32) / 1.8 = 10, rounded to the
            // nearest integer. Other scales show the raw value.
            val text = if (data == RadarScales.temperature && TemperatureUnits.celsius) {
                ((textValue - 32) / 1.8f).roundToInt()
            } else {
                textValue
            }
            holder.binding.tvValue.text = NumberFormat.getInstance().format(text)

        }
    }
}
