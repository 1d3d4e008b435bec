package com.transsion.weather.data;

/**
 * Holds background color resource identifiers for the share view, one per weather category.
 */
public final class R$color {
    public static final int share_bg_cloud_color = 2131100608;
    public static final int share_bg_cloudy_color = 2131100609;
    public static final int share_bg_dusty_color = 2131100610;
    public static final int share_bg_foggy_color = 2131100611;
    public static final int share_bg_hailstone_color = 2131100612;
    public static final int share_bg_none_color = 2131100613;
    public static final int share_bg_rain_color = 2131100614;
    public static final int share_bg_snow_color = 2131100615;
    public static final int share_bg_sunny_color = 2131100616;
    public static final int share_bg_sunny_night_color = 2131100617;
    /**
     * The numbering is sorted by name, so adding a color can shift later values; compare values
     * only to these constants.
     */
    public static final int share_bg_thunder_color = 2131100618;

    /**
     * The private constructor stops creation of instances.
     */
    private R$color() {}
}
