/*
 * Manages the two report text fields, reason and advise, along with their character counters and
 * how they scroll when the keyboard or field size changes. onCreate sets up the window first: it
 * clears FLAG_LAYOUT_NO_LIMITS, registers a keyboard-height layout listener under view tag -8,
 * removes ADJUST_RESIZE, and adds a bottom-padding listener on the content's first child. It then
 * wires each field with a counter, a touch listener, a text watcher that pushes text into the view
 * model, and a size callback that sets layoutDamp.scrollY. onDestroy removes the listener stored
 * under tag -8, and scrollFocusedFieldIntoView is the keyboard callback that posts a delayed
 * scroll.
 */
package com.transsion.weather.app.ui.setting.report.action

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import com.transsion.weather.app.ui.home.ILifecycleAction
import com.transsion.weather.app.ui.setting.report.ReportActivity
import scroll.ScrollRunnable
import ui.touch.EditTextTouchListener
import utils.BottomPaddingListener
import utils.KeyboardLayoutListener
import utils.KeyboardUtils

class EditTextAction : ILifecycleAction<ReportActivity>(),
    KeyboardUtils.KeyboardListener {

    private val emptyCountColor by lazy {
        mOwner.getColor(R.color.report_input_no_content)
    }

    private val countColorStateList by lazy {
        mOwner.getColorStateList(R.color.se_report_num)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val window: Window = mOwner.window

        // One-element array holding the current keyboard height, so the layout listener and this
        // code share the same mutable box.
        val sarr = IntArray(1)

        mOwner.window.run {
            // Kotlin's infix and binds tighter than !=, so this tests whether the NO_LIMITS bit is
            // set in the flags.
            val isNoLimits = attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS != 0
            if (isNoLimits) {
                clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) // 先清掉 NO_LIMITS 标志
            }
            sarr[0] = KeyboardUtils.keyboardHeight(this)
            KeyboardLayoutListener(this , sarr, this@EditTextAction).let{ listener->
                val v = window.findViewById<FrameLayout>(android.R.id.content)
                // The same listener instance is stored under tag -8 so onDestroy can find and
                // remove exactly this registration.
                v.viewTreeObserver.addOnGlobalLayoutListener(listener)
                // 记录监听器，onDestroy 时移除
                v.setTag(-8, listener)
            }
        }

        mOwner.window.run {
            // Clears only the ADJUST_RESIZE bit and leaves the other soft-input bits as they were.
            setSoftInputMode(attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.inv())
            val v = findViewById<FrameLayout>(android.R.id.content)
            // 获取activity最外层的ViewGroup中的第一个子布局
            val user = v.getChildAt(0)
            // The padding is captured before the listener is registered, so the listener receives
            // the unchanged baseline.
            val oriBottomPadding = user.paddingBottom
            val arr = IntArray(1)
            arr[0] = KeyboardUtils.bottomInset(this)
            v.viewTreeObserver.addOnGlobalLayoutListener(BottomPaddingListener(this, arr, user, oriBottomPadding))
        }
        mOwner.mBinding.run {

            // Both counters show a length of 0 before any typing happens.
            updateReasonCount(0)
            updateAdviseCount(0)
            etReason.setOnTouchListener(EditTextTouchListener(etReason , layoutDamp))
            etAdvise.setOnTouchListener(EditTextTouchListener(etAdvise , layoutDamp))
            etReason.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    updateReasonCount(length)
                    // The selected state turns on only at exactly 1000 characters, and the color
                    // state list applied below can react to it.
                    tvReasonCount.isSelected = length == 1000

                    // Non-empty text uses the state list, while empty text falls back to a single
                    // flat color.
                    if (length > 0) {
                        tvReasonCount.setTextColor(countColorStateList)
                    } else {
                        tvReasonCount.setTextColor(emptyCountColor)
                    }

                    // Null text is stored as null rather than as an empty string.
                    mOwner.viewModel.reasonInput.value = s?.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Runs on every size change of this field. Example: container bottom 900, label top
            // 40, layoutDamp height 600 and offset 20 give scrollY = 900 + 40 − 600 + 20 = 360.
            etReason.listener = {
                val visibleBottomHeight = reasonContainer.bottom + reasonLabel.top - layoutDamp.height + mOwner.viewModel.scrollOffset
                layoutDamp.scrollY = visibleBottomHeight
            }
            etAdvise.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val length = s?.length ?: 0
                    updateAdviseCount(length)
                    tvAdviseCount.isSelected = length == 1000

                    if (length > 0) {
                        tvAdviseCount.setTextColor(countColorStateList)
                    } else {
                        tvAdviseCount.setTextColor(emptyCountColor)
                    }
                    mOwner.viewModel.adviseInput.value = s?.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Uses the same formula as the reason field, but with the advise container and label.
            etAdvise.listener = {
                val visibleBottomHeight = adviseContainer.bottom + adviseLabel.top - layoutDamp.height + mOwner.viewModel.scrollOffset
                layoutDamp.scrollY = visibleBottomHeight
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Nothing is removed if the content view cannot be found.
        val contentView = mOwner.window.findViewById<View>(android.R.id.content) ?: return
        val tag = contentView.getTag(-8)
        // The tag is cleared after removal, so a repeated onDestroy call finds no listener and
        // does nothing.
        if (tag is ViewTreeObserver.OnGlobalLayoutListener) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(tag)
            contentView.setTag(-8, null)
        }
    }

    override fun scrollFocusedFieldIntoView() {
        // Does nothing while the measured keyboard height is zero or negative.
        if (KeyboardUtils.keyboardHeight(mOwner.window) <= 0) return
        val binding = mOwner.mBinding
        // 获取当前的 EditText 视图
        val currentFocus = mOwner.currentFocus ?: return
        // Only the two report fields trigger a scroll, and any other focused view is ignored. The
        // runnable is posted 300 ms later on layoutDamp.
        if (currentFocus.id == R.id.et_reason) {
            binding.layoutDamp.postDelayed(ScrollRunnable(binding, this@EditTextAction, 3), 300L)
        } else if (currentFocus.id == R.id.et_advise) {
            binding.layoutDamp.postDelayed(ScrollRunnable(binding, this@EditTextAction, 5), 300)
        }
    }

    /**
     * The same format string is used for both counters, filled with the current length and the
     * fixed limit of 1000.
     */
    fun updateAdviseCount(length: Int) {
        mOwner.mBinding.tvAdviseCount.text = String.format(mOwner.getString(R.string.report_count), length, 1000)
    }

    fun updateReasonCount(length: Int) {
        mOwner.mBinding.tvReasonCount.text = String.format(mOwner.getString(R.string.report_count), length, 1000)
    }

}
