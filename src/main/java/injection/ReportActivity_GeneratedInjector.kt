/*
 * Declares the single method a component implements to inject a ReportActivity.
 */
package injection

import com.transsion.weather.app.ui.setting.report.ReportActivity

/**
 * Injector of ReportActivity (the form Hilt generates); the activity has no injected members.
 */
interface ReportActivity_GeneratedInjector {
    fun injectReportActivity(activity: ReportActivity)
}
