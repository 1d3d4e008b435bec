/*
 * Extension helpers that build views' spoken text; the temperature helpers read the shared
 * TemperatureUnits setting whenever they are called.
 */
package accessibility

import android.content.Context
import android.view.View
import com.velsatec.weathers.R
import weather.temperature.TemperatureUnits

/**
 * Spoken descriptions of the second home's cards: a card is read as its parts in order (empty parts
 * left out); temperatures kept in °C are spoken in the chosen unit.
 */
fun View.setContentDescriptions(vararg parts: CharSequence?) {
    // Null and empty parts are dropped before joining, so ("Sunny", null, "", "20°") reads "Sunny,
    // 20°"; with nothing left the description is the empty string.
    contentDescription = parts.filterNot { it.isNullOrEmpty() }.joinToString(", ")
}

fun Context.getTemperatureUnitDescription(): String =
    getString(if (TemperatureUnits.celsius) R.string.setting_temperature_celsius_unit else R.string.setting_temperature_fahrenheit_unit)

/**
 * The receiver context is not read here; all formatting is done by TemperatureUnits.formatTemp.
 */
fun Context.getTemperatureDescription(temperature: Int): String = TemperatureUnits.formatTemp(temperature)

/** The range as given (already in the shown unit), low first. */
fun Context.getTemperatureRangeDescription(max: Int, min: Int): String =
    getString(R.string.str_min_max, min.toString(), max.toString())
