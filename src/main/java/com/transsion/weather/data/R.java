package com.transsion.weather.data;

/**
 * Resource ids of this package, joined from its R$* classes; names the app R holds are inherited from it.
 */
public final class R {
    private R() {}

    /**
     * Holds background color resource identifiers for the share view, one per weather category.
     */
    public static final class color extends com.velsatec.weathers.R.color {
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
        private color() {}
    }

    /**
     * Holds a dimension resource identifier, which has to be resolved through resources before use as
     * a size.
     */
    public static final class dimen extends com.velsatec.weathers.R.dimen {
        public static final int share_element_radius = 2131166208;

        /**
         * The private constructor stops creation of instances.
         */
        private dimen() {}
    }

    /**
     * Holds drawable resource identifiers for weather icons and for backgrounds of the main view,
     * cards and share view.
     */
    public static final class drawable extends com.velsatec.weathers.R.drawable {
        /**
         * Most icon names come in a family: a base form plus "_l" and often "_n" variants. Some
         * conditions lack one of the variants, so a name should only be built from a suffix where that
         * field is present here.
         */
        public static final int ic_wth_cloud = 2131231119;
        public static final int ic_wth_cloud_l = 2131231120;
        public static final int ic_wth_dust = 2131231121;
        public static final int ic_wth_dust_l = 2131231122;
        public static final int ic_wth_dust_n = 2131231123;
        public static final int ic_wth_foggy = 2131231124;
        public static final int ic_wth_foggy_l = 2131231125;
        public static final int ic_wth_frigid = 2131231126;
        public static final int ic_wth_frigid_l = 2131231127;
        public static final int ic_wth_frigid_n = 2131231128;
        public static final int ic_wth_hailstone = 2131231129;
        public static final int ic_wth_hailstone_l = 2131231130;
        public static final int ic_wth_hailstone_n = 2131231131;
        public static final int ic_wth_partly_cloudy = 2131231132;
        public static final int ic_wth_partly_cloudy_l = 2131231133;
        public static final int ic_wth_partly_cloudy_night = 2131231134;
        public static final int ic_wth_partly_cloudy_night_l = 2131231135;
        public static final int ic_wth_rain1 = 2131231136;
        public static final int ic_wth_rain1_l = 2131231137;
        public static final int ic_wth_rain1_n = 2131231138;
        public static final int ic_wth_rain2 = 2131231139;
        public static final int ic_wth_rain2_l = 2131231140;
        public static final int ic_wth_rain2_n = 2131231141;
        public static final int ic_wth_rain3 = 2131231142;
        public static final int ic_wth_rain3_l = 2131231143;
        public static final int ic_wth_rain3_n = 2131231144;
        public static final int ic_wth_rain4 = 2131231145;
        public static final int ic_wth_rain4_l = 2131231146;
        public static final int ic_wth_rain4_n = 2131231147;
        public static final int ic_wth_rain5 = 2131231148;
        public static final int ic_wth_rain5_l = 2131231149;
        public static final int ic_wth_rain5_n = 2131231150;
        public static final int ic_wth_rain6 = 2131231151;
        public static final int ic_wth_rain6_l = 2131231152;
        public static final int ic_wth_rain6_n = 2131231153;
        public static final int ic_wth_slightly_foggy = 2131231154;
        public static final int ic_wth_slightly_foggy_l = 2131231155;
        public static final int ic_wth_snow1 = 2131231156;
        public static final int ic_wth_snow1_l = 2131231157;
        public static final int ic_wth_snow1_n = 2131231158;
        public static final int ic_wth_snow2 = 2131231159;
        public static final int ic_wth_snow2_l = 2131231160;
        public static final int ic_wth_snow2_n = 2131231161;
        public static final int ic_wth_snow3 = 2131231162;
        public static final int ic_wth_snow3_l = 2131231163;
        public static final int ic_wth_snow3_n = 2131231164;
        public static final int ic_wth_snow4 = 2131231165;
        public static final int ic_wth_snow4_l = 2131231166;
        public static final int ic_wth_snow4_n = 2131231167;
        public static final int ic_wth_snow5 = 2131231168;
        public static final int ic_wth_snow5_l = 2131231169;
        public static final int ic_wth_snow5_n = 2131231170;
        public static final int ic_wth_snow6 = 2131231171;
        public static final int ic_wth_snow6_l = 2131231172;
        public static final int ic_wth_snow6_n = 2131231173;
        /**
         * This "_night" family is separate from the plain snow6 family, and each of the two carries
         * its own "_l" and "_n" variants.
         */
        public static final int ic_wth_snow6_night = 2131231174;
        public static final int ic_wth_snow6_night_l = 2131231175;
        public static final int ic_wth_snow6_night_n = 2131231176;
        public static final int ic_wth_sunny = 2131231177;
        public static final int ic_wth_sunny_l = 2131231178;
        public static final int ic_wth_sunny_night = 2131231179;
        public static final int ic_wth_sunny_night_l = 2131231180;
        public static final int ic_wth_sunny_night_n = 2131231181;
        public static final int ic_wth_thunder = 2131231182;
        public static final int ic_wth_thunder_l = 2131231183;
        public static final int ic_wth_tornado = 2131231184;
        public static final int ic_wth_tornado_l = 2131231185;
        public static final int ic_wth_tornado_n = 2131231186;
        /**
         * The spelling differs from ic_wth_unknown, and the two are separate resources, so the variant
         * cannot be derived by appending "_l" to that name.
         */
        public static final int ic_wth_unknow_l = 2131231187;
        public static final int ic_wth_unknown = 2131231188;
        public static final int ic_wth_whirlwind = 2131231189;
        public static final int ic_wth_whirlwind_l = 2131231190;
        public static final int ic_wth_whirlwind_n = 2131231191;
        public static final int ic_wth_windy = 2131231192;
        public static final int ic_wth_windy_l = 2131231193;
        public static final int ic_wth_windy_n = 2131231194;
        /**
         * Background images for the full screen. Fair and fair_night cover the clear sky by time of
         * day.
         */
        public static final int img_bg_cloud = 2131231196;
        public static final int img_bg_cloudy = 2131231197;
        public static final int img_bg_dusty = 2131231198;
        public static final int img_bg_fair = 2131231199;
        public static final int img_bg_fair_night = 2131231200;
        public static final int img_bg_foggy = 2131231201;
        public static final int img_bg_hailstone = 2131231202;
        public static final int img_bg_rain = 2131231203;
        public static final int img_bg_snow = 2131231204;
        public static final int img_bg_thunder = 2131231205;
        /**
         * Two similar spellings point to different identifiers here, cloud_card_bg versus
         * colud_card_bg and cloudy_card_bg versus coludy_card_bg. Keep the exact name that the caller
         * uses.
         */
        public static final int img_cloud_card_bg = 2131231206;
        public static final int img_cloudy_card_bg = 2131231207;
        public static final int img_colud_card_bg = 2131231208;
        public static final int img_coludy_card_bg = 2131231209;
        public static final int img_dusty_card_bg = 2131231210;
        /**
         * There are gaps in the numbering, for example 2131231211, because identifiers also go to
         * drawables not listed here. Do not compute neighbours by arithmetic.
         */
        public static final int img_foggy_card_bg = 2131231212;
        public static final int img_hailstone_card_bg = 2131231213;
        public static final int img_night_card_bg = 2131231214;
        public static final int img_rain_card_bg = 2131231217;
        public static final int img_snow_card_bg = 2131231220;
        public static final int img_sunny_card_bg = 2131231221;
        public static final int img_thunder_card_bg = 2131231222;
        /**
         * These are backgrounds for the share view and pair with the share_bg colors in R$color.
         */
        public static final int sh_bg_cloud = 2131231569;
        public static final int sh_bg_cloudy = 2131231570;
        public static final int sh_bg_dusty = 2131231571;
        public static final int sh_bg_foggy = 2131231572;
        public static final int sh_bg_hailstone = 2131231573;
        public static final int sh_bg_night = 2131231574;
        public static final int sh_bg_rain = 2131231575;
        public static final int sh_bg_snow = 2131231576;
        public static final int sh_bg_sunny = 2131231577;
        public static final int sh_bg_sunny_night = 2131231578;
        public static final int sh_bg_thunder = 2131231579;

