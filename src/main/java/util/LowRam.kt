package util

/** Set by WeatherApp at start from ActivityManager.isLowRamDevice. */
var isLowRamDevice = false

/** The key under which a widget place is kept in the widget provider map. */
fun placeKeyOf(place: String): String = place
