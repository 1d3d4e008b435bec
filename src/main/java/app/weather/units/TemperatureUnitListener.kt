/*
 * Receives temperature unit changes; true means Celsius is now selected.
 */
package app.weather.units

interface TemperatureUnitListener {
  fun onTemperatureUnitChanged(isCelsius: Boolean)
}
