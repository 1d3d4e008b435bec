/*
 * Tells the caller that submission succeeded, then logs an analytics event with the report's
 * temperature, weather code, city and optional text fields.
 */
package app.report

import app.weather.analytics.WeatherAthenaUtils
import com.transsion.weather.app.ui.setting.report.ReportViewModel

/**
 * 记录埋点：用户主动上报天气数据
 */
class TrackSubmitJob(
    private val onDone: (Boolean) -> Unit,
    private val viewModel: ReportViewModel,
) {

    fun run() {
        onDone.invoke(true)
        // Both numeric fields are lowered by one before logging; for example, tempDepa 3 is sent
        // as wth_temp 2.
        val degree = viewModel.report.tempDepa - 1
        val weatherType = viewModel.report.wcode - 1
        val inputDetail = viewModel.report.wdesc
        val inputAdvice = viewModel.report.content
        val city = viewModel.cityLiveData.value?.cityId
        // A null or blank city id is sent as "0".
        val params = arrayListOf<Pair<String, String?>>(
            "wth_city" to if (city.isNullOrBlank()) "0" else city,
            "wth_temp" to degree.toString(),
            "wth_weather" to weatherType.toString()
        )
        // The text fields are appended only when they are non-null, so the event carries three to
        // five parameters.
        if (inputDetail != null) {
            params.add("wth_other" to inputDetail)
        }
        if (inputAdvice != null) {
            params.add("wth_advice" to inputAdvice)
        }
        // The list is spread into varargs, which keeps its insertion order.
        WeatherAthenaUtils.logEvent("wth_setting_report_submit_cl", *params.toTypedArray())
    }
}
