/*
 * Runs the screen for managing saved cities: a list that shows the location city first, then the
 * saved cities, with a selection mode for deleting several cities at once. The shown list is
 * copied from the app view model in initParam and rebuilt by updateCityList whenever the app's
 * city or location city data changes. The activity's view model holds the selection: its loading
 * flag switches selection mode on and off, and its cityList holds the cities picked for deletion.
 * A LocationPresenter2 reports locating progress back into the adapter, and a new valid location
 * city sends the user to MainActivity.
 */
package com.velsatec.weathers.ui.citys.manage

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseVmActivity
import cityadapter.CityAdapter
import cityadapter.CityItemDecoration
import cityadapter.CityItemTouchCallback
import cityadapter.CitySwipeListener
import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.velsatec.weathers.models.CityModel
import com.velsatec.weathers.ui.citys.add.CityAddActivity
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.ui.weather.LocationPresenter2
import databinding.CityManagerBinding
import logging.Logger
import resource.ResourceText
import screen.ScreenUtils
import selection.SelectionHelper
import selection.SelectionHelperFactory
import utils.DateFormatter
import utils.LocationGuide
import utils.ToastUtils

/**
 * The lifecycle hooks share the same fields, so initParam must fill cityList before initView
 * builds the adapter from it.
 */
class CityManagerActivity : BaseVmActivity<CityManagerBinding, CityManagerViewModel>() {
    val TAG = CityManagerActivity::class.java.simpleName

    /**
     * Rebuilt by setupItemTouchHelper whenever the adapter is replaced, so it always points at the
     * current adapter.
     */
    var itemTouchHelper: ItemTouchHelper? = null
        private set
    var swipeCallback: CityItemTouchCallback? = null
        private set
    var selectionHelper: SelectionHelper? = null
        private set

    private var itemDecoration: CityItemDecoration? = null

    private lateinit var cityAdapter: CityAdapter
    /**
     * The cities being shown, in order: the location city at index 0, then the saved cities. The
     * same list object is handed to every CityAdapter, so changes to it show up after a notify
     * call.
     */
    private lateinit var cityList: ArrayList<CityModel>
    private lateinit var locationPresenter: LocationPresenter2

    /**
     * Turns row selection on only while a swipe is active and off for every other state. It is
     * cleared in onDestroy.
     */
    private var swipeListener: CitySwipeListener? = object : CitySwipeListener {
        override fun onSwipeState(state: Int) {
            if (state == ItemTouchHelper.ACTION_STATE_SWIPE) {
                selectionHelper?.enableSelection()
            } else {
                selectionHelper?.disableSelection()
            }
        }
    }

