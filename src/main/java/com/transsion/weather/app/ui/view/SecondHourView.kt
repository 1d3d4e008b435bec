/*
 * Shows up to four hourly forecast slots side by side, filled from the first four entries of a
 * city's hour list. setCityModel stores the city's sunrise and sunset in fields before filling any
 * slot, because setHourIcon reads them to choose day or night icons. Each slot is then either
 * hidden, when its entry is missing, or given a time label, temperature, optional rain
 * probability, icon and a spoken content description built by bindHourInfo. Entries of the
 * CityInfoHour2 subtype can mark sunrise, sunset or the current hour through their type, which
 * changes the label, icon and description.
 */
package com.transsion.weather.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velsatec.weathers.R
import com.transsion.weather.common.R.string.num_percent
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityInfoHour
import com.transsion.weather.data.bean.CityInfoHour2
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.getIconId
import com.transsion.weather.data.bean.getNightIconId
import com.transsion.weather.databinding.ViewSecondHoursCardBinding

import accessibility.getTemperatureDescription
import accessibility.setContentDescriptions

import app.config.AppInfo
import app.util2.DisplayTimeFormatter
import weather.temperature.TemperatureUnits

class SecondHourView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, 0) {

    private val binding: ViewSecondHoursCardBinding

    init {
        // The two-argument inflate attaches the card's views directly to this layout rather than
        // returning a detached tree.
        binding = ViewSecondHoursCardBinding.inflate(
            LayoutInflater.from(context),
            this
        )
        orientation = HORIZONTAL
    }

    /**
     * Sunrise and sunset of the last city given to setCityModel; empty until then and left
     * unchanged when that city has no hours.
     */
    private var sunSet = ""
    private var sunRise = ""

    /**
     * Text spoken for a slot's weather: CityInfoHour2 entries get a fixed label chosen by type
     * instead of their wdesc, with type 2 mapped to its own string and every other type to the
     * same string as type 1.
     */
    private fun getHourDesc(hour: CityInfoHour): String {
        return if (hour is CityInfoHour2) {
            // type 1: sunrise, 2: sunset
            when (hour.type) {
                1 -> context.getString(R.string.home_info_sunrise_left)
                2 -> context.getString(R.string.home_info_sunrise_Right)
                else -> context.getString(R.string.home_info_sunrise_left)
            }
        } else {
            hour.wdesc
        }

    }

    /**
     * Joins the time already shown in textViewTime, the weather text, a spoken temperature and,
     * only when isShowRain, the rain label plus the percentage into root's description, so it must
     * run after the time text is set; without rain the last part is an empty string.
     */
    private fun bindHourInfo(
        root: ViewGroup,
        textViewTime: TextView,
        isShowRain: Boolean, prob: Int,
        temp: Int, weather: String
    ) {
        val numStr = AppInfo.formatInfo(prob, BaseApp.app)
        val rate = BaseApp.app.getString(num_percent, numStr)
        val t = textViewTime.text.toString()
        val rain = if (isShowRain) "${context.getString(R.string.rain_rate)}${rate}" else ""
        root.setContentDescriptions(
            t,
            weather,
            root.context.getTemperatureDescription(temp),
            rain
        )
    }

    /**
     * Sunrise and sunset entries get fixed icons; any other entry gets the night icon when its
     * timeZ lies outside the sunRise to sunSet range, else the day icon, so sunRise and sunSet
     * must already hold the current city's values.
     */
    private fun setHourIcon(hour: CityInfoHour, weatherType: WthType, imageView: ImageView) {
        if (hour is CityInfoHour2) {
            // type 1: sunrise, 2: sunset
            when (hour.type) {
                2 -> imageView.setImageResource(R.drawable.ic_sunset)
                1 -> imageView.setImageResource(R.drawable.ic_sunrise)
                else -> {
                    imageView.setImageResource(
                        if (DisplayTimeFormatter.isOutsideTimeRange(
                                hour.timeZ,
                                sunRise,
                                sunSet
                            )
                        ) weatherType.getNightIconId() else weatherType.getIconId()
                    )
                }

            }
        } else {
            imageView.setImageResource(
                if (DisplayTimeFormatter.isOutsideTimeRange(
                        hour.timeZ,
                        sunRise,
                        sunSet
                    )
                ) weatherType.getNightIconId() else weatherType.getIconId()
            )
        }
    }

