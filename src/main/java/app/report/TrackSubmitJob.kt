package app.report

import analytics.logAthenaEvent
import com.transsion.athena.data.TrackData
import com.transsion.weather.app.ui.setting.report.ReportViewModel

/**
 * 记录埋点：用户主动上报天气数据
 */
class TrackSubmitJob(
    private val onDone: (Boolean) -> Unit,
    private val viewModel: ReportViewModel,
) {

    fun run() {
        // The caller learns of success before the tracking event is built.
        onDone.invoke(true)
        // Tracked values are one below the stored codes: a tempDepa of 3 is sent as "2".
        val degree = viewModel.report.tempDepa - 1
        val weatherType = viewModel.report.wcode - 1
        val inputDetail = viewModel.report.wdesc
        val inputAdvice = viewModel.report.content
        val params = arrayOf(
            "wth_city" to if ("".isBlank()) "0" else "",
            "wth_temp" to degree.toString(),
            "wth_weather" to weatherType.toString()
        )
        val data = TrackData()
        for ((key, value) in params) {
            data.f(key, value)
        }
        // Free-text fields are added only when present, so a null leaves the key out.
        if (inputDetail != null) {
            data.f("wth_other", inputDetail)
        }
        if (inputAdvice != null) {
            data.f("wth_advice", inputAdvice)
        }
        logAthenaEvent(4985, "wth_setting_report_submit_cl", data)
    }
}
