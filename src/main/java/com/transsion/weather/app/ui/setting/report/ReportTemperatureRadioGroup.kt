/*
 * Provides a three-option selector whose child views come from view_report_temperature_radio_group
 * and are bound through view binding each time the view is attached. The choice lives in the
 * selected flags of iconThree, iconOne and iconTwo: selectIndex reads those flags back and
 * updateSelection writes them. The index is saved to and restored from the activity's
 * ReportViewModel SavedStateHandle under "TEMPERATURE_INDEX", not in the returned Parcelable.
 * pendingIndex holds a restored index until the views are bound, and the binding is cleared again
 * on detach.
 */
package com.transsion.weather.app.ui.setting.report

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.report.ReportClickListener
import clicks.IndexClickListener
import com.velsatec.weathers.R
import com.transsion.weather.databinding.ViewReportTemperatureRadioGroupBinding

class ReportTemperatureRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var binding: ViewReportTemperatureRadioGroupBinding? = null
    /**
     * The cast requires the context to be an AppCompatActivity, so the view shares that activity's
     * ReportViewModel instance.
     */
    private val viewModel: ReportViewModel by lazy { ViewModelProvider(context as AppCompatActivity)[ReportViewModel::class.java] }

    init {
        // 编辑模式下直接加载布局以便预览
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_report_temperature_radio_group, this, true)
        }
    }

    /**
     * Returns -1 while unbound or when no icon is selected. iconThree is checked first and maps to
     * DEFAULT_INDEX, which is 0.
     */
    private val selectIndex: Int
        get() {
            return binding?.let {
                when {
                    it.iconThree.isSelected -> DEFAULT_INDEX
                    it.iconOne.isSelected -> 1
                    it.iconTwo.isSelected -> 2
                    else -> -1
                }
            } ?: -1
        }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun updateSelection(index: Int) {
        // Does nothing while binding is null, which is why restored values also go into
        // pendingIndex.
        binding?.let {
            it.iconThree.isSelected = index == DEFAULT_INDEX
            it.iconOne.isSelected = index == 1
            it.iconTwo.isSelected = index == 2
        }
    }

    @JvmField
    var selectListener: ((view: View, index: Int) -> Unit)? = null
    /**
     * A value of -1 clears all three icons when it is applied.
     */
    private var pendingIndex = -1
    fun setOnCheckedChangeListener(listener: (view: View, index: Int) -> Unit) {
        selectListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inflation runs on the first attach only and binding is cleared on detach, so the
        // existing views are bound again each time the view is attached again.
        val root = if (childCount == 0) LayoutInflater.from(context).inflate(
            R.layout.view_report_temperature_radio_group,
            this
        ) else this
        // A new binding is created on every attach, so the pending selection and the click
        // listeners are applied to it again below.
        binding = ViewReportTemperatureRadioGroupBinding.bind(root)
        updateSelection(pendingIndex)
        binding?.let {
            it.indicatorThree.setOnClickListener(IndexClickListener(it, this, 2))
            it.indicatorOne.setOnClickListener(ReportClickListener(it, this, 1))
            it.indicatorTwo.setOnClickListener(IndexClickListener(it, this, 3))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While detached, selectIndex reports -1 and updateSelection does nothing.
        binding = null
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)
        // A missing key gives -1, which means no selection.
        val index = viewModel.savedState.get<Int>("TEMPERATURE_INDEX") ?: -1
        pendingIndex = index
        // When the view is not yet attached, onAttachedToWindow applies pendingIndex later
        // instead.
        if (binding != null) {
            updateSelection(index)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The index is written before calling super. If the view is detached at that point, -1 is
        // stored.
        viewModel.savedState["TEMPERATURE_INDEX"] = selectIndex
        return super.onSaveInstanceState()
    }

}
