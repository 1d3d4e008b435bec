/*
 * Holds one fixed Scale per radar type and maps a launch type to it, returning null for any other
 * type. Rain and wind pair seven values with six colors, while temperature has seven of each; the
 * legend sizes its label grid by the value count.
 */
package com.velsatec.weathers.ui.map

import android.graphics.Color

/**
 * Legends of the radar types: the values written under the color bar (rain in mm/h, wind in km/h,
 * temperature in degrees Fahrenheit) and the colors of the bar from low to high.
 */
object RadarScales {
    /**
     * values may be null, and a caller then falls back to one label column.
     */
    data class Scale(val values: List<Int>?, val colors: List<Int>)

    val rain = Scale(
        listOf(0, 1, 2, 5, 10, 20, 50),
        listOf(Color.rgb(160, 220, 255), Color.rgb(0, 120, 255), Color.rgb(0, 200, 80),
            Color.rgb(255, 220, 0), Color.rgb(255, 120, 0), Color.rgb(220, 0, 0))
    )
    val wind = Scale(
        listOf(0, 10, 20, 30, 40, 50, 60),
        listOf(Color.rgb(200, 240, 255), Color.rgb(90, 180, 230), Color.rgb(60, 200, 120),
            Color.rgb(240, 210, 60), Color.rgb(240, 120, 40), Color.rgb(190, 40, 90))
    )
    val temperature = Scale(
        listOf(-40, -4, 32, 50, 68, 86, 104),
        listOf(Color.rgb(120, 60, 200), Color.rgb(40, 110, 230), Color.rgb(80, 200, 230),
            Color.rgb(120, 210, 90), Color.rgb(250, 210, 50), Color.rgb(240, 110, 40), Color.rgb(200, 30, 40))
    )

    /**
     * The legend of a launch type: 1 rain, 2 wind, 3 temperature.
     */
    fun of(type: Int): Scale? = when (type) {
        RadarActivity.LAUNCH_RAIN -> rain
        RadarActivity.LAUNCH_WIND -> wind
        RadarActivity.LAUNCH_TEMPERATURE -> temperature
        else -> null
    }
}
