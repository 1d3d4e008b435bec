/*
 * Requests the city model through AppSettings using the model's URL cache and passes it to the
 * optional callback on the main thread: code 1 for a null or empty result, otherwise 0.
 */
package app.realtime

import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import com.transsion.weather.data.bean.CityModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getWeatherAllInfoCoroutine(
    model: RealTimeViewModel,
    response: ((cityModel : CityModel?, errorCode: Int)->Unit)?
) {
    AppSettings.getCityModelNetConcurrency(model.urlCache) { _, citys ->
        withContext(Dispatchers.Main) {
            response?.invoke(citys, if (citys == null || citys.isEmpty) 1 else 0)
        }
    }
}
