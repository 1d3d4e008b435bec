package app.util

import kotlin.math.roundToInt

/** A temperature kept in °C as text with its degree sign: converted to °F unless [isCelsius]. */
fun getTemperatureText(temperature: Int, isCelsius: Boolean): String =
    "${if (!isCelsius) (temperature * 1.8f + 32).roundToInt() else temperature}°"
