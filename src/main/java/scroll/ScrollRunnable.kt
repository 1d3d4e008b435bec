/*
 * Picks a form field by kind and runs that field's own listener when one is set.
 */
package scroll

import com.transsion.weather.app.ui.setting.report.action.EditTextAction
import com.transsion.weather.databinding.ActivityReportBinding

/**
 * Posted once the keyboard has opened: kind 3 scrolls the report form to the reason field, any
 * other kind to the advice field, with the field's own size listener.
 */
class ScrollRunnable(
    private val binding: ActivityReportBinding,
    private val action: EditTextAction,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Only kind 3 picks the reason field; every other value, unknown ones included, picks the
        // advice field.
        val field = if (kind == 3) binding.etReason else binding.etAdvise
        // A field without a listener leaves this as a no-op.
        field.listener?.invoke()
    }
}
