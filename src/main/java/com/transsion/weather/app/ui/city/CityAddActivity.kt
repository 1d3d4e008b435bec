/*
 * Lets the user add a city, either by typing a keyword into the search field or by tapping a
 * hot-city tag, and a location tag with id 0 can be placed first. Each text change runs doSearch,
 * which switches between the hot-city layout and the result list and asks the view model to
 * search. The cityResults observer then shows either the results or an animated empty layout.
 * Picking a city goes through mViewModel.addCity, then a bus broadcast, and then the activity
 * normally finishes. Whether location can be shown (GPS and network) is kept in lastLocateState
 * and re-checked on window focus and network changes, which rebuilds the hot list. binding must be
 * set by getLayoutView before initView or initListener touch it.
 */
package com.transsion.weather.app.ui.city

import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velsatec.weathers.R
import com.velsatec.weathers.config.NetworkObserver
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.extension.activityLazyObserver
import com.transsion.weather.app.ui.city.adapter.CitySearchAdapter
import com.transsion.weather.app.ui.city.model.CityAddViewModel
import com.transsion.weather.app.ui.home.assist.PermissionObserver
import com.transsion.weather.common.base.ApplicationBus
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.CitySearchItem
import com.transsion.weather.databinding.ActivityCityAddBinding
import display.DensityUtils
import app.settings.showLocationDialog
import app.settings.checkNetworkCapability
import app.settings.isGpsEnabled
import app.settings.LocationStore
import app.settings.showToast
import hotcity.HotCityAdapter
import scroll.ScrollUtils
import app.weather.NotificationSettings
import app.weather.OsTypeDetector
import app.listeners.CityAddClickListener

class CityAddActivity : Hilt_CityAddActivity() {

