/*
 * Shows the edit screen for one placed widget, opened with its provider name and widget id as
 * extras. onCreate first redirects to MainActivity unless the stored agreement flag is set. It
 * then stores the provider and id in the view model and logs an analytics event for the widget's
 * first one or two cities. It fills a recycler with those cities' models whenever the settings
 * city list is observed. Tapping an item opens WidgetSelectActivity for a result, while close and
 * back both leave for the home screen.
 */
package com.velsatec.weathers.widget.edit

import app.weather.analytics.logAthenaEvent
import android.app.UiModeManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.widget.select.WidgetSelectActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.basis.TWActivity
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.databinding.ActivityWidgetEditBinding
import scroll.ScrollUtils
import support.AppContextHolder
import app.widget3.WidgetManager

class WidgetEditActivity : TWActivity() {
    companion object {
        /**
         * Keys read from the launching intent, also reused as keys in the view model's state.
         */
        const val TRANSSION_WIDGET_ID = "appWidgetId"
        const val TRANSSION_WIDGET_PROVIDER = "widget_provider"
    }

    private lateinit var binding: ActivityWidgetEditBinding

    private val viewModel by viewModels<WidgetEditViewModel>()
    private var selectActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }

    override fun getLayoutView(): View {
        binding = ActivityWidgetEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {

    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * finish() runs before the home intent, so this screen closes even if starting the launcher
     * throws; a failure is only logged.
     */
    fun goHome() {
        finish()
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // NEW_TASK with CATEGORY_HOME starts the launcher in its own task rather than on top
            // of this one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("WeatherPro", "gotoHome: failed")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The in-memory flag is refreshed from preferences only while it is false, and it defaults
        // to false when the key is absent.
        if (!HomeActivityGdprAction.agreed) HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
        if (!HomeActivityGdprAction.agreed) {
            // Without agreement the main screen opens instead, and the return skips the rest of
            // setup.
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        window.statusBarColor = Color.TRANSPARENT
        val uiMode = WeatherApp.getUiModeManager()
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Bars use the light appearance unless night mode is exactly MODE_NIGHT_YES, so automatic
        // or unset night mode also counts as light.
        insetsController.isAppearanceLightStatusBars = uiMode.nightMode != UiModeManager.MODE_NIGHT_YES
        insetsController.isAppearanceLightNavigationBars = uiMode.nightMode != UiModeManager.MODE_NIGHT_YES

        val widgetType = intent.getStringExtra(TRANSSION_WIDGET_PROVIDER)
        // A missing provider extra ends the activity, because the view model state, city lookup
        // and tab choice all need it.
        if (widgetType == null) {
            Log.e("WeatherPro", "WidgetEditActivity onCreate: the type is null, so finish")
            finish()
            return
        }
        viewModel.state[TRANSSION_WIDGET_PROVIDER] = widgetType
        // A missing id extra yields -1, which is still stored and used for the city lookup.
        val widgetId = intent.getIntExtra(TRANSSION_WIDGET_ID, -1)
        viewModel.state[TRANSSION_WIDGET_ID] = widgetId
        Log.e("WeatherPro", "WidgetEditActivity onCreate: type: ${viewModel.getWidgetType()} , id: ${viewModel.getWidgetId()}")

        // With no registry provider the widget counts as unpinned, which gives a one-column grid
        // below.
        val pinned = WidgetManager.registry.provider?.isWidgetPinned(viewModel.getWidgetType()) ?: false
        val city = AppContextHolder.getWidgetCities(viewModel.getWidgetId(), viewModel.getWidgetType())
        Log.e("WeatherPro", "WidgetEditActivity onCreate: getCity() is $city")
        val fcity = city.getOrNull(0)
        if (fcity != null) {
            val scity = city.getOrNull(1)
            // Two provider names map to fixed tabs 0 and 4. Any other name asks the registry, and
            // the tab falls back to -1 when no provider is registered.
            val tab = if (widgetType == "com.velsatec.weathers.widget.WeatherWidget2_2Provider") {
                0
            } else if (widgetType == "com.velsatec.weathers.widget.WeatherWidgetProvider") {
                4
            } else {
                WidgetManager.registry.provider?.getWidgetType(widgetType) ?: -1
            }
            // For example, cities c1 and c2 give "c1,c2", while a lone city is logged by itself.
            val sb = StringBuilder(fcity)
            if (scity != null) {
                sb.append(",").append(scity)
            }
            logAthenaEvent("wth_widget_edit_ex",
                "wth_tab" to tab.toString(),
                "wth_city" to sb.toString(),
            )
        }

        // Unpinned widgets get one column and pinned ones two.
        val spanCount = if (!pinned) 1 else 2
        ScrollUtils.setup(binding.widgetRecyclerView, 0)
        binding.widgetRecyclerView.resetCount(spanCount)
        binding.widgetRecyclerView.setOnItemClick { position, _ ->
            val widgetId = viewModel.getWidgetId()
            val widgetType = viewModel.getWidgetType()
            val intent = Intent(this, WidgetSelectActivity::class.java)
            intent.putExtra("WIDGET_ID", widgetId)
            intent.putExtra("WIDGET_PROVIDER", widgetType)
            // The full city list and the tapped position go to the selection screen, whose result
            // returns to selectActivityLauncher.
            intent.putExtra("WIDGET_CODES", city.toTypedArray())
            intent.putExtra("WIDGET_CLICK_INDEX", position)
            selectActivityLauncher.launch(intent)
        }

        AppSettings.cityCodes.observe(this) {
            // A null or empty settings list requests no models.
            if (it == null || it.isEmpty()) return@observe
            // Only widget cities still present in the settings list are loaded, keeping the
            // widget's order; each keeps its index in the widget's own city list.
            val list = buildList {
                city.forEachIndexed { index, code ->
                    if (it.contains(code))
                        // For example, widget cities [x, y, z] with settings holding x and z give
                        // (0, x) and (2, z).
                        add(index to code)
                }
            }

            // Each code gets its own CityEditCallback holding the binding and index. Every time
            // the observer fires, the models are requested again.
            list.forEach { (index, code) ->
                AppSettings.getCityModel(code, CityEditCallback(binding, index, code))
            }
        }

        binding.closeIcon.setOnClickListener {
            goHome()
        }

        // Back is routed to goHome, so back and the close icon behave the same.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goHome()
            }
        })
    }
}
