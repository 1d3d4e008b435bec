/*
 * Binds one daily forecast per row of a horizontal chart: a day label, a weather icon, a
 * description and a rain-chance label. convert fills the row's content from a CityInfoDay. The
 * onBindViewHolder override runs after the base bind and sets which connector lines show, so the
 * first and last rows look like the ends of the chart. The day label depends only on adapter
 * position, so the list is expected to start at today.
 */
package com.transsion.weather.app.ui.home.adapter

import android.text.format.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velsatec.weathers.R
import com.transsion.weather.common.R as CommonR
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.getIconId
import java.text.SimpleDateFormat
import app.config.AppInfo

class DayChartAdapter :
    BaseQuickAdapter<CityInfoDay, BaseViewHolder>(R.layout.item_weather_chat, null) {


    override fun convert(holder: BaseViewHolder, item: CityInfoDay) {
        holder.itemView.tag = item
        // Rows 0 and 1 get fixed today and tomorrow strings. Later rows show their own date as
        // month and day without the year, in the device's numeric date style.
        val timeTxt = if (holder.adapterPosition == 0) {
            context.getString(R.string.today)
        } else if (holder.adapterPosition == 1) {
            context.getString(R.string.tomorrow)
        } else {
            item.date.takeIf { !it.isNullOrEmpty() }?.let {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val parse = simpleDateFormat.parse(it)
                    // A null parse result and a thrown parse error both give "-/-". An empty or
                    // null date gives an empty label instead.
                    return@let parse?.let { date ->
                        DateUtils.formatDateTime(
                            BaseApp.app,
                            date.time,
                            DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_NO_YEAR
                        )
                    } ?: "-/-"
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                "-/-"
            } ?: ""
        }
        val weatherType = WthType.getWthById(item.wcode)
        // The rain label is hidden when the chance is 0 or the weather type is not rain, so a
        // non-rain day with a nonzero chance still shows no percentage.
        holder.setImageResource(R.id.weather_iv, weatherType.getIconId())
            .setText(R.id.weather_tv, item.wdesc)
            .setText(R.id.time_tv, timeTxt)
            .setText(
                R.id.rain_possibility_iv,
                BaseApp.app.getString(
                    CommonR.string.num_percent, AppInfo.formatInfo(item.probprecip, BaseApp.app)
                )
            )
            .setGone(
                R.id.rain_possibility_iv, (item.probprecip == 0) || !WthType.isRain(weatherType.id)
            )
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Position 0 is checked first, so a single-row list keeps its right line. A middle row
        // shows both lines, which joins it to its neighbours.
        when (position) {
            0 -> {
                holder.setVisible(R.id.line_left, false)
                holder.setVisible(R.id.line_right, true)
            }

            data.size - 1 -> {
                holder.setVisible(R.id.line_right, false)
                holder.setVisible(R.id.line_left, true)
            }

            else -> {
                holder.setVisible(R.id.line_left, true)
                holder.setVisible(R.id.line_right, true)
            }
        }
    }
}
