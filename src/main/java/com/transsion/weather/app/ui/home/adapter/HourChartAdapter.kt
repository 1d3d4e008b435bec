/*
 * Binds hourly forecast rows in the chart layout: the formatted hour, a day or night icon, a
 * description and a rain-chance label. Day or night is decided per row from sunrise and sunset,
 * and the clock style from is24HourFormat. These are plain fields, so they must be set before
 * binding, and a later change needs a payload refresh. The payload convert redraws only the icon
 * or only the time, and onBindViewHolder sets the connector lines on the end rows.
 */
package com.transsion.weather.app.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velsatec.weathers.R
import app.util2.DisplayTimeFormatter
import com.transsion.weather.common.R as CommonR
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityInfoHour
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.getIconId
import com.transsion.weather.data.bean.getNightIconId
import app.config.AppInfo

class HourChartAdapter :
    BaseQuickAdapter<CityInfoHour, BaseViewHolder>(R.layout.item_weather_chat, null) {

    /**
     * Sunrise and sunset time strings. An hour outside the range between them counts as night.
     */
    var sunrise: String? = null
    var sunset: String? = null

    /**
     * When false, DisplayTimeFormatter shows hours with an AM/PM marker.
     */
    var is24HourFormat = false

    override fun convert(holder: BaseViewHolder, item: CityInfoHour) {
        holder.itemView.tag = item

        holder.setText(R.id.time_tv, DisplayTimeFormatter.formatTimeWithAmPm(item.timeZ, is24HourFormat))
        val weatherType = WthType.getWthById(item.wcode)
        val isNight = DisplayTimeFormatter.isOutsideTimeRange(item.timeZ, sunrise, sunset)

        // Night hours use the weather type's night icon. The rain label is hidden for a 0 chance
        // or a non-rain type.
        holder
            .setImageResource(
                R.id.weather_iv,
                if (isNight) weatherType.getNightIconId() else weatherType.getIconId()
            )
            .setText(R.id.weather_tv, item.wdesc)
            .setText(
                R.id.rain_possibility_iv,
                BaseApp.app.getString(
                    CommonR.string.num_percent,
                    AppInfo.formatInfo(item.probprecip, BaseApp.app)
                )
            )
            .setGone(
                R.id.rain_possibility_iv,
                (item.probprecip == 0) || !WthType.isRain(weatherType.id)
            )
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Lines are hidden with setGone, so the first row loses its left line and the last row its
        // right line. With a single row only the left line is touched, because position 0 is
        // matched first.
        when (position) {
            0 -> {
                holder.setGone(R.id.line_left, true)
            }

            data.size - 1 -> {
                holder.setGone(R.id.line_right, true)
            }

            else -> {
                holder.setGone(R.id.line_left, false)
                holder.setGone(R.id.line_right, false)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CityInfoHour,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // The checks exclude each other: if one payload list holds both keys, only the icon is
        // refreshed in this pass.
        if (payloads.contains("PAYLOAD_ICON")) {
            val weatherType = WthType.getWthById(item.wcode)
            val isNight = DisplayTimeFormatter.isOutsideTimeRange(item.timeZ, sunrise, sunset)
            holder.setImageResource(
                R.id.weather_iv,
                if (isNight) weatherType.getNightIconId() else weatherType.getIconId()
            )
        } else if (payloads.contains("PAYLOAD_HOUR_FORMAT")) {
            holder.setText(R.id.time_tv, DisplayTimeFormatter.formatTimeWithAmPm(
                item.timeZ,
                is24HourFormat
            ))
        }
    }
}