    companion object {
        /**
         * Method names used as ApplicationBus broadcast keys; each broadcast carries a single Int
         * city id.
         */
        const val BUS_METHOD_ADD_CITY = "addCityChange"
        const val BUS_METHOD_CLICK_ADDED_CITY = "clickAddedCity"

        const val INTENT_FROM_CITY_MANAGER = "city_manager"
        const val INTENT_FROM_MAIN_ACTIVITY = "main_activity"

        /** Hands an observed value to its callback (app.listeners.ChangeDispatchObserver kind 0). */
        @JvmStatic
        fun invokeCallback(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        /**
         * Builds an intent carrying the widget id, provider, city codes and tapped index; the
         * codes list is turned into a String array so it can be stored as an array extra.
         */
        fun createWidgetIntent(
            context: Context,
            widgetId: Int,
            provider: String,
            codes: List<String>,
            clickIndex: Int,
        ): Intent {
            return Intent(context, CityAddActivity::class.java).apply {
                putExtra("WIDGET_ID", widgetId)
                putExtra("WIDGET_PROVIDER", provider)
                putExtra("WIDGET_CODES", codes.toTypedArray())
                putExtra("WIDGET_CLICK_INDEX", clickIndex)
            }
        }

        /**
         * Stores quit, error and source under intent_quit, intent_error and intent_from before
         * starting the activity; by default quit is true and error is 0.
         */
        fun startFromSource(context: Context, source: String?, quit: Boolean = true, error: Int = 0) {
            val intent = Intent(context, CityAddActivity::class.java)
            intent.putExtra("intent_quit", quit)
            intent.putExtra("intent_error", error)
            intent.putExtra("intent_from", source)
            context.startActivity(intent)
        }

        /** The back button's tap (app.listeners.CityAddClickListener kind 0). */
        @JvmStatic
        fun onBackClick(activity: CityAddActivity, view: View) {
            activity.onBackPressed()
        }

        /** The search field's clear button (app.listeners.CityAddClickListener's other kinds). */
        @JvmStatic
        fun clearSearchText(activity: CityAddActivity, view: View) {
            // Clearing the text fires the TextWatcher, so doSearch sees an empty keyword and shows
            // the hot-city layout again.
            activity.binding.etSearchText.setText("")
        }
    }

    val mViewModel by viewModels<CityAddViewModel>()
    /**
     * True only while the trimmed keyword is non-empty; the cityResults observer hides both the
     * list and the empty layout when it is false, so results that arrive after clearing stay
     * hidden.
     */
    private var mIsSearchMode = false

    /**
     * Last value of canShowLocation; it is seeded in initView so onShowLocation rebuilds the hot
     * list only when GPS or network availability actually flips.
     */
    private var lastLocateState: Boolean = false

    private val location: CityAddLocation by activityLazyObserver { CityAddLocation() }
    private val permissionObserver: PermissionObserver by activityLazyObserver { PermissionObserver() }
    private val networkObserver: NetworkObserver by activityLazyObserver { NetworkObserver() }


    private val mSearchAdapter by lazy { CitySearchAdapter() }
    /**
     * Starts with an empty list; initHotData replaces its datas once the view model supplies the
     * hot cities.
     */
    val mHotCityAdapter by lazy { HotCityAdapter(ArrayList()) }

    /**
     * Assigned in getLayoutView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityCityAddBinding

    override fun initListener() {
        mSearchAdapter.setOnItemClickListener { _, _, position ->
            val item = mSearchAdapter.getItem(position)
            // addCity returns -2 for a city already added, -1 to stop without any action, and any
            // other value means the city was added.
            val result = mViewModel.addCity(item)
            if (result == -2) {
                // the city is already in the list
                sendBusClickAddedCity(item.getCityId())
                return@setOnItemClickListener
            }
            if (result == -1) {
                return@setOnItemClickListener
            }
            loadCityCheckList()
            sendBusAddCityChange(item.getCityId())
            WeatherAthenaUtils.logSearchCity(item.getCityId().toString(), 1)
            // The empty string is the key used for the location city, the same key passed to
            // getCityModelLiveData and getCachedCityModel.
            val firstCode = AppSettings.getCityIds().firstOrNull()
            if (firstCode != null && firstCode.isEmpty()) {
                // the location city is first in the list; show its name once it is known
                AppSettings.getCityModelLiveData("").observe(this) { cityModel: CityModel? ->
                    if (cityModel != null && !cityModel.isEmpty) {
                        // Once a non-empty location model arrives, the id-0 tag takes its city
                        // name and position 0 is marked checked; a click-added broadcast follows
                        // only if the view model reports the location city as not yet added.
                        val selected = mHotCityAdapter.datas.firstOrNull { it.getCityId() == 0 }
                        if (selected != null) {
                            selected.city = cityModel.cityInfoModel.city
                            mHotCityAdapter.checkedPositions.add(0)
                            mHotCityAdapter.notifyDataChanged()
                            if (!mViewModel.locationCityAdded) {
                                sendBusClickAddedCity(0)
                            }
                        }
                    }
                }
            }
        }

        // Returning true from this listener consumes the tag tap on every path.
        binding.tflHotCities.setOnTagClickListener { _, position, _ ->
            val item = mHotCityAdapter.getItem(position) ?: return@setOnTagClickListener true
            if (item.getCityId() == 0) {
                // location entry
                if (LocationStore.isLocationEmpty()) {
                    startLocation()
                } else {
                    sendBusClickAddedCity(0)
                    WeatherAthenaUtils.logSearchCity("0", 0)
                    // The toast is suppressed in silent mode.
                    if (!mViewModel.isSilent) {
                        showToast(getString(R.string.str_city_already_added))
                    }
                }
                return@setOnTagClickListener true
            }
            val result = mViewModel.addCity(item)
            if (result == -2) {
                sendBusClickAddedCity(item.getCityId())
            } else {
                if (result == -1) {
                    return@setOnTagClickListener true
                }
                loadCityCheckList()
                sendBusAddCityChange(item.getCityId())
            }
            // Hot tags log with source 0, for both new and already-added cities; a -1 result
            // returns earlier and is not logged.
            WeatherAthenaUtils.logSearchCity(item.getCityId().toString(), 0)
            true
        }
        binding.etSearchText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so searching happens per keystroke and not only on the IME
                // search action.
                doSearch()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Kind 1 maps to clearSearchText in the companion.
        binding.ivSearchClear.setOnClickListener(CityAddClickListener(this, 1))

        mViewModel.cityResults.observe(this) { cityResult ->
            if (mIsSearchMode) {
                if (cityResult.isNullOrEmpty()) {
                    binding.rvCities.visibility = View.GONE
                    // Read before the layout is made visible, so the empty animation is forced to
                    // reload only when the empty layout was previously hidden.
                    val needInit = binding.rlEmptyLayout.visibility != View.VISIBLE
                    binding.rlEmptyLayout.visibility = View.VISIBLE
                    // A null result shows the empty layout without loading the animation; an empty
                    // list loads it.
                    if (cityResult != null) {
                        initEmptyLayout(needInit)
                    }
                } else {
                    binding.rvCities.visibility = View.VISIBLE
                    binding.rlEmptyLayout.visibility = View.GONE
                }
                mSearchAdapter.setList(cityResult)
            } else {
                binding.rvCities.visibility = View.GONE
                binding.rlEmptyLayout.visibility = View.GONE
            }
        }
    }

    override fun initView() {
        logAthenaEvent("wth_search_ex")
        // Seeds the state that onShowLocation compares against later.
        lastLocateState = canShowLocation()
        // Kind 0 maps to onBackClick, which calls onBackPressed.
        binding.ivBack.setOnClickListener(CityAddClickListener(this, 0))
        binding.rvCities.layoutManager = LinearLayoutManager(this)
        binding.rvCities.adapter = mSearchAdapter
        ScrollUtils.setup(binding.rvCities, 0)
        binding.rvCities.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting to drag the result list hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    exitSearch()
                }
            }
        })
        binding.tflHotCities.adapter = mHotCityAdapter
        // After 600 ms, and only when quitOnFinish is set, focuses the field and opens the
        // keyboard; "input_method" is the input method service name.
        binding.etSearchText.postDelayed({
            if (mViewModel.quitOnFinish) {
                binding.etSearchText.requestFocus()
                (getSystemService("input_method") as InputMethodManager).showSoftInput(binding.etSearchText, 0)
            }
        }, 600L)
        // Returning false lets the editor still apply its default action handling.
        binding.etSearchText.setOnEditorActionListener { _, actionId, _ ->
            if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                exitSearch()
                doSearch()
            }
            false
        }

        // Without quitOnFinish the back arrow is hidden, and back instead removes this app's
        // tasks.
        if (!mViewModel.quitOnFinish) {
            binding.ivBack.visibility = View.GONE
        }

        if (mViewModel.errorCode != 0) {
            // Posted to the decor view so the dialog opens after the window is set up.
            window.decorView.post {
                showLocationDialog(this, mViewModel.errorCode)
            }
        }
    }

    /**
     * Only hides the keyboard; the search mode and the keyword are left as they are.
     */
    private fun exitSearch() {
        hideSoftInput(binding.etSearchText.windowToken)
    }

    /**
     * Without quitOnFinish, finishes and removes every task returned by getAppTasks, then reports
     * the key as handled; otherwise the base class decides.
     */
    override fun handleKeyBack(): Boolean {
        this.exitSearch()
        if (!mViewModel.quitOnFinish) {
            val activityManager: ActivityManager = (WeatherApp.getApp().getSystemService("activity") as ActivityManager)
            val appTasks = activityManager.getAppTasks()
            if (appTasks != null) {
                for (it in appTasks) {
                    it.finishAndRemoveTask()
                }
            }
            return true
        }
        return super.handleKeyBack()
    }

    override fun onBackPressed() {
        this.exitSearch()
        if (!mViewModel.quitOnFinish) {
            val activityManager: ActivityManager = (WeatherApp.getApp().getSystemService("activity") as ActivityManager)
            val appTasks = activityManager.getAppTasks()
            if (appTasks != null) {
                for (it in appTasks) {
                    it.finishAndRemoveTask()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The network state passed in is ignored; canShowLocation reads the current GPS and
        // network state itself.
        networkObserver.listener = { _: Boolean ->
            this.onShowLocation()
        }
    }

    override fun getLayoutView(): View {
        // Inflated with a null parent; the binding is kept for every later view access.
        val inflate = layoutInflater.inflate(R.layout.activity_city_add, null, false)
        binding = ActivityCityAddBinding.bind(inflate)
        return binding.root
    }

    override fun initData() {
        initHotData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A focus change, such as returning from a settings screen, re-checks whether location can
        // be shown.
        onShowLocation()
    }

    private fun initEmptyLayout(forceReload: Boolean) {
        if (isFinishing) {
            return
        }
        val emptyView = binding.rlEmptyLayout
        val isNight = DensityUtils.isNightMode(emptyView.context)
        // Itel and OsGo builds show a static image instead of the Lottie animation.
        val useStaticImage = OsTypeDetector.isItel || OsTypeDetector.isOsGo
        if (useStaticImage) {
            val emptyBinding = emptyView.binding
            emptyBinding.ivEmpty.visibility = View.VISIBLE
            emptyBinding.lottieEmpty.visibility = View.GONE
            emptyBinding.ivEmpty.setImageResource(R.drawable.city_empty_itel)
        } else {
            val emptyBinding = emptyView.binding
            emptyBinding.ivEmpty.visibility = View.GONE
            emptyBinding.lottieEmpty.visibility = View.VISIBLE
            // Selects the asset layout; for example, on newer OS in night mode the folder is
            // city_empty_dark and the JSON is city_empty_night.json.
            val rootAssets = OsTypeDetector.isAfterOs13Dot5
            val imageFolder = if (rootAssets) {
                if (isNight) "city_empty_dark" else "city_empty_light"
            } else {
                if (isNight) "lottie/xos/city_empty_night/images" else "lottie/xos/city_empty/images"
            }
            val jsonPath = if (rootAssets) {
                if (isNight) "city_empty_night.json" else "city_empty_light.json"
            } else if (isNight) {
                "lottie/xos/city_empty_night/data.json"
            } else {
                "lottie/xos/city_empty/data.json"
            }
            // reload only when the animation is idle and its source changed or a reload is forced
            if (!emptyView.binding.lottieEmpty.isAnimating &&
                (forceReload || jsonPath != emptyView.viewModel.emptyAnimationJson)
            ) {
                // Recorded before posting, so a later call with the same path and no forced reload
                // skips loading.
                emptyView.viewModel.emptyAnimationJson = jsonPath
                // Loading is posted to the view's queue, so folder, animation and playback are
                // applied together on a later frame.
                emptyView.binding.lottieEmpty.post {
                    emptyView.binding.lottieEmpty.imageAssetsFolder = imageFolder
                    emptyView.binding.lottieEmpty.setAnimation(jsonPath)
                    emptyView.binding.lottieEmpty.playAnimation()
                }
            }
        }
    }

    private fun initHotData() {
        // Location counts as added exactly when LocationStore holds a location.
        mViewModel.locationCityAdded = !LocationStore.isLocationEmpty()

        mViewModel.initHotData { bean ->
            val mutableList = bean.toMutableList()
            // The location tag is added only while GPS and network are both available.
            if (canShowLocation()) {
                val cityModel = AppSettings.getCachedCityModel("")
                // Uses the cached name when a location is stored and the cached model is
                // non-empty; otherwise the generic location label is shown.
                val city = if (!LocationStore.isLocationEmpty() && !cityModel.isEmpty) {
                    cityModel.cityInfoModel.city
                } else {
                    getString(R.string.location)
                }
                // location entry always goes first
                mutableList.add(0, CitySearchItem("0", city))
            }
            mHotCityAdapter.datas = mutableList
            mHotCityAdapter.notifyDataChanged()
            loadCityCheckList()
        }
    }

    private fun loadCityCheckList() {
        // A tag is checked when its id, as a string, is in getAddedCityIds, and the id-0 tag is
        // always checked; for example, with tags [location, 101, 102] and added ids ["102"], the
        // set is {2, 0}.
        val checkList = LinkedHashSet<Int>()
        val codeList = NotificationSettings.getAddedCityIds()
        mHotCityAdapter.datas.forEachIndexed { index, searchResult ->
            if (codeList.indexOf(searchResult.getCityId().toString()) >= 0) {
                checkList.add(index)
            }
        }
        if (mHotCityAdapter.datas.firstOrNull { it.getCityId() == 0 } != null) {
            checkList.add(0)
        }
        val adapter = mHotCityAdapter
        // Cleared first so positions from a previous list do not stay checked.
        adapter.checkedPositions.clear()
        adapter.checkedPositions.addAll(checkList)
        adapter.notifyDataChanged()
    }

    private fun doSearch() {
        // Trims every character at or below a space, which includes control characters as well as
        // whitespace.
        val keyword = binding.etSearchText.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(keyword)) {
            mIsSearchMode = false
            mViewModel.searchKeyword = ""
            mSearchAdapter.keyword = ""
            binding.ivSearchClear.visibility = View.GONE
            mSearchAdapter.setList(arrayListOf<CitySearchItem>())
            binding.llHotCityLayout.visibility = View.VISIBLE
            binding.rvCities.visibility = View.GONE
            binding.rlEmptyLayout.visibility = View.GONE
            return
        }
        mIsSearchMode = true
        binding.ivSearchClear.visibility = View.VISIBLE
        binding.llHotCityLayout.visibility = View.GONE
        binding.rvCities.visibility = View.VISIBLE

        mViewModel.searchKeyword = keyword
        mSearchAdapter.keyword = keyword
        // Results come back through cityResults, whose observer decides between the list and the
        // empty layout.
        mViewModel.doSearch(keyword)

        logAthenaEvent("wth_search_cl")
    }

    private fun hideSoftInput(windowToken: IBinder?) {
        // A null token, for example when the view is detached, does nothing.
        windowToken?.let {
            (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                it, 0
            )
        }
    }

    private fun canShowLocation(): Boolean {
        return isGpsEnabled() && checkNetworkCapability(this)
    }

    private fun onShowLocation() {
        val showLocation = canShowLocation()
        // The hot list is rebuilt only when availability differs from the last recorded state.
        if (lastLocateState != showLocation) {
            onLocateStateChange(showLocation)
            lastLocateState = showLocation
        }
    }

    private fun onLocateStateChange(show: Boolean) {
        // An empty hot list means nothing is built yet, so there is nothing to rebuild.
        if (mHotCityAdapter.datas.isNullOrEmpty()) {
            return
        }
        initHotData()
    }

    fun startLocation() {
        // Checks run in order: any granted permission, then GPS, then network; the first failure
        // resets the location tag and shows dialog 1, dialog 2 or a network toast. An empty result
        // map does nothing.
        val callback: (Map<String, Boolean>) -> Unit = l@{ result ->
            if (result.isNotEmpty()) {
                val isGranted = result.values.any { granted -> granted }
                if (!isGranted) {
                    this@CityAddActivity.locationFailed()
                    showLocationDialog(this, 1)
                    return@l
                }
                if (!isGpsEnabled()) {
                    this@CityAddActivity.locationFailed()
                    showLocationDialog(this@CityAddActivity, 2)
                    return@l
                }
                if (!checkNetworkCapability(this@CityAddActivity)) {
                    this@CityAddActivity.locationFailed()
                    showToast(getString(R.string.guide_direct_select_city_reason_network))
                    return@l
                }
                // Marks the location tag as locating before the request, and CityLocationHandler
                // receives the outcome.
                this@CityAddActivity.locating()
                location.getCurrentLocation(
                    this@CityAddActivity,
                    CityLocationHandler(this@CityAddActivity)
                )
            }
        }
        this@CityAddActivity.permissionObserver.requestPermissions(callback)
    }

    private fun locating() {
        // Nothing changes when the hot list has no id-0 tag.
        val selectedCity = mHotCityAdapter.datas.firstOrNull { it.getCityId() == 0 }
        if (selectedCity != null) {
            mHotCityAdapter.isLocating = true
            mHotCityAdapter.notifyDataChanged()
        }
    }

    /**
     * Restores the location tag's label after a failure: the generic label if no location city is
     * added, otherwise the cached location city name.
     */
    fun locationFailed() {
        val selectedCity = mHotCityAdapter.datas.firstOrNull { it.getCityId() == 0 }

        if (!mViewModel.locationCityAdded) {
            selectedCity?.city = getString(R.string.location)
            mHotCityAdapter.isLocating = false
            mHotCityAdapter.notifyDataChanged()
            return
        }
        selectedCity?.city = AppSettings.getCachedCityModel("").cityInfoModel.city
        mHotCityAdapter.isLocating = false
        mHotCityAdapter.notifyDataChanged()
    }

    /**
     * Broadcasts first, then finishes when updateWidgetAndGoHome returns true or when finish is
     * set; with the default of true it always finishes.
     */
    fun sendBusAddCityChange(identifier: Int, finish: Boolean = true) {
        ApplicationBus.broadcast(BUS_METHOD_ADD_CITY, arrayOf<Class<*>?>(Int::class.java), identifier)
        if (mViewModel.updateWidgetAndGoHome(identifier)) {
            this.finish()
        } else if (finish) {
            this.finish()
        }
    }

    /**
     * In silent mode the widget update runs first and its result is ignored; the broadcast and
     * finish happen in every case.
     */
    fun sendBusClickAddedCity(identifier: Int) {
        if (mViewModel.isSilent) {
            mViewModel.updateWidgetAndGoHome(identifier)
        }
        ApplicationBus.broadcast(BUS_METHOD_CLICK_ADDED_CITY, arrayOf<Class<*>?>(Int::class.java), identifier)
        finish()
    }

}
