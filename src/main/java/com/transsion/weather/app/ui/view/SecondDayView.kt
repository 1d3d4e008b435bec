/*
 * Fills a vertical card with up to six daily forecast slots from a city model. setCityModel takes
 * the first six entries of the model's day list. For each entry it builds two labels through
 * formatDayLabel: a short one for display and a long one for accessibility. bindDay then writes
 * the icon, the temperature range, the optional rain chance and the content description into that
 * slot's views. Slots with no matching day are left untouched, so they keep whatever an earlier
 * call wrote.
 */
package com.transsion.weather.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velsatec.weathers.R
import com.transsion.weather.common.R as CommonR
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.CityInfoDay
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.getIconId
import com.transsion.weather.databinding.ViewSecondDaysCardBinding
import dates.formatShortDate
import accessibility.getTemperatureRangeDescription as getTempRangeDescription
import accessibility.setContentDescriptions as setAccessibilityDescription
import app.config.AppInfo
import weather.temperature.TemperatureUnits
import java.text.SimpleDateFormat

class SecondDayView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated into this view during construction, so the binding's slot views
     * already exist before setCityModel is first called.
     */
    val binding = ViewSecondDaysCardBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        orientation = VERTICAL
    }


    /**
     * 格式化日期标签
     * @param index 0=今天, 1=明天, 其他=日期
     */
    private fun formatDayLabel(day: CityInfoDay, index: Int, isManyDay: Boolean): String {
        // For index 0 or 1 the isManyDay flag has no effect, so the short and full labels come out
        // identical for those two slots.
        return when (index) {
            0 -> context.getString(R.string.today)
            1 -> context.getString(R.string.tomorrow)
            else -> {
                // A null or empty date yields an empty label rather than a placeholder.
                if (day.date.isNullOrEmpty()) {
                    ""
                } else if (isManyDay) {
                    // The date must match yyyy-MM-dd. A parse failure throws and is caught below,
                    // and both that case and a null result fall back to "-/-".
                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                    try {
                        // DateUtils.formatDateTime 自动根据用户语言返回对应的格式字符串
                        val date = sdf.parse(day.date)
                        if (date != null) {
                            // Month and day are shown in the user's locale without the year; this
                            // longer form is used only for the accessibility label.
                            DateUtils.formatDateTime(context, date.time, DateUtils.FORMAT_NO_YEAR)
                        } else {
                            "-/-"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "-/-"
                    }
                } else {
                    // The visible label for later days comes from formatShortDate applied to the
                    // raw date string.
                    formatShortDate(day.date)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDay(
        day: CityInfoDay,
        shortLabel: String,
        fullLabel: String,
        dayLayout: LinearLayout,
        tvDate: TextView,
        ivIcon: ImageView,
        tvRain: TextView,
        tvRange: TextView
    ) {
        tvDate.text = shortLabel
        // The weather model is looked up from the day's code and is reused below for the rain
        // check.
        val wthModel = WthType.getWthById(day.wcode)
        ivIcon.setImageResource(wthModel.getIconId())
        val temperatureErange = "${TemperatureUnits.formatTemp(day.minTemp)}/${TemperatureUnits.formatTemp(day.maxTemp)}"
        // The length of this prefix sets the span end, so the minimum and the slash are tinted. If
        // formatTemp returned "18°" and "25°", the text would be "18°/25°" and its first 4
        // characters would be coloured.
        val lowTemp = "${TemperatureUnits.formatTemp(day.minTemp)}/"
        val spannableString = SpannableStringBuilder(temperatureErange).apply {
            // Colour string is ARGB: white with partial alpha, dimming the low temperature against
            // the high.
            setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#b2ffffff")
                ), 0, lowTemp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        tvRange.text = spannableString
        var showRainChance = false
        // The rain chance shows only for 1–99 percent on a rain weather type. A chance of 0 or 100
        // hides it, as does any non-rain type.
        if (day.probprecip in 1..99 && WthType.isRain(wthModel.id)) {
            val numStr = AppInfo.formatInfo(day.probprecip, BaseApp.app)
            tvRain.text = BaseApp.app.getString(CommonR.string.num_percent, numStr)
            showRainChance = true
            // Visibility is set in both branches because the same views are rebound on every call
            // and must not keep an earlier state.
            tvRain.visibility = VISIBLE
        } else {
            tvRain.visibility = GONE
        }
        // The spoken rain text is the rain_rate label plus the displayed percentage, or empty when
        // the chance is hidden.
        val desc =
            (if (showRainChance) (context.getString(R.string.rain_rate)) + tvRain.text.toString() else "")
        // The whole day slot gets one description built from the long label, the weather text, the
        // rain text and the range. The range helper takes the converted maximum first, then the
        // minimum.
        dayLayout.setAccessibilityDescription(
            fullLabel,
            day.wdesc,
            desc,
            dayLayout.context.getTempRangeDescription(TemperatureUnits.convertTemp(day.maxTemp), TemperatureUnits.convertTemp(day.minTemp))
        )
    }

    fun setCityModel(cityModel: CityModel) {
        val days = cityModel.cityInfoModel.days
        // A null or empty list returns early, leaving every slot as last bound.
        if (days.isNullOrEmpty()) return

        // Slots map to fixed list indices 0 to 5. A shorter list leaves the later slots unchanged,
        // and entries past index 5 are ignored.
        days.getOrNull(0)?.let { day ->
            val shortLabel = formatDayLabel(day, 0, false)
            val fullLabel = formatDayLabel(day, 0, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay1,
                tvDate = binding.tvDate1,
                ivIcon = binding.ivIcon1,
                tvRain = binding.ivRain1,
                tvRange = binding.tvRange1
            )
        }
        // 明天
        days.getOrNull(1)?.let { day ->
            val shortLabel = formatDayLabel(day, 1, false)
            val fullLabel = formatDayLabel(day, 1, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay2,
                tvDate = binding.tvDate2,
                ivIcon = binding.ivIcon2,
                tvRain = binding.ivRain2,
                tvRange = binding.tvRange2
            )
        }
        // From this slot on, the full label is a locale-formatted month and day, while the visible
        // label uses the short date form.
        days.getOrNull(2)?.let { day ->
            val shortLabel = formatDayLabel(day, 2, false)
            val fullLabel = formatDayLabel(day, 2, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay3,
                tvDate = binding.tvDate3,
                ivIcon = binding.ivIcon3,
                tvRain = binding.ivRain3,
                tvRange = binding.tvRange3
            )
        }
        days.getOrNull(3)?.let { day ->
            val shortLabel = formatDayLabel(day, 3, false)
            val fullLabel = formatDayLabel(day, 3, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay4,
                tvDate = binding.tvDate4,
                ivIcon = binding.ivIcon4,
                tvRain = binding.ivRain4,
                tvRange = binding.tvRange4
            )
        }
        days.getOrNull(4)?.let { day ->
            val shortLabel = formatDayLabel(day, 4, false)
            val fullLabel = formatDayLabel(day, 4, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay5,
                tvDate = binding.tvDate5,
                ivIcon = binding.ivIcon5,
                tvRain = binding.ivRain5,
                tvRange = binding.tvRange5
            )
        }
        days.getOrNull(5)?.let { day ->
            val shortLabel = formatDayLabel(day, 5, false)
            val fullLabel = formatDayLabel(day, 5, true)
            bindDay(
                day = day,
                shortLabel = shortLabel,
                fullLabel = fullLabel,
                dayLayout = binding.llDay6,
                tvDate = binding.tvDate6,
                ivIcon = binding.ivIcon6,
                tvRain = binding.ivRain6,
                tvRange = binding.tvRange6
            )
        }
    }
}
