/*
 * Feeds a RecyclerView of weather-detail cards built from one WeatherInfoItem: rain, wind, air
 * quality, ultraviolet, humidity and a sunrise/sunset card. getItemCount and getItemViewType both
 * consult isAirDataMissing, so when air data is absent the air card is skipped and the sunrise
 * card switches to its full layout. onCreateViewHolder turns each type into an inner holder, and
 * onBindViewHolder hands the whole item to that holder's bind. The holders read the adapter's
 * weatherInfo, temperature and currentTime fields directly, so callers set those before notifying
 * a change. A PAYLOAD_HOUR_FORMAT payload rebinds only the sunrise card with the current
 * 12/24-hour setting.
 */
package com.transsion.weather.app.ui.home.fragment.detail

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.view.SunriseView
import com.transsion.weather.common.R as CommonR
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.bean.WeatherInfoItem
import app.weather.DimenUtils
import app.config.AppInfo
import app.util2.DisplayTimeFormatter
import app.util2.LocalizedTextResolver
import java.text.SimpleDateFormat

class WeatherInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Source for every card; while it is null the list is empty and binds are skipped.
     */
    var weatherInfo: WeatherInfoItem? = null

    // 当前温度
    var temperature: Int? = null

    /**
     * Read by SunriseViewHolder, which takes characters 11 to 15 as HH:mm and needs at least 16
     * characters; otherwise the sun position is left unchanged.
     */
    var currentTime: String? = null

    /**
     * Parses the HH:mm slices into Dates on a single base day, so sun times can be compared as
     * millisecond values and passed to amPmFormat.
     */
    private val hourMinuteFormat by lazy { SimpleDateFormat("HH:mm", Resources.getSystem().configuration.locale) }
    /**
     * Formats only the AM/PM marker of a parsed time, in the system locale, for the 12-hour labels
     * beside the sunrise and sunset times.
     */
    private val amPmFormat = SimpleDateFormat("a", Resources.getSystem().configuration.locale)

    /**
     * Five cards without air data and six with it; these counts must match the positions that
     * getItemViewType remaps.
     */
    override fun getItemCount(): Int {
        weatherInfo ?: return 0
        return if (isAirDataMissing()) {
            // 空气质量数据不存在，不显示空气详情
            5
        } else {
            6
        }
    }

    /**
     * Every holder created by onCreateViewHolder extends BaseViewHolder2, so the cast holds for
     * all types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = weatherInfo ?: return
        (holder as BaseViewHolder2).bind(info)
    }

    /**
     * Types 5 and 6 share SunriseViewHolder and differ only in layout; 6 is the full layout used
     * when the air card is dropped.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> RainViewHolder(parent)
            1 -> WindViewHolder(parent)
            2 -> AirViewHolder(parent)
            3 -> UltravioletViewHolder(parent)
            4 -> HumidityViewHolder(parent)
            5 -> SunriseViewHolder(parent, R.layout.home_info_sunrise)
            6 -> SunriseViewHolder(parent, R.layout.home_info_sunrise_full)
            else -> throw IllegalStateException("there is no this type!!! $viewType")
        }
    }

    /**
     * An empty payload list falls through to a full bind via the superclass, which calls the
     * two-argument overload. With the hour-format payload only the sunrise holder is rebound,
     * after its is24Hour is refreshed from AppSettings; other holders and other payloads are left
     * as they are.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemView = holder.itemView ?: return
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        }
        if (payloads.contains("PAYLOAD_HOUR_FORMAT")) {
            if (holder is SunriseViewHolder) {
                val weatherData = weatherInfo ?: return
                holder.is24Hour = AppSettings.is24HourFormat()
                holder.bind(weatherData)
                return
            }
        }
    }

    inner class RainViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, R.layout.home_info_rain) {
        private val numberView: TextView by lazy { findView(R.id.tv_number) }
        private val probabilityView: TextView by lazy { findView(R.id.tv_probability) }
        private val lineView: View by lazy { findView(R.id.line) }

        override fun bind(item: WeatherInfoItem) {
            // A rain value that does not parse as a float is shown as 0 through the same format
            // string.
            warningView.text = item.rainWarning

            numberView.text = try {
                BaseApp.app.getString(CommonR.string.num_1f, item.rain.toFloat())
            } catch (e: Exception) {
                BaseApp.app.getString(CommonR.string.num_1f, 0f)
            }

            // Zero probability hides both the divider and the percentage; any other value,
            // including a negative one, is shown.
            if (item.probprecip == 0) {
                lineView.visibility = View.GONE
                probabilityView.visibility = View.GONE
            } else {
                lineView.visibility = View.VISIBLE
                probabilityView.visibility = View.VISIBLE
                probabilityView.text = "${BaseApp.app.getString(CommonR.string.num_percent, LocalizedTextResolver.getLocalizedText(item.probprecip.toString()))}"
            }
        }
    }

    inner class WindViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, R.layout.home_info_wind) {
        private val numberView: TextView by lazy { findView(R.id.tv_number) }
        private val windDirView: TextView by lazy { findView(R.id.tv_wind_dir) }
        private val windSpeedView: TextView by lazy { findView(R.id.tv_wind_speed) }

        override fun bind(item: WeatherInfoItem) {
            numberView.text = LocalizedTextResolver.getLocalizedText(item.winLevel)

            // Codes 44 to 50 map to seven direction texts; any other code falls back to the same
            // text as 44.
            windDirView.text = when (item.winCode) {
                "44" -> itemView.context.getString(R.string.east_wind)
                "45" -> itemView.context.getString(R.string.south_wind)
                "46" -> itemView.context.getString(R.string.west_wind)
                "47" -> itemView.context.getString(R.string.north_wind)
                "48" -> itemView.context.getString(R.string.southeast_wind)
                "49" -> itemView.context.getString(R.string.southwest_wind)
                "50" -> itemView.context.getString(R.string.northwest_wind)
                else -> itemView.context.getString(R.string.east_wind)
            }

            // An unparsable speed leaves whatever text the view already had.
            try {
                windSpeedView.text = BaseApp.app.getString(CommonR.string.num_1f, item.winSpeed.toFloat())
            } catch (_: Exception) {
            }

            // A supplied warning wins; otherwise the level picks a band, e.g. level 4 falls in
            // 3..5. A non-numeric level becomes -1 and shows no text.
            warningView.text = if (item.winWarning.isNullOrEmpty()) {
                val level = try {
                    item.winLevel.toInt()
                } catch (_: Exception) {
                    -1
                }
                when (level) {
                    0 -> itemView.context.getString(R.string.wind_0)
                    in 1..2 -> itemView.context.getString(R.string.wind_1_to_2)
                    in 3..5 -> itemView.context.getString(R.string.wind_3_to_5)
                    in 6..7 -> itemView.context.getString(R.string.wind_6_to_7)
                    in 8..Int.MAX_VALUE -> itemView.context.getString(R.string.wind_8)
                    else -> ""
                }
            } else {
                item.winWarning
            }
        }
    }

    inner class AirViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, R.layout.home_info_air) {
        private val numberView: TextView by lazy { findView(R.id.tv_number) }
        private val airView: TextView by lazy { findView(R.id.tv_air) }

        override fun bind(item: WeatherInfoItem) {
            // Blank values show nothing; numeric ones go through AppInfo.formatInfo, and a
            // non-numeric one is logged and shown empty.
            numberView.text = item.airLevelNumber.let {
                if (it.isNullOrBlank()) {
                    ""
                } else {
                    try {
                        AppInfo.formatInfo(it.toInt(), BaseApp.app)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        ""
                    }
                }
            }

            airView.text = item.airLevelDesc

            // Without a supplied warning the index picks a band: 120 lands in 101..150, while
            // parse failures and negatives give empty text.
            warningView.text = if (item.airWarning.isNullOrEmpty()) {
                val airLevelNumber = try {
                    item.airLevelNumber.toInt()
                } catch (_: Exception) {
                    -1
                }
                when (airLevelNumber) {
                    in 0..50 -> itemView.context.getString(R.string.air_0_to_50)
                    in 51..100 -> itemView.context.getString(R.string.air_51_to_100)
                    in 101..150 -> itemView.context.getString(R.string.air_101_to_150)
                    in 151..200 -> itemView.context.getString(R.string.air_151_to_200)
                    in 201..300 -> itemView.context.getString(R.string.air_201_to_300)
                    in 301..500 -> itemView.context.getString(R.string.air_301_to_500)
                    in 501..Int.MAX_VALUE -> itemView.context.getString(R.string.air_501)
                    else -> ""
                }
            } else {
                item.airWarning
            }
        }
    }

    inner class UltravioletViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, R.layout.home_info_ultraviolet) {
        private val numberView: TextView by lazy { findView(R.id.tv_number) }
        private val violetView: TextView by lazy { findView(R.id.tv_violet) }

        override fun bind(item: WeatherInfoItem) {
            // Same handling as the air number: blank shows nothing, non-numeric is logged and
            // shown empty.
            numberView.text = item.ultraIndex.let {
                if (it.isNullOrBlank()) {
                    ""
                } else {
                    try {
                        AppInfo.formatInfo(it.toInt(), BaseApp.app)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        ""
                    }
                }
            }

            violetView.text = item.ultraLevelDesc

            // Bands are 0..4, 5..6, 7..9 and 10 upward; an index of 8 picks the 7..9 text, and an
            // unparsable index shows nothing.
            warningView.text = if (item.ultraWarning.isNullOrEmpty()) {
                val ultraIndex = try {
                    item.ultraIndex.toInt()
                } catch (_: Exception) {
                    -1
                }
                when (ultraIndex) {
                    in 0..4 -> itemView.context.getString(R.string.ultraviolet_0_to_4)
                    in 5..6 -> itemView.context.getString(R.string.ultraviolet_5_to_6)
                    in 7..9 -> itemView.context.getString(R.string.ultraviolet_7_to_9)
                    in 10..Int.MAX_VALUE -> itemView.context.getString(R.string.ultraviolet_10)
                    else -> ""
                }
            } else {
                item.ultraWarning
            }
        }
    }

    inner class HumidityViewHolder(parent: ViewGroup) : BaseViewHolder2(parent, R.layout.home_info_humidity) {
        private val numberView: TextView by lazy { findView(R.id.tv_number) }

        override fun bind(item: WeatherInfoItem) {
            // An empty localized value clears the number rather than showing a bare percent sign.
            val localizedText = LocalizedTextResolver.getLocalizedText(item.rh)
            if (localizedText.isEmpty()) {
                numberView.text = null
            } else {
                numberView.text = BaseApp.app.getString(CommonR.string.num_percent, localizedText)
            }

            // The warning depends on both humidity and the adapter's temperature. With temperature
            // 20 and humidity 50 the nice text is chosen, since 20 is in 17..25; humidity 80 with
            // temperature 10 picks the below-15 text. An unparsable rh becomes -1 and so falls in
            // the lowest band.
            warningView.text = if (item.rWarning.isNullOrEmpty()) {
                val humidity = try {
                    item.rh.toInt()
                } catch (_: Exception) {
                    -1
                }
                // With no temperature set, the whole expression yields an empty string.
                temperature?.let {
                    when (humidity) {
                        in Int.MIN_VALUE..29 -> itemView.context.getString(R.string.humidity_29)
                        in 30..70 -> {
                            val temperatureRange = 17..25
                            if (temperatureRange.contains(temperature)) {
                                itemView.context.getString(R.string.humidity_30_to_70_nice)
                            } else {
                                itemView.context.getString(R.string.humidity_30_to_70_other)
                            }
                        }
                        in 71..Int.MAX_VALUE -> {
                            if (it < 15) {
                                itemView.context.getString(R.string.humidity_71_15)
                            } else if (it > 32) {
                                itemView.context.getString(R.string.humidity_71_32)
                            } else {
                                itemView.context.getString(R.string.humidity_71_other)
                            }
                        }
                        else -> ""
                    }
                } ?: ""
            } else {
                item.rWarning
            }
        }
    }

    inner class SunriseViewHolder(parent: ViewGroup, @LayoutRes layoutResId: Int) : BaseViewHolder2(parent, layoutResId) {
        init {
            // Only the full layout gets a fixed height: half of the parent's measured width minus
            // three 12 dp gaps. With a 1080 px parent and dpToPx giving 36 for 12, the height is
            // (1080 - 108) / 2 = 486. It uses the width measured when the holder is created.
            if (layoutResId == R.layout.home_info_sunrise_full) {
                val context = parent.context
                val layoutParams = itemView.layoutParams
                layoutParams.height = (parent.measuredWidth - (DimenUtils.dpToPx(context, 12)) * 3) / 2
                itemView.layoutParams = layoutParams
            }
        }

        private val sunriseLeftText: TextView by lazy { findView(R.id.tv_sunrise_l) }
        private val sunriseRightText: TextView by lazy { findView(R.id.tv_sunrise_r) }
        private val rightText: TextView by lazy { findView(R.id.tv_right) }
        private val leftText: TextView by lazy { findView(R.id.tv_left) }
        private val sunriseView: SunriseView by lazy { findView(R.id.sunrise) }
        private val context: Context by lazy { itemView.context }
        /**
         * Captured when the holder is created; the hour-format payload refreshes it before
         * rebinding.
         */
        var is24Hour = AppSettings.is24HourFormat()

        override fun bind(item: WeatherInfoItem) {
            titleView.text = titleView.context.getString(R.string.home_info_sun)
            val hm1: String
            val hm2: String
            // Characters 11 to 15 of each timestamp are taken as HH:mm; a string shorter than 16
            // throws and bind returns, leaving the previous time texts in place.
            try {
                hm1 = item.sunRise.substring(11, 16)
                hm2 = item.sunSet.substring(11, 16)
            } catch (e: Exception) {
                return
            }
            // In 24-hour mode the side labels are cleared; in 12-hour mode they receive the AM/PM
            // marker of each time.
            if (is24Hour) {
                sunriseLeftText.text = DisplayTimeFormatter.formatHourMinute(hm1, is24Hour)
                sunriseRightText.text = DisplayTimeFormatter.formatHourMinute(hm2, is24Hour)
                leftText.text = null
                rightText.text = null
            } else {
                sunriseLeftText.text = DisplayTimeFormatter.formatHourMinute(hm1, is24Hour)
                sunriseRightText.text = DisplayTimeFormatter.formatHourMinute(hm2, is24Hour)
                try {
                    hourMinuteFormat.parse(hm1)?.let {
                        leftText.text = amPmFormat.format(it)
                    }
                    hourMinuteFormat.parse(hm2)?.let {
                        rightText.text = amPmFormat.format(it)
                    }
                } catch (_: Exception) {
                }
                // Layout is requested on a later message so the changed label widths are measured
                // after this bind returns.
                itemView.post { itemView.requestLayout() }
            }
            currentTime?.let {
                if (it.length < 16) {
                    return
                }
                val currentTime = it.substring(11, 16)
                try {
                    val sunriseTime = item.sunRise.substring(11, 16)
                    val sunsetTime = item.sunSet.substring(11, 16)
                    // All three times are parsed onto the same base day, so only their clock parts
                    // are compared. Before sunrise the offset is 0, after sunset it is 1, and
                    // between them it is the fraction elapsed: sunrise 06:00, sunset 18:00 and now
                    // 12:00 give 6 h / 12 h = 0.5.
                    val ct = hourMinuteFormat.parse(currentTime)?.time ?: 0L
                    val sunrise = hourMinuteFormat.parse(sunriseTime)?.time ?: 0L
                    val sunset = hourMinuteFormat.parse(sunsetTime)?.time ?: 0L
                    sunriseView.offset = when {
                        ct > sunset -> 1f

                        ct < sunrise -> 0f

                        else -> {
                            (ct - sunrise + 0f) / (sunset - sunrise + 0f)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Maps an adapter position to a view type. With air data the mapping is identity and sunrise
     * is type 5. Without it, positions from 2 onward shift by one to skip type 2, and the
     * resulting 5 shifts again to the full sunrise, so positions 0, 1, 2, 3, 4 give types 0, 1, 3,
     * 4, 6.
     */
    override fun getItemViewType(position: Int): Int {
        var index = position
        val airDataMissing = isAirDataMissing()
        // 无空气数据时跳过空气类型，日出使用全宽布局
        if (airDataMissing && index >= 2) {
            index += 1
        }
        if (index == 5) {
            if (airDataMissing) {
                index += 1
            }
        }
        return index
    }

    /**
     * Both the -1 marker and a null or empty value count as missing; a null weatherInfo also
     * reports missing.
     */
    fun isAirDataMissing(): Boolean {
        return weatherInfo?.airLevelNumber == "-1" || weatherInfo?.airLevelNumber.isNullOrEmpty()
    }

    /**
     * Inflates the given layout against the parent without attaching it, as RecyclerView expects
     * of a new holder.
     */
    open inner class BaseViewHolder2(parent: ViewGroup, @LayoutRes layoutResId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {
        /**
         * Resolved on first access; the rain, wind, air, ultraviolet and humidity holders write
         * their warning text here, while the sunrise holder writes titleView.
         */
        val warningView by lazy(DescriptionViewProvider(this))
        val titleView by lazy(InfoViewProvider(this))

        /**
         * Does nothing by default; each subclass fills its views from the item.
         */
        open fun bind(item: WeatherInfoItem) {}

        /**
         * V is inferred from the receiving property, so each lazy view declares its own type.
         */
        fun <V : View> findView(id: Int): V {
            return itemView.findViewById(id)
        }
    }
}
