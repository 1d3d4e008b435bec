/*
 * Fills a card with a city's current conditions: description, large temperature, min/max range,
 * weather icon, air quality line with a coloured dot and feels-like text, then sets one content
 * description for the whole card. In right-to-left layouts the number from
 * WidgetUtils.formatDegrees replaces the separate unit view, unless the locale is Arabic and the
 * localized digits differ from the plain number. getTemperatureY exposes a vertical position of
 * the temperature text for other views.
 */
package com.transsion.weather.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.velsatec.weathers.R
import com.tencent.matrix.lifecycle.WidgetUtils
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.databinding.ViewSecondTemperatureCardBinding

import accessibility.getTemperatureRangeDescription
import accessibility.getTemperatureUnitDescription
import accessibility.setContentDescriptions

import app.config.AppInfo
import app.util2.RtlUtils
import units.Dimens
import weather.temperature.TemperatureUnits

import java.util.Locale
import kotlin.math.roundToInt

class SecondTemperatureView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) :
    ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val binding: ViewSecondTemperatureCardBinding

    init {
        binding = ViewSecondTemperatureCardBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    @SuppressLint("SetTextI18n")
    fun setCityModel(cityModel: CityModel) {
        val cityInfoModel = cityModel.cityInfoModel
        //2. 温度
        binding.tvDesc.enableSubLine=false
        binding.tvDesc.text = cityInfoModel.realTime?.wdesc
        val temp = cityInfoModel.temp
        val rtl = RtlUtils.isRtl()
        val tempC = TemperatureUnits.convertTemp(temp)
        val tempValue = AppInfo.formatInfo(tempC, context)
        // Left-to-right always shows the localized number with the unit view; right-to-left keeps
        // the unit view only for Arabic when formatInfo changed the digits, e.g. 25 formatted back
        // to "25" hides the unit.
        if (!rtl) {
            binding.tvTemperature.text = tempValue
            binding.tvTemperatureUnit.visibility = VISIBLE
        } else if (tempC.toString() == tempValue) {
            binding.tvTemperature.text = WidgetUtils.formatDegrees(tempC)
            binding.tvTemperatureUnit.visibility = INVISIBLE
        } else {
            if (Locale.getDefault().language == "ar") {
                binding.tvTemperature.text = tempValue
                binding.tvTemperatureUnit.visibility = VISIBLE
            } else {
                binding.tvTemperature.text = WidgetUtils.formatDegrees(tempC)
                binding.tvTemperatureUnit.visibility = INVISIBLE
            }
        }
        binding
            .tvTemperatureRange
            .text =
            "${TemperatureUnits.formatTemp(cityInfoModel.minTemp)}/${TemperatureUnits.formatTemp(cityInfoModel.maxTemp)}"

        val weatherIcon =
            WthType.getIconById(cityModel.wcode, cityModel.isNight())
        binding.ivWeatherLargeIcon
            .setImageResource(weatherIcon)

        // "-1" marks missing air data (WeatherInfoAdapter.isAirDataMissing), so negatives hide the row
        val airLevelNumber = cityInfoModel.info?.airLevelNumber?.toIntOrNull()?.takeIf { it >= 0 }
        // Null when air info is absent, not a number, or negative, and then the whole air quality
        // row is hidden.
        if (airLevelNumber == null) {
            binding.tvAirQuality.visibility = GONE
        } else {
            binding.tvAirQuality.visibility = VISIBLE
            binding.tvAirQuality.text =
                "${context.getString(R.string.aqi)} ${
                    context.getString(
                        R.string.num_d,
                        airLevelNumber
                    )
                }"
            // Branch order does not matter since the ranges do not overlap.
            val airQualityBackground = when (airLevelNumber) {
                in 51..100 -> {
                    R.drawable.sh_air_quality_51_100
                }

                in 0..50 -> R.drawable.sh_air_quality_0_50
                in 101..150 -> R.drawable.sh_air_quality_101_150
                in 151..200 -> R.drawable.sh_air_quality_151_200
                in 201..300 -> R.drawable.sh_air_quality_201_300
                else -> if (airLevelNumber >= 301) R.drawable.sh_air_quality_300 else 0
            }
            // Example: a level of 75 picks the 51 to 100 background and 350 picks the 300 one.
            val drawable = ContextCompat.getDrawable(
                context,
                airQualityBackground
            )
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 10dp square.
                drawable.setBounds(
                    0,
                    0,
                    Dimens.dpToPx(10).toInt(),
                    Dimens.dpToPx(10).toInt()
                )
                binding.tvAirQuality.setCompoundDrawables(drawable, null, null, null)
            }
        }
        // 体感
        val realTime = cityInfoModel.realTime ?: run {
            binding.tvInfo.text = ""
            binding.root.setContentDescriptions(
                "${tempValue}${context.getTemperatureUnitDescription()}",
                null,
                context.getTemperatureRangeDescription(cityInfoModel.maxTemp, cityInfoModel.minTemp),
                binding.tvAirQuality.text.toString(),
                ""
            )
            return
        }
        val feel =
            TemperatureUnits.formatTemp(realTime.tempBodyFeel)
        val feelString = context.getString(R.string.home_weather_feels_like, feel)
        binding.tvInfo.text = feelString
        // The description's temperature comes from realTime.temp, not the card's temp, and in
        // right-to-left layouts follows the same Arabic rule as the visible text.
        val realTemp = realTime.temp
        val realRtl = RtlUtils.isRtl()
        val realTempC = TemperatureUnits.convertTemp(realTemp)
        var realTempText = AppInfo.formatInfo(realTempC, context)
        if (realRtl) {
            if (realTempC.toString() == realTempText) {
                realTempText = TemperatureUnits.formatTemp(realTemp)
            } else {
                if (Locale.getDefault().language != "ar") {
                    realTempText = TemperatureUnits.formatTemp(realTemp)
                }
            }
        }
        binding.root.setContentDescriptions(
            "${realTempText}${context.getTemperatureUnitDescription()}",
            cityInfoModel.realTime?.wdesc,
            context.getTemperatureRangeDescription(cityInfoModel.maxTemp, cityInfoModel.minTemp),
            binding.tvAirQuality.text.toString(),
            feelString
        )
    }

    /**
     * Adds this view's top to tvTemperature's bottom, which is measured in its own parent, and
     * subtracts the font's bottom extent below the baseline, giving a point near the text's
     * baseline.
     */
    fun getTemperatureY(): Int {
        return top + binding.tvTemperature.bottom -
                binding.tvTemperature.paint.fontMetrics.bottom.roundToInt()
    }


}