        /**
         * The private constructor stops creation of instances.
         */
        private drawable() {}
    }

    /**
     * Holds string resource identifiers for weather conditions, wind directions and network error
     * messages.
     */
    public static final class string extends com.velsatec.weathers.R.string {
        public static final int blizzard = 2131951665;
        public static final int blowing_snow = 2131951666;
        public static final int cloud = 2131951683;
        public static final int cloudy = 2131951684;
        /**
         * This entry and the others on errors, data_exception, host_not_found, limit_data_use,
         * load_error, network_anomaly and request_time_out, are message resources. They are not
         * weather states.
         */
        public static final int data_exception = 2131951704;
        public static final int drizzling = 2131951711;
        public static final int dust = 2131951712;
        public static final int dusty = 2131951713;
        public static final int east_wind = 2131951714;
        /**
         * Each wind direction has a plain entry and a "_scale" entry. The two are separate resources,
         * so changing one does not change the other.
         */
        public static final int east_wind_scale = 2131951715;
        public static final int floating_dusty = 2131951723;
        public static final int foggy = 2131951724;
        public static final int freezing_rain = 2131951725;
        public static final int funnel_cloudy = 2131951726;
        public static final int hailstone = 2131951747;
        public static final int hazy = 2131951748;
        public static final int heavy_rainstorm = 2131951749;
        public static final int heavy_snow = 2131951750;
        public static final int host_not_found = 2131951764;
        public static final int light_snow = 2131951777;
        public static final int lightning = 2131951778;
        public static final int limit_data_use = 2131951779;
        public static final int load_error = 2131951780;
        public static final int mid_snow = 2131951820;
        public static final int network_anomaly = 2131951886;
        public static final int north_wind = 2131951894;
        public static final int north_wind_scale = 2131951895;
        public static final int northeast_wind = 2131951896;
        public static final int northeast_wind_scale = 2131951897;
        public static final int northwest_wind = 2131951898;
        public static final int northwest_wind_scale = 2131951899;
        public static final int partly_cloudy = 2131951941;
        public static final int partly_sunny = 2131951942;
        public static final int pouring = 2131951968;
        public static final int rain = 2131951970;
        public static final int raining = 2131951971;
        public static final int rainstorm = 2131951972;
        public static final int raising_sand = 2131951973;
        public static final int request_time_out = 2131952002;
        public static final int sand_storm = 2131952003;
        public static final int showers = 2131952033;
        /**
         * sleet1 and sleet2 are separate resources with their own identifiers and are not
         * interchangeable.
         */
        public static final int sleet1 = 2131952036;
        public static final int sleet2 = 2131952037;
        public static final int slightly_foggy = 2131952038;
        public static final int smoky = 2131952039;
        public static final int snow = 2131952040;
        public static final int snow_shower = 2131952041;
        public static final int snowstorm = 2131952042;
        public static final int south_wind = 2131952043;
        public static final int south_wind_scale = 2131952044;
        public static final int southeast_wind = 2131952045;
        public static final int southeast_wind_scale = 2131952046;
        public static final int southwest_wind = 2131952047;
        public static final int southwest_wind_scale = 2131952048;
        public static final int spitting = 2131952049;
        public static final int sunny = 2131952058;
        public static final int tempest = 2131952060;
        public static final int thunder = 2131952061;
        public static final int thunder_of_snow = 2131952062;
        public static final int thunder_shower = 2131952063;
        public static final int thunderstorm = 2131952064;
        public static final int very_heavy_rainstorm = 2131952081;
        public static final int west_wind = 2131952090;
        public static final int west_wind_scale = 2131952091;
        public static final int whirlwind = 2131952092;

        /**
         * The private constructor stops creation of instances.
         */
        private string() {}
    }
}
