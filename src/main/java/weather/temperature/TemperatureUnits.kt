/*
 * Converts Celsius temperatures to Fahrenheit when the celsius flag is off, then formats them as
 * degree strings.
 */
package weather.temperature

import com.tencent.matrix.lifecycle.WidgetUtils
import com.transsion.weather.app.config.initial.TemperatureUnitStartup
import kotlin.math.roundToInt

object TemperatureUnits {
    /**
     * Read once when the object is initialized; assigning it later changes every conversion that
     * follows.
     */
    var celsius = TemperatureUnitStartup.isCelsius()

    fun formatTemp(temp: Int): String {
        val conTemp = convertTemp(temp)
        return WidgetUtils.formatDegrees(conTemp)
    }

    fun formatTempString(temp: String): String {
        return try {
            // Non-integer text such as "12.5" fails toInt and yields "_".
            formatTemp(temp.toInt())
        } catch (e: Exception) {
            "_"
        }
    }


    fun convertTemp(temp: Int): Int {
        // Example: 20 gives 68, and -3 gives 26.6, which rounds to 27.
        return if (!celsius) {
            (temp * 1.8F + 32).roundToInt()
        } else {
            temp
        }
    }
}