    private fun onAddCityClick(view: View) {
        val intent = Intent(this, CityAddActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onCancelSelectClick(view: View) {
        // Leaves selection mode. postValue delivers the change later, and the loading observer
        // then clears the selection and redraws.
        viewModel.loading.postValue(false)
        cityAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSelectAllClick(view: View) {
        // Checking the box selects every city except the location city, because the location city
        // cannot be selected for deletion. The current selection list is refilled in place and
        // then assigned back so that its observer runs.
        if (bodyBinding.cbAllSelect.isChecked) {
            val mutableList = viewModel.cityList.value as ArrayList<CityModel>
            mutableList.clear()
            for (city in cityList) {
                if (!city.isLocationCity) {
                    mutableList.add(city)
                }
            }
            viewModel.cityList.value = mutableList
        } else {
            viewModel.cityList.value = arrayListOf()
        }
        cityAdapter.notifyDataSetChanged()
    }

    private fun onDeleteClick(view: View) {
        // Does nothing when no city is selected.
        if (viewModel.cityList.value.isNullOrEmpty()) {
            return
        }
        // postValue is delivered on a later main-thread pass. removeAllSelected therefore runs
        // while the selection still exists, before the loading observer clears it.
        viewModel.loading.postValue(false)

        viewModel.removeAllSelected()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateCityList() {
        Logger.log(TAG, "updateCityList: isSelectModel = ${viewModel.isLoading()}")
        // The list is not rebuilt while selection mode is on, so rows do not move under the user's
        // picks. The next update after leaving selection mode refreshes it.
        if (!viewModel.isLoading()) {
            cityList.clear()
            cityList.addAll(viewModel.getAllCities())
            cityAdapter.notifyDataSetChanged()
        }
    }

    private fun updateSystemBarColor(isSelectModel: Boolean) {
        // The navigation bar takes the bottom bar's colour in selection mode so that the two
        // match. The status bar colour never changes.
        val bottomColor = if (isSelectModel) R.color.bottom_nav_bg_color else R.color.os_module_bg_color
        window.statusBarColor = getColor(R.color.os_module_bg_color)
        window.navigationBarColor = getColor(bottomColor)

        // 1. 拿到 InsetsController
        val controller = WindowCompat.getInsetsController(
            window,
            window.decorView
        )

// 2. 设置图标颜色：
//    true  -> 深色图标（适合浅色背景）
//    false -> 浅色图标（适合深色背景）
        controller?.apply {
            // Dark system icons are used in day mode and light icons in night mode.
            isAppearanceLightStatusBars = !DateFormatter.isNightMode(this@CityManagerActivity)
            isAppearanceLightNavigationBars = !DateFormatter.isNightMode(this@CityManagerActivity)
        }
    }

    override fun createViewModel(): CityManagerViewModel {
        // Stores the model in the base class field as well as returning it, so code that reads
        // viewModel sees the same instance.
        viewModel = ViewModelProvider(this).get(CityManagerViewModel::class.java)
        return viewModel
    }

    fun requestLocation() {
        // Casts the autoLocation value to Boolean, so it expects that value to be set.
        locationPresenter.requestLocation(this, AppApplication.getAppVM().autoLocation.value as Boolean)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        cityList = arrayListOf()
        // The location city goes in first, at index 0. Select-all and the selection-count logic
        // both rely on that position.
        cityList.add(AppApplication.getAppVM().locationCity.value as CityModel)
        cityList.addAll(AppApplication.getAppVM().cityList.value as ArrayList<CityModel>)
        Logger.log(TAG, "initParam: cityList size = ${cityList.size}")

        val guide = LocationPresenter2(this, null)
        guide.prepare()
        lifecycle.addObserver(guide)
        locationPresenter = guide
        guide.setCallback(object: LocationPresenter2.LocationListener{
            override fun onStart() {
                viewModel.setLocating(true)
                cityAdapter.showLocating()
            }

            override fun onSuccess() {
                viewModel.setLocating(false)
            }

            override fun onFailure(code: Int) {
                viewModel.setLocating(false)
                // -3 and -2 open LocationGuide with modes 1 and 2. -1 shows a failure toast and
                // hides the locating indicator. -4 shows the network toast. Any other code is
                // ignored.
                when (code) {
                    -3 -> LocationGuide.launch(this@CityManagerActivity, 1)
                    -2 -> LocationGuide.launch(this@CityManagerActivity, 2)
                    -1 -> {
                        ToastUtils.show(AppApplication.getAppContext(), R.string.guide_direct_select_city_reason_fail)
                        cityAdapter.hideLocating()
                    }
                    -4 -> ToastUtils.show(AppApplication.getAppContext(), R.string.guide_direct_select_city_reason_network)
                    else -> return
                }
            }
        })
    }

    override fun initWindow() {
        super.initWindow()

        updateSystemBarColor(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()

        bodyBinding.rvCity.layoutManager = LinearLayoutManager(bodyBinding.rvCity.context, LinearLayoutManager.VERTICAL, false)
        cityAdapter = CityAdapter(this, cityList)
        // The two spacing values and the adapter are passed to the decoration.
        // onConfigurationChanged builds it again the same way.
        val marginTop = resources.getDimensionPixelOffset(R.dimen.city_manager_item_divide)  // 每个项目之间的垂直间距
        val marginBottom = resources.getDimensionPixelOffset(R.dimen.city_manager_itembottom_divide)
        val itemDecoration = CityItemDecoration(marginTop, marginBottom, cityAdapter)
        this.itemDecoration = itemDecoration
        bodyBinding.rvCity.addItemDecoration(itemDecoration)

        bodyBinding.rvCity.adapter = cityAdapter
        setupItemTouchHelper()

        // Created after the adapter and touch helper are attached, so it works against a
        // RecyclerView that is already set up.
        selectionHelper = SelectionHelperFactory.create(bodyBinding.rvCity, 0)

        bodyBinding.btnBack.setOnClickListener {
            onBackClick(it)
        }

        bodyBinding.btnAddCity.setOnClickListener {
            onAddCityClick(it)
        }

        bodyBinding.btnCancel.setOnClickListener {
            onCancelSelectClick(it)
        }

        bodyBinding.cbAllSelect.setOnClickListener {
            onSelectAllClick(it)
        }

        bodyBinding.llDelete.setOnClickListener {
            onDeleteClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun createContentView(): View {
        bodyBinding = CityManagerBinding.inflate(layoutInflater)

        return bodyBinding.root
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    override fun registerLifecyclePresenter() {
        super.registerLifecyclePresenter()
        lifecycle.addObserver(locationPresenter)

        // 观察数据变化
        AppApplication.getAppVM().cityList.observe(this){
            // 根据获取的城市列表，更新界面展示
            Logger.d(TAG, "registerLifecyclePresenter: selectCityLiveData(observe): select count = ${it.size}")
            updateCityList()
        }

        // This value is captured before observing. The first delivery repeats the current value,
        // and the reference check keeps it from counting as a new location.
        val initialLocationCity = AppApplication.getAppVM().locationCity.value
        AppApplication.getAppVM().locationCity.observe(this){
            Logger.d(TAG, "registerLifecyclePresenter: locCityLiveData(observe): location = ${it.cityName}   cityName = ${it.cityId}")
            // Navigates only once per screen, because setLocationCity(true) blocks any later
            // trigger. MainActivity opens at position 0, where the location city is listed. Any
            // other change just refreshes the list.
            if (!viewModel.getLocationCity() && it.isValidLocationCity && it !== initialLocationCity) {
                viewModel.setLocationCity(true)
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra("key_cur_position", 0)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish() // 销毁当前 CityManagerActivity

            } else {
                updateCityList()
            }
        }

        viewModel.loading.observe(this){
            if (it) {
                bodyBinding.layoutSelectTitle.visibility = View.VISIBLE
                bodyBinding.layoutTitle.visibility = View.GONE
                bodyBinding.layoutBottomBar.visibility = View.VISIBLE
                bodyBinding.tvDelete.isEnabled = false
                // Delete starts disabled because nothing is selected yet. Select-all is enabled
                // only when the view model reports cities.
                bodyBinding.cbAllSelect.isEnabled = !viewModel.isCitiesEmpty()
            } else {
                bodyBinding.layoutSelectTitle.visibility = View.GONE
                bodyBinding.layoutTitle.visibility = View.VISIBLE
                bodyBinding.layoutBottomBar.visibility = View.GONE

                // Leaving selection mode drops the current picks, so the next entry into selection
                // mode starts empty.
                viewModel.clearCities()
            }
            updateSystemBarColor(it)
            // Every row is redrawn so that each one reflects the new mode.
            cityAdapter.notifyDataSetChanged()
        }

        viewModel.cityList.observe(this) {
            Log.i(TAG, "selectDeleteCity.observe selectSize: " + it.size + "  citysize: " + cityList.size + " ")
            if (it.size == 0) {
                if (bodyBinding.cbAllSelect.isChecked)
                    bodyBinding.cbAllSelect.isChecked = false

                bodyBinding.tvSelectCount.text = resources.getString(R.string.text_unselect)
            } else {
                // Only the non-location cities can be picked, so a full selection is one fewer
                // than the list size. For example, a location city plus 3 saved cities gives a
                // list of 4, and picking 3 checks the box.
                val allSelect = it.size == cityList.size - 1
                if (bodyBinding.cbAllSelect.isChecked != allSelect) {
                    Log.i(TAG, "selectDeleteCity.observe cbAllSelect.isChecked = " + allSelect + " ")
                    bodyBinding.cbAllSelect.isChecked = allSelect
                }

                // The plural string is used above one city and the singular string for exactly
                // one.
                if (it.size > 1) {
                    bodyBinding.tvSelectCount.text = ResourceText.format(R.string.cities_selects_unit, it.size)
                } else {
                    bodyBinding.tvSelectCount.text = ResourceText.format(R.string.cities_select_unit, it.size)
                }
            }

            // Delete is enabled exactly when at least one city is selected.
            bodyBinding.ivDelete?.isEnabled = it.size != 0
            bodyBinding.tvDelete.isEnabled = it.size != 0
            // 根据选择的城市数量，更新底部按钮状态
        }

        AppApplication.getAppVM().location.observe(this) {
            // Any location update ends the locating indicator that onStart showed.
            cityAdapter.hideLocating()
        }
    }

    override fun onBackPressed() {
        // In selection mode, back leaves selection instead of closing the screen.
        if (viewModel.isLoading()) {
            viewModel.loading.postValue(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a configuration change, the layout manager, adapter and decoration are created
        // again from the current resources. The same cityList is reused, so no data is lost.
        bodyBinding.rvCity.layoutManager = LinearLayoutManager(bodyBinding.rvCity.context, LinearLayoutManager.VERTICAL, false)
        cityAdapter = CityAdapter(this, cityList)
        // The old decoration is removed first. Without this, both decorations would add spacing.
        itemDecoration?.let { bodyBinding.rvCity.removeItemDecoration(it) }
        val newDecoration = CityItemDecoration(
            resources.getDimensionPixelOffset(R.dimen.city_manager_item_divide),
            resources.getDimensionPixelOffset(R.dimen.city_manager_itembottom_divide),
            cityAdapter
        )
        itemDecoration = newDecoration
        bodyBinding.rvCity.addItemDecoration(newDecoration)
        bodyBinding.rvCity.adapter = cityAdapter
        // The delete bar lays out its items side by side in landscape and stacked in portrait.
        if (ScreenUtils.isLandscape()) {
            bodyBinding.llDelete.orientation = LinearLayout.HORIZONTAL
        } else {
            bodyBinding.llDelete.orientation = LinearLayout.VERTICAL
        }
        // The adapter was replaced above, so the touch callback has to be rebuilt around the new
        // one.
        setupItemTouchHelper()
    }

    private fun setupItemTouchHelper() {
        swipeCallback = CityItemTouchCallback(cityAdapter, swipeListener)
        // The previous helper is detached first, so only one helper handles touches on the
        // RecyclerView.
        itemTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper = ItemTouchHelper(swipeCallback!!)
        itemTouchHelper!!.attachToRecyclerView(bodyBinding.rvCity)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cleared after destruction so the swipe callback no longer reaches selectionHelper.
        swipeListener = null
    }
}
