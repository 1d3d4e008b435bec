/*
 * Passes a city model, which may be null, into the report view model's city live data.
 */
package app.report

import com.transsion.weather.app.ui.setting.report.ReportViewModel
import com.transsion.weather.data.bean.CityModel

class CacheWeatherCallback(
    private val model: ReportViewModel,
) : (CityModel?) -> Unit {

    override fun invoke(cityModel: CityModel?) {
        // postValue can be called from any thread, and a null city is posted unchanged.
        model.cityLiveData.postValue(cityModel)
    }
}
