/*
 * Detail content layout that inflates its own children, resolves each by id and packs them into
 * WeatherDetailContentViewBinding. setRealTime stores the realtime object and temperature, writes
 * the description and wind direction, then calls onTemperatureUnitChanged to write the temperature
 * and feels-like texts. A later unit change therefore reformats both from the stored values. The
 * other methods forward 24-hour formatting to the hour card and its chart, report a y position
 * under the temperature text, and hand a click listener to the day card.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.weather.units.TemperatureUnitListener
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.view.DayCard
import com.transsion.weather.app.ui.view.HourCard
import com.transsion.weather.app.ui.view.LanguageTextview
import com.transsion.weather.app.ui.view.SubLineTextView
import com.transsion.weather.data.bean.CityInfoRealtime
import com.transsion.weather.databinding.WeatherDetailContentViewBinding
import kotlin.math.roundToInt
import weather.temperature.TemperatureUnits

class WeatherDetailContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TemperatureUnitListener {

    /**
     * The binding is built once, after every child lookup succeeds; a missing id throws during
     * construction.
     */
    val binding: WeatherDetailContentViewBinding

    val cardLife: WeatherDetailLivingIndexView
    val dayCard: DayCard
    val hourCard: HourCard
    val ivHourCardBg: DetailHourCardImageView
    val layoutHour: CardView
    val layoutRealtime: ConstraintLayout
    val weatherInfo: WeatherDetailInfoView
    /**
     * Stays null until setRealTime, and onTemperatureUnitChanged does nothing while it is null.
     */
    var realtimeInfo: CityInfoRealtime? = null

    /**
     * Holds the temperature passed to setRealTime, which onTemperatureUnitChanged formats.
     */
    var temperatureUnit: Int = 0

    init {
        // Passing this as root attaches the inflated children directly to this view, so the
        // lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.weather_detail_content_view, this)
        cardLife = findRequiredView(R.id.card_life)
        dayCard = findRequiredView(R.id.day_card)
        hourCard = findRequiredView(R.id.hour_card)
        ivHourCardBg = findRequiredView(R.id.iv_hour_card_bg)
        layoutHour = findRequiredView(R.id.layout_hour)
        layoutRealtime = findRequiredView(R.id.layout_realtime)
        val tvDesc: LanguageTextview = findRequiredView(R.id.tv_desc)
        val tvInfo: SubLineTextView = findRequiredView(R.id.tv_info)
        val tvInfoWinDir: SubLineTextView = findRequiredView(R.id.tv_info_win_dir)
        val tvTemperature: TextView = findRequiredView(R.id.tv_temperature)
        weatherInfo = findRequiredView(R.id.weather_info)
        binding = WeatherDetailContentViewBinding(
            this,
            cardLife,
            dayCard,
            hourCard,
            ivHourCardBg,
            layoutHour,
            layoutRealtime,
            tvDesc,
            tvInfo,
            tvInfoWinDir,
            tvTemperature,
            weatherInfo
        )
    }

    /**
     * Returns the child with this id or throws NullPointerException naming the resource.
     */
    private fun <T : View> findRequiredView(id: Int): T {
        return ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(
                    id
                )
            )
    }

    /**
     * The isCelsius argument is not read; both texts are rebuilt from the stored temperature and
     * realtime.tempBodyFeel through TemperatureUnits.formatTemp.
     */
    override fun onTemperatureUnitChanged(isCelsius: Boolean) {
        val realtime = realtimeInfo ?: return
        binding.tvTemperature.text = TemperatureUnits.formatTemp(temperatureUnit)
        val tp = TemperatureUnits.formatTemp(realtime.tempBodyFeel)
        binding.tvInfo.text = context.getString(R.string.home_weather_feels_like, tp)
    }

    /**
     * Shows the realtime condition; temp is the city's current temperature, kept in
     * temperatureUnit so that a unit change formats it again.
     */
    fun setRealTime(realtime: CityInfoRealtime, temp: Int) {
        realtimeInfo = realtime
        temperatureUnit = temp
        binding.tvDesc.text = realtime.wdesc
        binding.tvInfoWinDir.text = realtime.winDir
        // Reuses the unit handler to write both temperature texts; the argument passed here is not
        // read by that method.
        onTemperatureUnitChanged(TemperatureUnits.celsius)
    }

    fun set24HourFormat(flag: Boolean) {
        binding.hourCard.set24HourFormat(flag)
        // Marks every chart item from 0 to data.size as changed with the PAYLOAD_HOUR_FORMAT
        // payload; an empty data list gives a zero-length range.
        with(hourCard.binding.hourChart) {
            this.chartAdapter.let { adapter ->
                adapter.notifyItemRangeChanged(
                    0, adapter.data.size, "PAYLOAD_HOUR_FORMAT"
                )
            }
        }
    }

    fun getTemperatureY(): Int {
        return with(binding.tvTemperature) {
            // Adds this view's top to the text view's bottom and subtracts the font's bottom
            // metric, rounded. For example, 100 + 300 − round(12.4) = 388. The bottom value is
            // relative to tvTemperature's own parent, so the result is in this view's parent
            // coordinates only when that parent is this view.
            this@WeatherDetailContentView.top + bottom - paint.fontMetrics.bottom.roundToInt()
        }
    }

    fun setMoreClickListener(listener: View.OnClickListener) {
        binding.dayCard.setMoreClickLisntener(listener)
    }

}
