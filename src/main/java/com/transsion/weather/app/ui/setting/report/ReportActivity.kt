/*
 * A feedback screen where the user rates the shown temperature and picks items from a grid, then
 * sends the report through ReportViewModel. initData loads the current city and shows its
 * temperature in a tip. initListener stores the radio choice in tempDepaLiveData as 1, 2 or 3 and
 * attaches the submit listener. initView binds submitEnabledLiveData to the submit button's
 * selected state, which onSubmitClick then checks before it sends anything. The grid selection is
 * copied to the view model on save and re-applied in initView, and every back press goes to
 * ReportBackTipAction first.
 */
package com.transsion.weather.app.ui.setting.report

import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.velsatec.weathers.R
import com.transsion.weather.app.ImmersiveAction
import com.transsion.weather.app.ui.setting.report.action.EditTextAction
import com.transsion.weather.app.ui.view.manager.NoScrollGridLayoutManager
import com.transsion.weather.common.base.BaseApp
import com.transsion.weather.databinding.ActivityReportBinding
import dialog.LoadingDialog
import app.config.AppInfo
import weather.temperature.TemperatureUnits
import app.settings.isNetworkAvailable
import utils.StatusBarUtils
import app.settings.showToastRes
import app.report.ReportClickListener
import utils.KeyboardUtils.hideKeyboard

class ReportActivity : Hilt_ReportActivity() {

    companion object {
        const val TAG = "ReportActivity"

        @JvmStatic
        fun onSubmitClick(activity: ReportActivity, binding: ActivityReportBinding, view: View) {
            if (!view.isSelected) {
                return
            }
            if (!isNetworkAvailable()) {
                activity.showToastRes(R.string.no_network)
                return
            }
            // Disabling clicks stops a second submission while the request runs, and the callback
            // restores it after both success and failure.
            binding.tvSubmit.isClickable = false
            val loadingDialog = LoadingDialog(activity).apply {
                message = activity.resources.getString(R.string.loading)
            }.show()
            activity.viewModel.submitFeedback { success ->
                loadingDialog.dismiss()
                binding.tvSubmit.isClickable = true
                if (success) {
                    activity.showToastRes(R.string.report_success)
                    activity.finish()
                } else {
                    // A failed submission shows the same no_network toast as being offline.
                    activity.showToastRes(R.string.no_network)
                }
            }
        }
    }
    /**
     * Not private, because the companion's onSubmitClick reaches it through the activity.
     */
    val viewModel: ReportViewModel by viewModels()
    /**
     * Assigned in getLayoutView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityReportBinding
    private val mEditTextAction by lazy { EditTextAction() }
    private val mBackAction by lazy { ReportBackTipAction() }

    private val mAdapter by lazy { ReportAdapter(ReportSelectionHandler(this)) }


    /**
     * On ACTION_DOWN, the keyboard is hidden only when an EditText has focus and the touch lands
     * outside its on-screen bounds. For example, an EditText with left 100 and width 200 has right
     * 300, so a touch at rawX 350 hides it. Strict comparisons mean a touch exactly on an edge
     * counts as outside. The event always continues to super, so the touched view still receives
     * it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v: View? = mEditTextAction.owner.currentFocus
            if (v != null) {
                var isFouse = true
                if (v is EditText) {
                    val l = IntArray(2)
                    v.getLocationOnScreen(l)
                    val left = l[0];
                    val top = l[1];
                    val bottom = top + v.getHeight();
                    val right = left + v.getWidth();
                    //没有点到空间且获得焦点
                    if (ev.rawX > left && ev.rawX < right && ev.rawY > top && ev.rawY < bottom) {
                        isFouse = false
                    }
                } else {
                    isFouse = false
                }
                if (isFouse) {
                    hideKeyboard(mEditTextAction.owner)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getLayoutView(): View {
        mBinding = ActivityReportBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * The back-tip action gets the first chance, and a true result consumes the key.
     */
    override fun handleKeyBack(): Boolean {
        if (mBackAction.handleBack()) {
            return true
        }
        return super.handleKeyBack()
    }

