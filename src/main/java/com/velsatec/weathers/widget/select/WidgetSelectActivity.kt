/*
 * Lets the user choose the city that one widget slot shows. onCreate copies the widget id,
 * provider, current city codes and clicked slot index from the intent into the view model, and
 * finishes early if the provider or a non-negative index is missing. The list is rebuilt each time
 * the saved city codes change. Picking a city closes the edit screens and this screen and goes to
 * the home screen; an unselected pick also saves the new codes on the IO scope.
 */
package com.velsatec.weathers.widget.select

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.edit.WidgetEditActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.basis.TWActivity
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.databinding.ActivityWidgetSelectBinding
import kotlinx.coroutines.launch
import app.lifecycle.ActivityLifecycleTracker
import app.city.WidgetProviders
import scroll.ScrollUtils
import support.AppContextHolder
import app.widget2.logWidgetEdit
import com.tencent.matrix.lifecycle.WidgetUtils

class WidgetSelectActivity : TWActivity() {

    private val viewModel: WidgetSelectViewModel by viewModels()
    lateinit var binding: ActivityWidgetSelectBinding

    override fun getLayoutView(): View {
        binding = ActivityWidgetSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) {
            finish()
            return
        }
        viewModel.setWidgetId(intent.getIntExtra(WIDGET_ID, -1))
        // The run block returns from onCreate, so none of the following setup happens without a
        // provider.
        viewModel.setWidgetType(intent.getStringExtra(WIDGET_PROVIDER) ?: run { finish(); return })
        viewModel.setWidgetCodes(intent.getStringArrayExtra(WIDGET_CODES) ?: emptyArray())
        // The return inside apply leaves onCreate before setWidgetIndex is called, so a missing
        // index, which defaults to -1, stores nothing.
        viewModel.setWidgetIndex(intent.getIntExtra(WIDGET_CLICK_INDEX, -1).apply {
            if (this < 0) {
                finish()
                return
            }
        })
        Log.e(
            "WeatherPro",
            "WidgetSelectActivity onCreate:id: ${viewModel.getWidgetId()}; type:${viewModel.getWidgetType()};codes: ${viewModel.getWidgetCodes().contentToString()}; index:${viewModel.getWidgetIndex()}"
        )
        binding.tvCityTip.text = getCityTip()
        binding.ivAdd.setOnClickListener {
            startActivity(
                CityAddActivity.createWidgetIntent(
                    this,
                    viewModel.getWidgetId(),
                    viewModel.getWidgetType(),
                    viewModel.getWidgetCodes().toList(),
                    viewModel.getWidgetIndex()
                )
            )
        }
        binding.ivFinish.setOnClickListener { finish() }
        ScrollUtils.setup(binding.recyclerView, 0)
        // A code is marked only when the clicked index exists in the codes array; for example,
        // index 1 with a single code marks nothing.
        if (viewModel.getWidgetIndex() < viewModel.getWidgetCodes().size) {
            val selectedCode = viewModel.getWidgetCodes()[viewModel.getWidgetIndex()]
            binding.recyclerView.setSelectIndex(selectedCode)
        }
        // The screens are closed before saving. Only when select is false is the chosen city
        // written, in the background.
        binding.recyclerView.setItemClick { city, select ->
            finishWidgetActivity()
            finish()
            gotoHome(this)
            if (!select) {
                WeatherApp.getIoScope().launch {
                    dispatchSaveCode(city)
                }
            }
        }
        // Each non-empty emission resets the list to the new size and then fills the rows
        // asynchronously through BindCityCallback; a null or empty list leaves the old rows.
        AppSettings.cityCodes.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.recyclerView.reset(it.size)
                it.forEachIndexed { index, code ->
                    AppSettings.getCityModel(code, BindCityCallback(binding, index))
                }
            }
        }
    }

    private fun dispatchSaveCode(it: CityModel) {
        val widgetType = viewModel.getWidgetType()
        val bindingCode = it.cityId
        val bindingCodes = arrayListOf<String>()
        // For types that WidgetUtils treats as widget classes, the clicked slot is replaced within
        // the existing codes, so [a, b] with index 1 and city c gives [a, c]. An out-of-range
        // index leaves them unchanged. Any other type stores only the chosen code.
        if (WidgetUtils.isWidgetClass(widgetType)) {
            bindingCodes.addAll(viewModel.getWidgetCodes())
            val clickIndex = viewModel.getWidgetIndex()
            if (clickIndex in 0 until bindingCodes.size) {
                bindingCodes[clickIndex] = bindingCode
            }
        } else {
            bindingCodes.add(bindingCode)
        }
        // The same list is then logged, saved under the widget id and pushed to the widget, in
        // that order.
        logWidgetEdit(widgetType, bindingCodes)
        AppContextHolder.saveWidgetCodes(viewModel.getWidgetId(), widgetType, bindingCodes)
        WidgetProviders.update(
            viewModel.getWidgetId(), widgetType, bindingCodes
        )
    }

    /**
     * Finishes every tracked WidgetEditActivity instance.
     */
    private fun finishWidgetActivity() {
        ActivityLifecycleTracker.activities.forEach {
            if (it is WidgetEditActivity) {
                it.finish()
            }
        }
    }

    /**
     * The new-task flag lets the launch run from this context. A launch failure is logged and
     * ignored.
     */
    private fun gotoHome(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WeatherPro", "gotoHome: failed")
        }
    }

    private fun getCityTip(): String {
        // Index 0 gets the first-city tip, and any other index gets the second.
        return if (viewModel.getWidgetIndex() == 0) {
            getString(R.string.widget_city_1)
        } else {
            getString(R.string.widget_city_2)
        }
    }

    /**
     * Intent extra keys that onCreate reads.
     */
    companion object {

        const val WIDGET_ID = "WIDGET_ID"
        const val WIDGET_PROVIDER = "WIDGET_PROVIDER"
        const val WIDGET_CODES = "WIDGET_CODES"
        const val WIDGET_CLICK_INDEX = "WIDGET_CLICK_INDEX"
    }
}
