/*
 * Asks for confirmation before the report screen is left with input in it. handleBack returns true
 * when it shows the dialog, which consumes the back press, and false to let the back press go on.
 * The dialog is built lazily from owner on first use, with its dismiss and confirm listeners given
 * this action.
 */
package com.transsion.weather.app.ui.setting.report

import app.report.BackTipConfirmListener
import app.report.BackTipDismissListener
import app.report.BackTipShowListener
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.ILifecycleAction
import dialog.OsAlertDialog

class ReportBackTipAction : ILifecycleAction<ReportActivity>() {
    val dialog: OsAlertDialog by lazy {
        val b = OsAlertDialog.Builder(owner)
        b.setTitleResId(R.string.report_quit)
        b.params.cancelable = true
        b.setNegativeButton(BackTipDismissListener(this))
        b.setPositiveButtonResId(R.string.report_give_up, BackTipConfirmListener(this))
        b.create()
    }

    fun handleBack(): Boolean {
        val activity = owner
        // 未填写反馈内容时，仅当选择了类型 6 且填写了原因才弹出提示
        if (activity.viewModel.content.value.isNullOrBlank()) {
            if (activity.viewModel.selectedType.value?.let { it == 6 } != true) {
                return false
            }
            if (activity.viewModel.reasonDetail.value.isNullOrBlank()) {
                return false
            }
        }
        // The show listener is set again before each show and is given the current activity.
        dialog.setOnShowListener(BackTipShowListener(this, activity))
        dialog.show()
        return true
    }

}
