/*
 * Receives the adapter's selected index, stores it in the view model as a 1-based type, and shows
 * or hides the reason input for the last option.
 */
package com.transsion.weather.app.ui.setting.report

import android.view.View
import android.widget.EditText
import utils.KeyboardUtils
import app.weather.WindowUtils
import com.velsatec.weathers.R

class ReportSelectionHandler(private val activity: ReportActivity) : (Int) -> Unit {
    override fun invoke(selectedIndex: Int) {
        // Index 0 becomes type 1, so index 5 stores 6, which is the value ReportBackTipAction
        // checks for.
        activity.viewModel.selectedType.value = selectedIndex + 1
        // 索引 5 为“其他”选项，需要显示原因输入框
        if (selectedIndex == 5) {
            val inputView = activity.mBinding.layoutInput
            // Focus and the keyboard are only handled when the input first becomes visible, not
            // when the same option is picked again.
            if (inputView.visibility != View.VISIBLE) {
                inputView.visibility = View.VISIBLE
                inputView.isFocusable = true
                inputView.requestFocus()
                // The keyboard is only opened when the reported IME height is zero or less.
                if (WindowUtils.getImeHeight(activity.window) <= 0) {
                    KeyboardUtils.showKeyboard(inputView.findViewById<EditText>(R.id.et_reason))
                }
            }
        } else {
            activity.mBinding.layoutInput.visibility = View.GONE
            KeyboardUtils.hideKeyboard(activity)
        }
    }
}
