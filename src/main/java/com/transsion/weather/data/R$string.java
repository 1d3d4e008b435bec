package com.transsion.weather.data;

/**
 * Holds string resource identifiers for weather conditions, wind directions and network error
 * messages.
 */
public final class R$string {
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
    private R$string() {}
}
