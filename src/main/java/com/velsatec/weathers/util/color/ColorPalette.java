/*
 * Maps a weather index to a color resource through a fixed table and resolves it with the
 * application context. Slot 0 is the fallback for an index that is zero, negative or past the
 * table, so getColor(12) gives the none color.
 */
package com.velsatec.weathers.util.color;

import androidx.core.content.ContextCompat;

import com.transsion.weather.app.WeatherApp;
import com.velsatec.weathers.R;

/**
 * Background colors of the animated weather views, by the index each view passes: 1 sunny,
 * 2 cloudy, 3 foggy, 4 hazy, 5 rainy, 6 thunder, 7 windy, 8 snowy, 9 sunny night, 10 foggy night,
 * 11 windy night. The colors are the app's weather background colors (see WthType).
 */
public final class ColorPalette {
    /**
     * The position in the table is the index, and some entries repeat a resource, so new colors
     * must be added at the end to keep existing indexes.
     */
    private static final int[] COLORS = {
            R.color.share_bg_none_color,
            R.color.share_bg_sunny_color,
            R.color.share_bg_cloudy_color,
            R.color.share_bg_foggy_color,
            R.color.share_bg_dusty_color,
            R.color.share_bg_rain_color,
            R.color.share_bg_thunder_color,
            R.color.share_bg_cloud_color,
            R.color.share_bg_snow_color,
            R.color.share_bg_sunny_night_color,
            R.color.share_bg_foggy_color,
            R.color.share_bg_cloud_color,
    };

    private ColorPalette() {
    }

    public static int getColor(int index) {
        int id = index > 0 && index < COLORS.length ? COLORS[index] : COLORS[0];
        return ContextCompat.getColor(WeatherApp.Companion.getApp(), id);
    }
}