    override fun initData() {

        mEditTextAction.attachOwner(this)
        viewModel.loadCurrentCity()
        viewModel.cityLiveData.observe(this) {
            // The tip appears only for a non-null, non-empty city, so otherwise it keeps its
            // layout visibility.
            if (it != null && !it.isEmpty) {
                mBinding.tvTip.visibility = View.VISIBLE
                val temp = TemperatureUnits.formatTemp(it.cityInfoModel.temp)
                mBinding.tvTip.text =
                    this@ReportActivity.getString(R.string.report_current_temperature, temp)
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            tvSubmit.setOnClickListener(ReportClickListener(this@ReportActivity, this, 0))
            ivBack.setOnClickListener {
                onBackPressed()
            }
            rgTemperature.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_wanner -> viewModel.tempDepaLiveData.value = 1
                    R.id.rb_accurate -> viewModel.tempDepaLiveData.value = 2
                    R.id.rb_colder -> viewModel.tempDepaLiveData.value = 3
                }
            }
        }
    }

    override fun initView() {
        mBinding.apply {
            viewModel.submitEnabledLiveData.observe(this@ReportActivity) {
                tvSubmit.isSelected = it;
            }
            // The listener is registered only while no inset is stored, and isBottomInsetSet keeps
            // only the first reported value. Insets are returned unchanged so that other views
            // still receive them.
            if (viewModel.bottomInset == 0) {
                layoutDamp.setOnApplyWindowInsetsListener { v, insets ->
                    // only the first reported bottom inset is kept
                    if (!viewModel.isBottomInsetSet) {
                        viewModel.isBottomInsetSet = true
                        viewModel.bottomInset = insets.systemWindowInsetBottom
                    }
                    return@setOnApplyWindowInsetsListener insets
                }
            }
            // Posting defers this until after layout, so tvTitle.width holds the measured value.
            layoutTitle.post {
                layoutTitle.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
                // shrink title and submit text when the title does not fit its width
                val measureText = tvTitle.paint.measureText(tvTitle.text.toString())
                val width = tvTitle.width.toFloat()
                if (measureText > width) {
                    // Overflow is the excess as a fraction of the width: text 300 in width 200
                    // gives 0.5, which is not above 0.5, so both texts use 14 sp.
                    val overflow = ((measureText - width) / width).toDouble()
                    if (overflow > 0.5) {
                        tvTitle.textSize = 12.0f
                        tvSubmit.textSize = 12.0f
                    } else if (overflow > 0.25) {
                        tvTitle.textSize = 14.0f
                        tvSubmit.textSize = 14.0f
                    } else {
                        tvTitle.textSize = 16.0f
                        tvSubmit.textSize = 16.0f
                    }
                }
                // Scroll is reset to the top after the padding and text sizes have changed.
                layoutDamp.post {
                    layoutDamp.scrollY = 0
                }
            }
            recyclerView.adapter = mAdapter
            recyclerView.layoutManager = NoScrollGridLayoutManager(this@ReportActivity, 3)
            // -1 means no index was saved.
            if (viewModel.selectedItem != -1) {
                mAdapter.selectIndex(viewModel.selectedItem)
            }
            layoutDamp.setUpOverScroll()
            // Each info line is prefixed with AppInfo.formatInfo for its number and a dot.
            tvFirst.text = "${AppInfo.formatInfo(1, BaseApp.app)}." + getString(R.string.report_info_1)
            tvSecond.text = "${AppInfo.formatInfo(2, BaseApp.app)}." + getString(R.string.report_info_2)
            tvThird.text = "${AppInfo.formatInfo(3, BaseApp.app)}." + getString(R.string.report_info_3)
        }
    }

    override fun onBackPressed() {
        if (mBackAction.handleBack()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val value = TypedValue()
        // The resolved app_bg attribute data is passed to ImmersiveAction.
        theme.resolveAttribute(R.attr.app_bg, value, true)
        ImmersiveAction(value.data).attachOwner(this)
        // Attached in onCreate, so it is in place before any back press reaches handleKeyBack or
        // onBackPressed.
        mBackAction.attachOwner(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The index is stored on the view model rather than in outState, and initView reads it
        // back from there.
        viewModel.selectedItem = mAdapter.selectedIndex
    }
}
