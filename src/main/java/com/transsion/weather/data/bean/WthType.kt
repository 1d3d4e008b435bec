/*
 * Maps each numeric weather code to a WthType entry that carries a day icon, a night icon and an
 * optional description string, and groups the codes into category sets such as fair, rain or snow.
 * Lookups go through getWthById, which falls back to NotAvailable for unknown codes; getIconById
 * then picks the night or day WthTypeIcon. Each background and colour function tests a code
 * against the sets in a fixed order and returns the resource for the first set that matches. In
 * those functions, isNight changes the result only for fair codes. printAllWth writes code names
 * to logcat.
 */
package com.transsion.weather.data.bean

import android.util.Log
import androidx.annotation.StringRes
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.data.R

/**
 * 常见天气类型及其 icon
 */
enum class WthType(
    val id: Int,
    val icon: WthTypeIcon,
    val nightIcon: WthTypeIcon = icon,
    @StringRes val descId: Int = 0,
) {
    /**
     * The positional WthTypeIcon arguments are iconId, iconNight and iconLight; when only
     * iconLight is named, iconNight falls back to iconId. Fair passes its own nightIcon, so
     * getIconById(1, true) returns ic_wth_sunny_night rather than ic_wth_sunny.
     */
    Fair(1, WthTypeIcon(R.drawable.ic_wth_sunny, iconLight = R.drawable.ic_wth_sunny_l), WthTypeIcon(R.drawable.ic_wth_sunny_night, R.drawable.ic_wth_sunny_night_n, R.drawable.ic_wth_sunny_night_l), R.string.sunny),
    PartlyCloudy(2, WthTypeIcon(R.drawable.ic_wth_partly_cloudy, iconLight = R.drawable.ic_wth_partly_cloudy_l), WthTypeIcon(R.drawable.ic_wth_partly_cloudy_night, iconLight = R.drawable.ic_wth_partly_cloudy_night_l), R.string.partly_cloudy),
    Cloudy(3, WthTypeIcon(R.drawable.ic_wth_partly_cloudy, iconLight = R.drawable.ic_wth_partly_cloudy_l), WthTypeIcon(R.drawable.ic_wth_partly_cloudy_night, iconLight = R.drawable.ic_wth_partly_cloudy_night_l), R.string.cloudy),
    PartlySunny(4, WthTypeIcon(R.drawable.ic_wth_partly_cloudy, iconLight = R.drawable.ic_wth_partly_cloudy_l), WthTypeIcon(R.drawable.ic_wth_partly_cloudy_night, iconLight = R.drawable.ic_wth_partly_cloudy_night_l), R.string.partly_sunny),
    FunnelCloudy(5, WthTypeIcon(R.drawable.ic_wth_partly_cloudy, iconLight = R.drawable.ic_wth_partly_cloudy_l), WthTypeIcon(R.drawable.ic_wth_partly_cloudy_night, iconLight = R.drawable.ic_wth_partly_cloudy_night_l), R.string.funnel_cloudy),
    /**
     * Entries that pass no nightIcon argument get nightIcon equal to icon, so the night lookup
     * returns the day drawable; e.g. getIconById(6, true) returns ic_wth_foggy.
     */
    Foggy(6, WthTypeIcon(R.drawable.ic_wth_foggy, iconLight = R.drawable.ic_wth_foggy_l), descId = R.string.foggy),
    SlightlyFoggy(7, WthTypeIcon(R.drawable.ic_wth_slightly_foggy, iconLight = R.drawable.ic_wth_slightly_foggy_l), descId = R.string.slightly_foggy),
    Smoky(8, WthTypeIcon(R.drawable.ic_wth_foggy, iconLight = R.drawable.ic_wth_foggy_l), descId = R.string.smoky),
    Hazy(9, WthTypeIcon(R.drawable.ic_wth_foggy, iconLight = R.drawable.ic_wth_foggy_l), descId = R.string.hazy),
    Dusty(10, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = R.string.dusty),
    FloatingDusty(11, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = R.string.floating_dusty),
    RaisingSand(12, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = R.string.raising_sand),
    SandStorm(13, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = R.string.sand_storm),
    /**
     * Cloud (14) is the only member of CloudSet, so it gets backgrounds separate from Cloudy.
     */
    Cloud(14, WthTypeIcon(R.drawable.ic_wth_cloud, iconLight = R.drawable.ic_wth_cloud_l), descId = R.string.cloud),
    Rain(15, WthTypeIcon(R.drawable.ic_wth_rain2, R.drawable.ic_wth_rain2_n, R.drawable.ic_wth_rain2_l), descId = R.string.rain),
    Spitting(16, WthTypeIcon(R.drawable.ic_wth_rain1, R.drawable.ic_wth_rain1_n, R.drawable.ic_wth_rain1_l), descId = R.string.spitting),
    Drizzling(17, WthTypeIcon(R.drawable.ic_wth_rain1, R.drawable.ic_wth_rain1_n, R.drawable.ic_wth_rain1_l), descId = R.string.drizzling),
    Raining(18, WthTypeIcon(R.drawable.ic_wth_rain2, R.drawable.ic_wth_rain2_n, R.drawable.ic_wth_rain2_l), descId = R.string.raining),
    Pouring(19, WthTypeIcon(R.drawable.ic_wth_rain3, R.drawable.ic_wth_rain3_n, R.drawable.ic_wth_rain3_l), descId = R.string.pouring),
    Showers(20, WthTypeIcon(R.drawable.ic_wth_rain3, R.drawable.ic_wth_rain3_n, R.drawable.ic_wth_rain3_l), descId = R.string.showers),
    ThunderShower(21, WthTypeIcon(R.drawable.ic_wth_rain5, R.drawable.ic_wth_rain5_n, R.drawable.ic_wth_rain5_l), descId = R.string.thunder_shower),
    Rainstorm(22, WthTypeIcon(R.drawable.ic_wth_rain3, R.drawable.ic_wth_rain3_n, R.drawable.ic_wth_rain3_l), descId = R.string.rainstorm),
    HeavyRainstorm(23, WthTypeIcon(R.drawable.ic_wth_rain4, R.drawable.ic_wth_rain4_n, R.drawable.ic_wth_rain4_l), descId = R.string.heavy_rainstorm),
    VeryHeavyRainstorm(24, WthTypeIcon(R.drawable.ic_wth_rain4, R.drawable.ic_wth_rain4_n, R.drawable.ic_wth_rain4_l), descId = R.string.very_heavy_rainstorm),
    Tempest(25, WthTypeIcon(R.drawable.ic_wth_rain4, R.drawable.ic_wth_rain4_n, R.drawable.ic_wth_rain4_l), descId = R.string.tempest),
    Lightning(26, WthTypeIcon(R.drawable.ic_wth_thunder, iconLight = R.drawable.ic_wth_thunder_l), descId = R.string.lightning),
    Thunder(27, WthTypeIcon(R.drawable.ic_wth_thunder, iconLight = R.drawable.ic_wth_thunder_l), descId = R.string.thunder),
    Thunderstorm(28, WthTypeIcon(R.drawable.ic_wth_thunder, iconLight = R.drawable.ic_wth_thunder_l), descId = R.string.thunderstorm),
    Whirlwind(29, WthTypeIcon(R.drawable.ic_wth_whirlwind, R.drawable.ic_wth_whirlwind_n, R.drawable.ic_wth_whirlwind_l), descId = R.string.whirlwind),
    FreezingRain(30, WthTypeIcon(R.drawable.ic_wth_rain6, R.drawable.ic_wth_rain6_n, R.drawable.ic_wth_rain6_l), descId = R.string.freezing_rain),
    Hailstone(31, WthTypeIcon(R.drawable.ic_wth_hailstone, R.drawable.ic_wth_hailstone_n, R.drawable.ic_wth_hailstone_l), descId = R.string.hailstone),
    Snow(32, WthTypeIcon(R.drawable.ic_wth_snow1, R.drawable.ic_wth_snow1_n, R.drawable.ic_wth_snow1_l), descId = R.string.snow),
    LightSnow(33, WthTypeIcon(R.drawable.ic_wth_snow1, R.drawable.ic_wth_snow1_n, R.drawable.ic_wth_snow1_l), descId = R.string.light_snow),
    MidSnow(34, WthTypeIcon(R.drawable.ic_wth_snow2, R.drawable.ic_wth_snow2_n, R.drawable.ic_wth_snow2_l), descId = R.string.mid_snow),
    HeavySnow(35, WthTypeIcon(R.drawable.ic_wth_snow3, R.drawable.ic_wth_snow3_n, R.drawable.ic_wth_snow3_l), descId = R.string.heavy_snow),
    Blizzard(36, WthTypeIcon(R.drawable.ic_wth_snow3, R.drawable.ic_wth_snow3_n, R.drawable.ic_wth_snow3_l), descId = R.string.blizzard),
    BlowingSnow(37, WthTypeIcon(R.drawable.ic_wth_snow3, R.drawable.ic_wth_snow3_n, R.drawable.ic_wth_snow3_l), descId = R.string.blowing_snow),
    /**
     * SnowShower supplies a distinct night WthTypeIcon, and each of its two icons has its own
     * night and light variants.
     */
    SnowShower(38, WthTypeIcon(R.drawable.ic_wth_snow6, R.drawable.ic_wth_snow6_n, R.drawable.ic_wth_snow6_l), WthTypeIcon(R.drawable.ic_wth_snow6_night,R.drawable.ic_wth_snow6_night_n,R.drawable.ic_wth_snow6_night_l), R.string.snow_shower),
    /**
     * ThunderstormSnow (39) is in both ThunderSet and SnowSet; every background function tests
     * ThunderSet first, so code 39 gets the thunder backgrounds.
     */
    ThunderstormSnow(39, WthTypeIcon(R.drawable.ic_wth_snow5, R.drawable.ic_wth_snow5_n, R.drawable.ic_wth_snow5_l), descId = R.string.thunder_of_snow),
    Snowstorm(40, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l), descId = R.string.snowstorm),
    Sleet(41, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l), descId = R.string.sleet1),
    Sleet2(42, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l), descId = R.string.sleet2),
    Dust(43, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = R.string.dust),
    /**
     * Codes jump from 43 to 126, and 134 has no entry, so getWthById on a gap such as 44 or 134
     * returns NotAvailable. Entries from here on pass no descId, so it stays 0, which printAllWth
     * treats as having no description string.
     */
    Tornado(126, WthTypeIcon(R.drawable.ic_wth_tornado, R.drawable.ic_wth_tornado_n, R.drawable.ic_wth_tornado_l)),
    TropicalStorm(127, WthTypeIcon(R.drawable.ic_wth_tornado, R.drawable.ic_wth_tornado_n, R.drawable.ic_wth_tornado_l)),
    Hurricane(128, WthTypeIcon(R.drawable.ic_wth_whirlwind, R.drawable.ic_wth_whirlwind_n, R.drawable.ic_wth_whirlwind_l)),
    StrongStorms(129, WthTypeIcon(R.drawable.ic_wth_whirlwind, R.drawable.ic_wth_whirlwind_n, R.drawable.ic_wth_whirlwind_l)),
    RainSnow(130, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l)),
    RainSleet(131, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l)),
    WintryMix(132, WthTypeIcon(R.drawable.ic_wth_snow4, R.drawable.ic_wth_snow4_n, R.drawable.ic_wth_snow4_l)),
    FreezingDrizzle(133, WthTypeIcon(R.drawable.ic_wth_rain6, R.drawable.ic_wth_rain6_n, R.drawable.ic_wth_rain6_l)),
    Breezy(135, WthTypeIcon(R.drawable.ic_wth_windy, R.drawable.ic_wth_windy_n, R.drawable.ic_wth_windy_l)),
    Windy(136, WthTypeIcon(R.drawable.ic_wth_windy, R.drawable.ic_wth_windy_n, R.drawable.ic_wth_windy_l)),
    Frigid(137, WthTypeIcon(R.drawable.ic_wth_frigid, R.drawable.ic_wth_frigid_n, R.drawable.ic_wth_frigid_l)),
    /**
     * MostlyCloudyNight and MostlyCloudyDay share one icon with no separate night drawable, so
     * only their codes tell them apart.
     */
    MostlyCloudyNight(138, WthTypeIcon(R.drawable.ic_wth_cloud, iconLight = R.drawable.ic_wth_cloud_l)),
    MostlyCloudyDay(139, WthTypeIcon(R.drawable.ic_wth_cloud, iconLight = R.drawable.ic_wth_cloud_l)),
    /**
     * Clear, MostlyClear and Hot reuse Fair's day and night icons and are in FairSet, so they also
     * get Fair's backgrounds, including the night variants.
     */
    Clear(140, WthTypeIcon(R.drawable.ic_wth_sunny, iconLight = R.drawable.ic_wth_sunny_l), nightIcon = WthTypeIcon(R.drawable.ic_wth_sunny_night, R.drawable.ic_wth_sunny_night_n, R.drawable.ic_wth_sunny_night_l)),
    MostlyClear(141, WthTypeIcon(R.drawable.ic_wth_sunny, iconLight = R.drawable.ic_wth_sunny_l), nightIcon = WthTypeIcon(R.drawable.ic_wth_sunny_night, R.drawable.ic_wth_sunny_night_n, R.drawable.ic_wth_sunny_night_l)),
    Hot(142, WthTypeIcon(R.drawable.ic_wth_sunny, iconLight = R.drawable.ic_wth_sunny_l), nightIcon = WthTypeIcon(R.drawable.ic_wth_sunny_night, R.drawable.ic_wth_sunny_night_n, R.drawable.ic_wth_sunny_night_l)),
    IsolatedThunderstorms(143, WthTypeIcon(R.drawable.ic_wth_rain5, R.drawable.ic_wth_rain5_n, R.drawable.ic_wth_rain5_l)),
    ScatteredSnowShoweresDay(144, WthTypeIcon(R.drawable.ic_wth_snow6, R.drawable.ic_wth_snow6_n, R.drawable.ic_wth_snow6_l), nightIcon = WthTypeIcon(R.drawable.ic_wth_snow6_night, R.drawable.ic_wth_snow6_night_n, R.drawable.ic_wth_snow6_night_l)),
    /**
     * NotAvailable is what getWthById returns when nothing matches, and its code 145 is in none of
     * the category sets, so it reaches the final default of each background function.
     */
    NotAvailable(145, WthTypeIcon(R.drawable.ic_wth_unknown, iconLight = R.drawable.ic_wth_unknow_l)),
    ScatteredSnowShoweresNight(146, WthTypeIcon(R.drawable.ic_wth_snow6, R.drawable.ic_wth_snow6_n, R.drawable.ic_wth_snow6_l), nightIcon = WthTypeIcon(R.drawable.ic_wth_snow6_night, R.drawable.ic_wth_snow6_night_n, R.drawable.ic_wth_snow6_night_l)),
    /**
     * BlowingDust sets descId = 0 explicitly, which is the same as the default.
     */
    BlowingDust(147, WthTypeIcon(R.drawable.ic_wth_dust, R.drawable.ic_wth_dust_n, R.drawable.ic_wth_dust_l), descId = 0);

    /**
     * The sets hold raw codes rather than enum entries, so callers can test ints taken straight
     * from the data.
     */
    companion object {

        val FairSet = setOf(Fair.id, PartlySunny.id, Hot.id, Clear.id, MostlyClear.id)

        /**
         * CloudySet also holds the storm and wind codes (Tornado, TropicalStorm, Hurricane,
         * StrongStorms, Breezy, Windy), so those share the cloudy backgrounds.
         */
        val CloudySet = setOf(Cloudy.id, PartlyCloudy.id, FunnelCloudy.id, Tornado.id, TropicalStorm.id, Hurricane.id, StrongStorms.id, Breezy.id, Windy.id, MostlyCloudyNight.id, MostlyCloudyDay.id)

        val FoggySet = setOf(Foggy.id, SlightlyFoggy.id, Smoky.id, Hazy.id)

        val DustSet = setOf(Dusty.id, FloatingDusty.id, RaisingSand.id, SandStorm.id, Dust.id, BlowingDust.id)

        val CloudSet = setOf(Cloud.id)

        val RainBigSet = setOf(Pouring.id, Rainstorm.id, HeavyRainstorm.id, VeryHeavyRainstorm.id, Tempest.id)

        val RainSmallSet = setOf(Rain.id, Spitting.id, Drizzling.id, Raining.id, Showers.id, FreezingRain.id)

        /**
         * The union is what isRain and the background functions test; e.g. isRain(19) is true
         * through RainBigSet and isRain(30) through RainSmallSet.
         */
        val RainSet = RainBigSet + RainSmallSet

        val ThunderSet = setOf(ThunderShower.id, Lightning.id, Thunder.id, Thunderstorm.id, Whirlwind.id, ThunderstormSnow.id, IsolatedThunderstorms.id)

        /**
         * Groups Hailstone with FreezingDrizzle (133) and Frigid (137).
         */
        val HailstoneSet = setOf(Hailstone.id, FreezingDrizzle.id, Frigid.id)

        val SnowSet = setOf(Snow.id, LightSnow.id, MidSnow.id, HeavySnow.id, Blizzard.id, BlowingSnow.id, SnowShower.id, ThunderstormSnow.id, Sleet.id, Sleet2.id, Snowstorm.id, RainSnow.id, RainSleet.id, WintryMix.id, ScatteredSnowShoweresDay.id, ScatteredSnowShoweresNight.id)

        /**
         * Scans the entries in declaration order and returns the first one with a matching code;
         * codes are unique, so the order does not change the result. An unmatched code such as 0
         * or 134 returns NotAvailable, never null.
         */
        fun getWthById(id: Int): WthType {
            return getAllWthType().firstOrNull { it.id == id } ?: NotAvailable
        }

        fun isFair(id: Int) = FairSet.contains(id)

        fun isRain(id: Int) = RainSet.contains(id)

        /**
         * Reads only the iconId of the chosen WthTypeIcon, not its iconNight or iconLight. E.g.
         * getIconById(140, true) goes to Clear.nightIcon and returns ic_wth_sunny_night, while
         * getIconById(999, false) returns NotAvailable's ic_wth_unknown.
         */
        fun getIconById(id: Int, isNight: Boolean): Int {
            val wth = getWthById(id)
            return (if (isNight) wth.nightIcon else wth.icon).iconId
        }

        /**
         * Tests the sets in the order fair, cloudy, foggy, dust, cloud, rain, thunder, hailstone,
         * snow and returns on the first hit, so a code in two sets gets the earlier result. Unlike
         * the other lookups, it returns 0 instead of a drawable when no set matches, e.g. for 145
         * or any unknown code.
         */
        fun getCardBgId(id: Int, isNight: Boolean = false): Int {
            if (FairSet.contains(id)) {
                return if (isNight) R.drawable.img_night_card_bg else R.drawable.img_sunny_card_bg
            } else if (CloudySet.contains(id)) {
                return R.drawable.img_cloudy_card_bg
            } else if (FoggySet.contains(id)) {
                return R.drawable.img_foggy_card_bg
            } else if (DustSet.contains(id)) {
                return R.drawable.img_dusty_card_bg
            } else if (CloudSet.contains(id)) {
                return R.drawable.img_cloud_card_bg
            } else if (RainSet.contains(id)) {
                return R.drawable.img_rain_card_bg
            } else if (ThunderSet.contains(id)) {
                return R.drawable.img_thunder_card_bg
            } else if (HailstoneSet.contains(id)) {
                return R.drawable.img_hailstone_card_bg
            } else if (SnowSet.contains(id)) {
                return R.drawable.img_snow_card_bg
            }
            return 0
        }

        /**
         * Uses the same set order as getCardBgId but falls back to sh_bg_sunny when nothing
         * matches, so NotAvailable gets the sunny day background whatever isNight is.
         */
        fun getCityManagerItemBg(id: Int, isNight: Boolean = false): Int {
            if (FairSet.contains(id)) {
                return if (isNight) R.drawable.sh_bg_sunny_night else R.drawable.sh_bg_sunny
            } else if (CloudySet.contains(id)) {
                return R.drawable.sh_bg_cloudy
            } else if (FoggySet.contains(id)) {
                return R.drawable.sh_bg_foggy
            } else if (DustSet.contains(id)) {
                return R.drawable.sh_bg_dusty
            } else if (CloudSet.contains(id)) {
                return R.drawable.sh_bg_cloud
            } else if (RainSet.contains(id)) {
                return R.drawable.sh_bg_rain
            } else if (ThunderSet.contains(id)) {
                return R.drawable.sh_bg_thunder
            } else if (HailstoneSet.contains(id)) {
                return R.drawable.sh_bg_hailstone
            } else if (SnowSet.contains(id)) {
                return R.drawable.sh_bg_snow
            }
            return R.drawable.sh_bg_sunny
        }

        /**
         * Uses the same chain with img_bg_ drawables; an unmatched code gets img_bg_fair, and
         * isNight is ignored on that path.
         */
        fun getCityManagerItemImgBg(id: Int, isNight: Boolean = false): Int {
            if (FairSet.contains(id)) {
                return if (isNight) R.drawable.img_bg_fair_night else R.drawable.img_bg_fair
            } else if (CloudySet.contains(id)) {
                return R.drawable.img_bg_cloudy
            } else if (FoggySet.contains(id)) {
                return R.drawable.img_bg_foggy
            } else if (DustSet.contains(id)) {
                return R.drawable.img_bg_dusty
            } else if (CloudSet.contains(id)) {
                return R.drawable.img_bg_cloud
            } else if (RainSet.contains(id)) {
                return R.drawable.img_bg_rain
            } else if (ThunderSet.contains(id)) {
                return R.drawable.img_bg_thunder
            } else if (HailstoneSet.contains(id)) {
                return R.drawable.img_bg_hailstone
            } else if (SnowSet.contains(id)) {
                return R.drawable.img_bg_snow
            }
            return R.drawable.img_bg_fair
        }

        /**
         * @param id 天气id
         * @param isNight 是否为夜晚
         */
        fun getWeatherColorId(id: Int, isNight: Boolean = false): Int {
            // Returns colour resources instead of drawables; an unmatched code such as 145 gets
            // share_bg_none_color.
            if (FairSet.contains(id)) {
                return if (isNight) R.color.share_bg_sunny_night_color else R.color.share_bg_sunny_color
            } else if (CloudySet.contains(id)) {
                return R.color.share_bg_cloudy_color
            } else if (FoggySet.contains(id)) {
                return R.color.share_bg_foggy_color
            } else if (DustSet.contains(id)) {
                return R.color.share_bg_dusty_color
            } else if (CloudSet.contains(id)) {
                return R.color.share_bg_cloud_color
            } else if (RainSet.contains(id)) {
                return R.color.share_bg_rain_color
            } else if (ThunderSet.contains(id)) {
                return R.color.share_bg_thunder_color
            } else if (HailstoneSet.contains(id)) {
                return R.color.share_bg_hailstone_color
            } else if (SnowSet.contains(id)) {
                return R.color.share_bg_snow_color
            }
            return R.color.share_bg_none_color
        }

        /**
         * Returns the entries in declaration order; getWthById scans this list.
         */
        fun getAllWthType() = values().toList()

        /**
         * Logs only codes 1 through 44, so codes 126 and above are never printed; code 44 has no
         * entry, so it logs NotAvailable as id 145 under its enum name. Needs BaseApp.app to
         * resolve the description strings.
         */
        fun printAllWth() {
            for (i in 1..44) {
                val wth = getWthById(i)
                val name = if (wth.descId != 0) BaseApp.app.getString(wth.descId) else wth.name
                Log.i("WthType", "id = ${wth.id}, name = $name")
            }
        }

    }

}

/**
 * Returns the day drawable, the same value getIconById gives for isNight = false.
 */
fun WthType.getIconId():Int{
    return icon.iconId
}
/**
 * Returns the night drawable, which equals getIconId() for entries that pass no nightIcon.
 */
fun WthType.getNightIconId():Int{
    return nightIcon.iconId
}
