/*
 * Fetches a city's model by code and, only when it is non-empty, refreshes the widgets for that
 * city, then returns the model or null.
 */
package app.widget2

import android.util.Log
import app.city.WidgetProviders
import com.transsion.weather.app.AppSettings
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.isNullOrEmpty

internal class UpdateCityFromNetAction(private val cityCode: String) {

    suspend operator fun invoke(): CityModel? {
        val model = AppSettings.fetchCityModel(cityCode)
        // A null or empty model returns before any widget refresh.
        if (model.isNullOrEmpty()) {
            Log.e("WeatherPro", "updateCityFromNet: model is null")
            return null
        }
        Log.e("WeatherPro", "updateCityFromNet: update widget by code : $cityCode")
        WidgetProviders.updateWidgetByCode(cityCode)
        return model
    }
}
