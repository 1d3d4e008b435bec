/*
 * Shows the values of the current radar legend as a list of formatted numbers, one item per value.
 * setState swaps the legend and rebinds every item only when the legend differs, and temperature
 * values are converted before display when the unit setting is Celsius.
 */
package com.transsion.weather.app.ui.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.databinding.ItemRadarTextBinding
import numberformat.NumberFormatUtils
import settings.UnitSettings
import kotlin.math.roundToInt

class RadarTextAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var state: RadarLegends.Legend? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setState(legend: RadarLegends.Legend?) {
        // Equal legends return early, so repeated calls do not refresh the whole list.
        if (state == legend) {
            return
        }
        state = legend
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With no legend set, the list is empty.
        return state?.values?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RadarTextViewHolder
        val state = state ?: return
        // Binding is skipped while the holder has no layout position, since the value is looked up
        // by that position.
        if (holder.layoutPosition < 0) {
            return
        }
        var value = state.values[holder.layoutPosition]
        // Legend values are in Fahrenheit; for Celsius, 50 becomes (18 / 1.8).roundToInt() = 10,
        // rounding to nearest.
        if (state == RadarLegends.temperature && UnitSettings.isCelsius) {
            value -= 32
            value = (value / 1.8f).roundToInt()
        }
        holder.binding.tvValue.text = NumberFormatUtils.formatNumber(value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RadarTextViewHolder(
            ItemRadarTextBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_radar_text, null, false)
            )
        )
    }

    class RadarTextViewHolder(val binding: ItemRadarTextBinding) : RecyclerView.ViewHolder(binding.root)
}