    /**
     * A null or empty hour list returns before any slot is touched, so slots from the previous
     * city stay as they were; otherwise slots past the list's end are hidden, e.g. two hours show
     * slots 1 and 2 and set 3 and 4 to GONE.
     */
    fun setCityModel(cityModel: CityModel) {
        val hours = cityModel.cityInfoModel.hours
        if (hours.isNullOrEmpty()) {
            return
        }
        // Stored before the slots are filled because setHourIcon reads these fields.
        sunSet = cityModel.cityInfoModel.sunSet
        sunRise = cityModel.cityInfoModel.sunRise
        val firstHour = hours.getOrNull(0)
        if (firstHour == null) {
            binding.llHour1.visibility = GONE
        } else {
            binding.llHour1.visibility = VISIBLE
            // type 3: now
            if (firstHour is CityInfoHour2 && firstHour.type == 3) {
                binding.tvTime1.setText(R.string.now)
            } else {
                binding.tvTime1.setFormattedTime(firstHour.timeZ, true)
            }
            val wth1 = WthType.getWthById(firstHour.wcode)
            // Rain is shown only for a probability from 1 to 99 on a rain weather type, so 0 and
            // 100 both hide it, e.g. 40 on rain shows and 100 on rain hides.
            val isShowRain = firstHour.probprecip in 1..99 && WthType.isRain(wth1.id)
            if (isShowRain) {
                binding.tvRainProb1.visibility = VISIBLE
                // The visible text appends a literal "%" to the formatted number, while the
                // description wraps it in the num_percent string.
                binding.tvRainProb1.text =
                    "${AppInfo.formatInfo(firstHour.probprecip, context)}%"
            } else {
                binding.tvRainProb1.visibility = GONE
            }
            binding.tvTemperature1.text =
                TemperatureUnits.formatTemp(firstHour.temp)
            //日夜切换
            setHourIcon(
                hour = firstHour,
                weatherType = wth1,
                imageView = binding.ivIcon1
            )
            // Runs last so the description picks up the time text set above.
            bindHourInfo(
                root = binding.llHour1,
                textViewTime = binding.tvTime1,
                isShowRain = isShowRain,
                prob = firstHour.probprecip,
                temp = firstHour.temp,
                weather = getHourDesc(firstHour)
            )
        }


        // Slots two to four repeat the first slot's steps, except that they never show the "now"
        // label.
        val secondHour = hours.getOrNull(1)
        if (secondHour == null) {
            binding.llHour2.visibility = GONE
        } else {
            binding.llHour2.visibility = VISIBLE
            binding.tvTime2.setFormattedTime(secondHour.timeZ, true)
            val wth2 = WthType.getWthById(secondHour.wcode)
            binding.tvTemperature2.text =
                TemperatureUnits.formatTemp(secondHour.temp)
            val isShowRain = secondHour.probprecip in 1..99 && WthType.isRain(wth2.id)
            if (isShowRain) {
                binding.tvRainProb2.visibility = VISIBLE
                binding.tvRainProb2.text =
                    "${AppInfo.formatInfo(secondHour.probprecip, context)}%"
            } else {
                binding.tvRainProb2.visibility = GONE
            }
            //日夜切换
            setHourIcon(
                hour = secondHour,
                weatherType = wth2,
                imageView = binding.ivIcon2
            )
            bindHourInfo(
                root = binding.llHour2,
                textViewTime = binding.tvTime2,
                isShowRain = isShowRain,
                prob = secondHour.probprecip,
                temp = secondHour.temp,
                weather = getHourDesc(secondHour)
            )
        }


        val thirdHour = hours.getOrNull(2)
        if (thirdHour == null) {
            binding.llHour3.visibility = GONE
        } else {
            binding.llHour3.visibility = VISIBLE
            binding.tvTime3.setFormattedTime(thirdHour.timeZ, true)
            val wth3 = WthType.getWthById(thirdHour.wcode)
            binding.tvTemperature3.text =
                TemperatureUnits.formatTemp(thirdHour.temp)

            val isShowRain = thirdHour.probprecip in 1..99 && WthType.isRain(wth3.id)
            if (isShowRain) {
                binding.tvRainProb3.visibility = VISIBLE
                binding.tvRainProb3.text =
                    "${AppInfo.formatInfo(thirdHour.probprecip, context)}%"
            } else {
                binding.tvRainProb3.visibility = GONE
            }
            //日夜切换
            setHourIcon(
                hour = thirdHour,
                weatherType = wth3,
                imageView = binding.ivIcon3
            )
            bindHourInfo(
                root = binding.llHour3,
                textViewTime = binding.tvTime3,
                isShowRain = isShowRain,
                prob = thirdHour.probprecip,
                temp = thirdHour.temp,
                weather = getHourDesc(thirdHour)
            )
        }
        val fourthHour = hours.getOrNull(3)
        if (fourthHour == null) {
            binding.llHour4.visibility = GONE
        } else {
            binding.llHour4.visibility = VISIBLE
            binding.tvTime4.setFormattedTime(fourthHour.timeZ, true)
            val wth4 = WthType.getWthById(fourthHour.wcode)
            binding.tvTemperature4.text =
                TemperatureUnits.formatTemp(fourthHour.temp)
            val isShowRain = fourthHour.probprecip in 1..99 && WthType.isRain(wth4.id)
            if (isShowRain) {
                binding.tvRainProb4.visibility = VISIBLE
                binding.tvRainProb4.text =
                    "${AppInfo.formatInfo(fourthHour.probprecip, context)}%"
            } else {
                binding.tvRainProb4.visibility = GONE
            }
            //日夜切换
            setHourIcon(
                hour = fourthHour,
                weatherType = wth4,
                imageView = binding.ivIcon4
            )
            bindHourInfo(
                root = binding.llHour4,
                textViewTime = binding.tvTime4,
                isShowRain = isShowRain,
                prob = fourthHour.probprecip,
                temp = fourthHour.temp,
                weather = getHourDesc(fourthHour)
            )
        }
    }
}
