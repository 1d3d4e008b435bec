/*
 * Submits the feedback through the view model's repository and then reports the outcome on the
 * main thread: success runs tracking and failure runs the false callback.
 */
package app.report

import com.transsion.weather.app.ui.setting.report.ReportViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.FeedbackRequest

/**
 * 上报天气数据
 */
class SubmitFeedbackJob(
    private val viewModel: ReportViewModel,
    private val feedback: FeedbackRequest,
    private val onDone: (Boolean) -> Unit,
) {

    suspend fun run() {
        // runCatching wraps both the submit and the tracking step, so an exception thrown during
        // tracking also leads to the failure path.
        runCatching {
            viewModel.dataRepository.submitFeedback(feedback)
            // Both paths switch to Dispatchers.Main before they invoke onDone.
            withContext(Dispatchers.Main) {
                TrackSubmitJob(onDone, viewModel).run()
            }
        }.onFailure {
            withContext(Dispatchers.Main) {
                FailureCallbackJob(onDone).run()
            }
        }
    }
}
