/*
 * Binds the day tabs above an hourly view: a label, an icon, a description, min and max
 * temperatures and a background that marks the selected tab. selectedPosition is the only
 * selection state. The full convert and the "ONLY_CHANGE_BG" payload both compare it with the row
 * position to pick the checked or unchecked card. The temperature binding lives in
 * bindTemperature, so a "TEMPERATURE_UNIT" payload can reformat it without a full rebind.
 */
package com.transsion.weather.app.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velsatec.weathers.R
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.getIconId
import weather.temperature.TemperatureUnits
import java.text.SimpleDateFormat
import java.util.Calendar

class HourTabTitleAdapter :
    BaseQuickAdapter<CityInfoDay, BaseViewHolder>(R.layout.item_hour_tab_title, null) {

    /**
     * Adapter position of the highlighted tab. Changing it redraws nothing by itself; the affected
     * rows must be notified.
     */
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: CityInfoDay) {
        // Positions 0 and 1 read today and tomorrow, and positions 2 and 3 read a weekday name.
        // Every later position gets no label.
        val timeTxt = if (holder.adapterPosition == 0) {
            context.getString(R.string.today)
        } else if (holder.adapterPosition == 1) {
            context.getString(R.string.tomorrow)
        } else if ((holder.adapterPosition == 2) || (holder.adapterPosition == 3)) {
            item.date.takeIf { !it.isNullOrEmpty() }?.let {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                val parse = simpleDateFormat.parse(it)
                val calendar = Calendar.getInstance()
                calendar.time = parse
                // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7 and is used directly
                // as the index into the weeknames array. getOrNull gives an empty name when the
                // index is past the end of the array.
                val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
                val context = context
                val weeknames = context.resources.getStringArray(R.array.weeknames)
                val name = weeknames.getOrNull(dayOfWeek) ?: ""
                return@let name
            }
        } else {
            ""
        } ?: ""

        bindTemperature(holder, item)

        holder.setImageResource(
            R.id.weather_icon_iv,
            WthType.getWthById(item.wcode).getIconId()
        ).setText(R.id.temp_desp_tv, item.wdesc)
            .setText(R.id.temp_time_tv, timeTxt)

        holder.setBackgroundResource(
            R.id.container_cl,
            if (selectedPosition == holder.adapterPosition) {
                R.drawable.sh_hour_title_card_checked
            } else {
                R.drawable.sh_hour_title_card_uncheck
            }
        )
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CityInfoDay,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // 只更新背景的负载
        if (payloads.contains("ONLY_CHANGE_BG")) {
            holder.setBackgroundResource(
                R.id.container_cl,
                if (selectedPosition == holder.adapterPosition) {
                    R.drawable.sh_hour_title_card_checked
                } else {
                    R.drawable.sh_hour_title_card_uncheck
                }
            )
        }

        // This check is separate from the background check, so one payload list can carry both
        // keys and both parts update.
        if (payloads.contains("TEMPERATURE_UNIT")) {
            bindTemperature(holder, item)
        }
    }

    fun bindTemperature(
        holder: BaseViewHolder,
        item: CityInfoDay
    ) {
        // The minimum temperature goes to temp_max_min_tv and the maximum to tv_temp_max, each
        // formatted by TemperatureUnits.
        holder.setText(R.id.temp_max_min_tv, TemperatureUnits.formatTemp(item.minTemp))
        holder.setText(
            R.id.tv_temp_max,
            TemperatureUnits.formatTemp(item.maxTemp)
        )
    }


}
