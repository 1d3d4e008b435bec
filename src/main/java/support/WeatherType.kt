/*
 * Weather animation types keyed by a string; the shared mapper turns a forecast code into a type
 * through the WthType sets, and a key into a raw resource.
 */
package support

import com.velsatec.weathers.R
import com.transsion.weather.data.bean.WthType

enum class WeatherType(val key: String) {

    SUNNY("sunny"),
    NIGHT("night"),//晴（夜）
    CLOUDY("cloudy"),
    FOGGY("foggy"),
    DUSTY("dusty"),
    CLOUD("cloud"),
    RAIN("rain"),
    RAIN_BIG("rain_big"),
    RAIN_SMALL("rain_small"),
    THUNDER("thunder"),
    HAILSTONE("hailstone"),
    SNOW("snow");


    companion object {
        val mapper = WeatherTypeMapper()
    }

    class WeatherTypeMapper {
        /**
         * rain_big, rain_small, null and any other unlisted key reach the throw.
         */
        fun toRawResId(key: String?) = when (key) {
            "sunny" -> R.raw.sunny
            "night" -> R.raw.night
            "cloudy" -> R.raw.cloudy
            "foggy" -> R.raw.foggy
            "dusty" -> R.raw.dusty
            "cloud" -> R.raw.cloud
            "rain" -> R.raw.rain
            "thunder" -> R.raw.thunder
            "hailstone" -> R.raw.hailstone
            "snow" -> R.raw.snow
            else -> throw RuntimeException("no raw source of the key")
        }

        fun toWeatherType(fd: Int, isNight: Boolean): WeatherType {
            // Sets are tested in this order and the first containing the code wins; a code in none
            // becomes SUNNY even at night, and only the fair set yields NIGHT.
            return when {
                fd in WthType.FairSet -> if (isNight) NIGHT else SUNNY
                fd in WthType.CloudySet -> CLOUDY
                fd in WthType.FoggySet -> FOGGY
                fd in WthType.DustSet -> DUSTY
                fd in WthType.CloudSet -> CLOUD
                fd in WthType.RainSet -> RAIN
                fd in WthType.ThunderSet -> THUNDER
                fd in WthType.HailstoneSet -> HAILSTONE
                fd in WthType.SnowSet -> SNOW
                else -> SUNNY
            }
        }
    }
}
