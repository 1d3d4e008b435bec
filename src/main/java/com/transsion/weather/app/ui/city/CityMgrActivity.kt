/*
 * Shows the saved cities with their current weather and lets the user open one, drag to reorder,
 * or check and delete cities in an edit mode. Data flows from AppSettings.cityCodes into
 * mViewModel.getCityRealWeathers, back out through cityWeathers into mAdapter, while each city's
 * own LiveData patches single rows in place. Edit mode lives in mAdapter.editMode and is mirrored
 * by mViewModel.isLoading, whose observer drives the foot bar and navigation bar colour. Leaving
 * edit mode writes the remaining order back to cityCodes and NotificationSettings and tells
 * MainActivity over ApplicationBus. The enter transition is postponed in onCreate and started only
 * after the first city list has been bound.
 */
package com.transsion.weather.app.ui.city

import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent
import android.app.Instrumentation
import android.app.UiModeManager
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.city.adapter.CityMangerAdapter
import com.transsion.weather.app.ui.city.model.CityManagerViewModel
import com.transsion.weather.app.ui.view.DragRecyclerView
import com.transsion.weather.common.base.ApplicationBus
import com.transsion.weather.data.bean.WthBaseInfo
import com.transsion.weather.databinding.ActivityCityMgrBinding
import app.config.AppInfo
import channel.BusMethod
import app.settings.LocationStore
import overscroll.decor.bounce.effect.BounceEffect
import scroll.ScrollAccessor
import scroll.ScrollUtils
import app.weather.units.TemperatureUnitListener
import app.util2.RtlUtils
import app.weather.DimenUtils
import app.weather.NotificationSettings
import app.weather.OsTypeDetector
import app.weather.ReenterAnimations
import app.weather.SharedElementTransitions

/**
 * Implements TemperatureUnitListener so that switching the temperature unit rebinds every row.
 */
class CityMgrActivity : Hilt_CityMgrActivity(), TemperatureUnitListener {
    companion object {
        private const val TAG = "CityMgrActivity"

        /**
         * Result extra key; its value is the chosen city's Int code, set only when MainActivity is
         * not running.
         */
        const val INTENT_CODE = "city_mgr_code"

        /** The select-all box of the edit mode (app.listeners.OwnerClickListener kind 0). */
        @JvmStatic
        fun selectAllClick(activity: CityMgrActivity, view: View) {
            // Does nothing outside edit mode; the order after the toggle is: update checks, then
            // the foot bar action, then the title and select box.
            if (activity.mAdapter.editMode) {
                activity.showAdapterAllSelect()
                activity.showDeleteAlpha()
                activity.showTopBar()
            }
        }

        /** Hands an observed value to its callback (app.listeners.CallbackObserver kind 0). */
        @JvmStatic
        fun invokeInitCallbackB(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }

        /** Hands an observed value to its callback (app.listeners.ChangeDispatchObserver kind 1). */
        @JvmStatic
        fun invokeAddedCityCallback(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }

    private lateinit var binding: ActivityCityMgrBinding
    var mSharedView: View? = null
    /**
     * Set by initView and used by the drag listener to pause and resume the bounce overscroll on
     * the list.
     */
    private var mUpOverScroll: ScrollAccessor? = null
    /**
     * Built through ViewModelProvider with the application factory, so the view model is scoped to
     * this activity and survives configuration changes.
     */
    private val mViewModel: CityManagerViewModel by lazy {
        val application = application
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[CityManagerViewModel::class.java]
    }
    private val mAdapter: CityMangerAdapter by lazy { CityMangerAdapter() }

    /**
     * -1 means no pending scroll; any other value is consumed by the next cityWeathers emission.
     */
    private var needScrollToCityId = -1

    /**
     * Snapshot of the row codes taken when edit mode starts, compared with the final rows by
     * logAthenaEditResult.
     */
    private var enterEditList: List<String> = mutableListOf<String>().toList()

    /**
     * Chooses between an instant scroll plus starting the postponed transition on the first load
     * and a smooth scroll on later loads.
     */
    private var firstLoadedData = true

    fun sendBusCityOrderChange() {
        // Calls MainActivity's "cityChange" bus method by class name with no arguments; sent after
        // every exit from edit mode.
        ApplicationBus.call(
            MainActivity::class.java.name,
            "cityChange",
            arrayOf()
        )
    }

    fun sendBusScrollToCity(cityId: Int) {
        // The single-element parameter type array declares one Int argument, matching cityId
        // passed as the only value.
        ApplicationBus.call(
            MainActivity::class.java.name,
            "scrollToCityId",
            Array<Class<*>?>(1) { Int::class.java },
            cityId
        )
    }

    override fun initData() {
        // Only logs an analytics event; the list itself arrives through the cityCodes observer set
        // in initListener.
        getCities()
    }

    @BusMethod
    fun addCityChange(cityId: Int) {
        Log.i(TAG, "cityId =" + cityId)
        needScrollToCityId = cityId
        val subscribeModel = AppSettings.getCityModelLiveData(cityId.toString()).apply {
            // Each call registers another observer for this activity's lifecycle, and every
            // emission refetches weather for all saved city ids.
            observe(this@CityMgrActivity) { cityModel ->
                Log.d(TAG, "addedCity...")
                mViewModel.getCityRealWeathers(AppSettings.getCityIds())
            }
        }
        getCities()
    }

    @BusMethod
    fun clickAddedCity(cityId: Int) {
        Log.i(TAG, "clickAddedCity =" + cityId)
        needScrollToCityId = cityId
        val subscribeModel = AppSettings.getCityModelLiveData(cityId.toString()).apply {
            observe(this@CityMgrActivity) { cityModel ->
                Log.d(TAG, "addedCity...")
                mViewModel.getCityRealWeathers(AppSettings.getCityIds())
            }
        }
        getCities()
    }

    /**
     * Despite its name it only reports the current city list to analytics, working on a copy so
     * cityCodes itself is untouched.
     */
    fun getCities() {

        //城市管理
        val list = AppSettings.cityCodes.value?.toMutableList()
        if (list != null) {
            // A leading empty entry is logged as "0"; for example ["", "101"] gives wth_city_array
            // "0,101" and wth_num "2".
            if (list.getOrNull(0) == "") {
                list[0] = "0"
            }
            logAthenaEvent(
                "wth_city_ex",
                "wth_city_array" to list.joinToString(","),
                "wth_num" to list.size.toString()
            )
        }

    }


    override fun getLayoutView(): View {
        // Inflates without a parent and keeps the binding so later methods reach views through it.
        return layoutInflater.inflate(R.layout.activity_city_mgr, null, false).let {
            binding = ActivityCityMgrBinding.bind(it)
            binding.root
        }
    }

    override fun handleKeyBack(): Boolean {
        // Back first leaves edit mode; only when not editing does it ask MainActivity to scroll to
        // the current city, and false leaves the back press unhandled here.
        val exitEditState = exitEditState()
        if (!exitEditState) {
            onBackScrollToCity()
        }
        return exitEditState
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            // In edit mode the back arrow is shown as a close icon and only leaves edit mode.
            if (exitEditState()) {
                return@setOnClickListener
            }
            if (MainActivity.isMainActivityRunning()) {
                onBackScrollToCity()
            }
            Log.i(TAG, "click navigation")
            finishAfterTransition()
        }
        binding.ivRight.setOnClickListener {
            logAthenaEvent("wth_city_add_cl")
            CityAddActivity.startFromSource(this, "city_manager")
        }
        binding.layoutCheckBox.setOnClickListener { selectAllClick(this, it) }
        binding.footBar.c(
            R.menu.manager_city_foot_menu
        )
        binding.footBar.setOnFootOptBarClickListener { position ->
            if (position == 0) {
                // Position 0 deletes the checked cities; nothing happens if none are checked.
                if (mAdapter.checkedIds.isEmpty()) return@setOnFootOptBarClickListener

                // Rows are removed before exitEditState so the order it writes to cityCodes no
                // longer holds them; exitEditState also rebinds the whole list.
                mAdapter.data.removeAll { mAdapter.checkedIds.contains(it.code) }
                mAdapter.checkedIds.clear()
                exitEditState()

                showDeleteAlpha()
                showTopBar()
                // With no city left the add screen is opened without the usual flag and this
                // screen closes.
                if (mAdapter.data.isEmpty()) {
                    CityAddActivity.startFromSource(this, "city_manager", false)
                    finish()
                }
            }
        }
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            if (!mAdapter.editMode) {
                // Entry order is recorded before anything changes so logAthenaEditResult can
                // compare against it.
                recordEnterEditCityIds()
                mAdapter.editMode = true
                // isLoading acts as the edit-state flag here; its observer shows the foot bar and
                // changes the navigation bar colour.
                mViewModel.isLoading.postValue(true)
                // The long-pressed row starts checked unless it is the location row, which can
                // never be checked.
                if (!mAdapter.isLocationItemAt(position)) {
                    mAdapter.checkedIds.add(mAdapter.getItem(position).code)
                }
                binding.footBar.visibility = View.VISIBLE
                mAdapter.notifyDataSetChanged()
                showDeleteAlpha()
                showTopBar()
                return@setOnItemLongClickListener true
            }
            false
        }
        mAdapter.clickListener = object : CityMangerAdapter.ItemChildClickListener {
            override fun onChildClick(holder: RecyclerView.ViewHolder, child: View) {
                // Tapping the drag handle starts a drag through the list's touch helper without a
                // long press.
                binding.rvCitys.touchHelper.startDrag(holder)
            }
        }
        mAdapter.addChildClickViewIds(R.id.iv_drag)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Outside edit mode child clicks are ignored; the location row is never toggled.
                if (mAdapter.editMode) {
                    if (mAdapter.isLocationItemAt(position)) return
                    checkItemWhenChoosing(position)
                }

            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.editMode) {
                if (mAdapter.isLocationItemAt(position)) return@setOnItemClickListener
                checkItemWhenChoosing(position)
            } else {
                // In normal mode the tapped city becomes current and the screen returns to it.
                val code = mAdapter.getItem(position).code
                mAdapter.currentAreaCode = code.toString()
                // With MainActivity alive the city is shown there by a bus scroll plus a
                // shared-element return animation from the tapped row.
                if (MainActivity.isMainActivityRunning()) {
                    sendBusScrollToCity(code)
                    val sharedAnimator = ReenterAnimations.reenterAnimator
                    sharedAnimator.clearTransitionNames(binding.rvCitys)
                    sharedAnimator.setNewShareElementConfig(view, mAdapter.getItem(position))
                    finishAfterTransition()
                    return@setOnItemClickListener
                }
                // Otherwise the code is handed back as an activity result under INTENT_CODE.
                val intent = Intent()
                intent.putExtra(INTENT_CODE, code)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        mAdapter.dragListener = object : DragRecyclerView.DragListener {
            override fun onSelectedChanged2(holder: RecyclerView.ViewHolder?, actionState: Int) {
                // While a drag is active the overscroll target's touch listener is cleared, and
                // also that of the first child when the target is a ViewPager2; the return leaves
                // onSelectedChanged2 when the bounce state is not the expected one.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    mUpOverScroll?.apply {
                        (this as BounceEffect).apply {
                            if (state != expected) {
                                Log.e("BounceEffect", "detaching while overscroll is in effect.")
                                return
                            }
                            val v = target.view()
                            val listener = null as View.OnTouchListener?
                            v.setOnTouchListener(listener)
                            if (v is ViewPager2) {
                                val rv = v.getChildAt(0)
                                if (rv != null) {
                                    rv.setOnTouchListener(listener)
                                }
                            }
                        }
                    }
                } else {
                    // Any other action state, such as the end of a drag, calls release on the
                    // bounce effect.
                    mUpOverScroll?.let { (it as BounceEffect).release() }
                }
            }

            override fun onItemDropped(
                list: MutableList<WthBaseInfo>?,
                item: WthBaseInfo,
                oldPos: Int,
                newPos: Int
            ) {

            }

        }
        AppSettings.cityCodes.apply {
            // Every change to the saved city id list refetches weather for the whole list.
            observe(this@CityMgrActivity) { cityIds ->
                mViewModel.getCityRealWeathers(cityIds)
            }
        }
        // Rebinds the list, updates the select box, then consumes any pending scroll id once; an
        // id not in the list gives index -1 and no scroll.
        mViewModel.cityWeathers.observe(this) { cityList ->
            mAdapter.setList(cityList)
            showTopSelectState()
            var index = -1
            if (needScrollToCityId != -1) {
                index = mAdapter.data.indexOfFirst { code ->
                    code.code == needScrollToCityId
                }
                needScrollToCityId = -1
            }
            if (firstLoadedData) {
                firstLoadedData = false
                if (index >= 0) {
                    binding.rvCitys.scrollToPosition(index)
                }
                // Pairs with postponeEnterTransition in onCreate; the 100 ms delay lets the first
                // list lay out before the transition runs.
                binding.ivBack.postDelayed({ startPostponedEnterTransition() }, 100L)
            } else {
                if (index >= 0) {
                    binding.rvCitys.smoothScrollToPosition(index)
                }
            }
        }
        // Only cities saved when initListener runs get a per-row observer; a non-null model
        // replaces the row with the matching areaCode and rebinds just that row.
        AppSettings.cityCodes.value?.map { cityId ->
            return@map AppSettings.getCityModelLiveData(cityId)
        }?.forEach {
            it.observe(this) { cityModel ->
                cityModel ?: return@observe
                Log.i(TAG, "cityModel=${cityModel.toSimpleString()}")
                val index = mAdapter.data.indexOfFirst { it.areaCode == cityModel.cityId }
                if (index >= 0) {
                    mAdapter.data[index] = cityModel.getWthBaseInfo()
                    mAdapter.notifyItemChanged(index)
                }

            }
        }
        // A clock format change refreshes the city models and rebinds all rows with a payload, so
        // only the time fields need redrawing.
        AppSettings.is24HourLiveData().apply {
            observe(this@CityMgrActivity) { hourFormat ->
                AppSettings.refreshCityModels()
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size, "PAYLOAD_HOUR_FORMAT")
            }
        }
        mViewModel.isLoading.observe(this) { inEditState ->
            val window = window
            // navigationBarColor only takes effect while the window draws its system bar
            // backgrounds, so the flag is added before each colour change.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (inEditState) {
                binding.footBar.visibility = View.VISIBLE
                window.navigationBarColor = getColor(R.color.manager_city_navigation_bar_color)
            } else {
                binding.footBar.visibility = View.GONE
                // Outside edit mode the navigation bar takes the page background colour picked by
                // the detected OS type, falling back to the third colour when neither check
                // matches.
                window.navigationBarColor = if (OsTypeDetector.isHios()) {
                    getColor(R.color.os_bg_primary_color_hios)
                } else if (OsTypeDetector.isXos()) {
                    getColor(R.color.os_bg_primary_color_xos)
                } else {
                    getColor(R.color.os_bg_primary_color_itel)
                }
            }
        }
    }

    override fun initView() {

        // Content is laid out edge to edge, so the status bar and navigation bar heights are added
        // back as padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT

        val uiModeManager = WeatherApp.getUiModeManager()
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Light bar icons are used unless night mode is exactly MODE_NIGHT_YES, so auto or
            // custom night modes also get light bars.
            isAppearanceLightStatusBars = uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES
            isAppearanceLightNavigationBars =
                uiModeManager.nightMode != UiModeManager.MODE_NIGHT_YES
        }

        binding.footBar.setPadding(0, 0, 0, RtlUtils.getNavigationBarHeight(this))

        val statusBarHeight = resources.run {
            val statusBarHeightId = getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system dimension is absent, which leaves the
            // toolbar with no top padding.
            if (statusBarHeightId != 0) {
                resources.getDimensionPixelSize(statusBarHeightId)
            } else {
                0
            }
        }

        binding.clToolbar.run {
            setPadding(0, statusBarHeight, 0, 0)
        }
        var cityCode = intent.getStringExtra("enter_code") ?: ""
        // A missing or non-numeric "enter_code" throws on toInt; it is caught and
        // needScrollToCityId stays -1, while the raw string still becomes the current area code.
        try {
            needScrollToCityId = cityCode.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAdapter.currentAreaCode = cityCode
        binding.ivBack.setImageResource(R.drawable.ic_back)
        binding.rvCitys.layoutManager = LinearLayoutManager(this)
        binding.rvCitys.adapter = mAdapter
        binding.rvCitys.addItemDecoration(SpaceItemDecoration())
        binding.rvCitys.run {
            // Attaches the list's own touch helper, the same one the drag handle uses to start
            // drags.
            touchHelper.attachToRecyclerView(this)
        }
        mUpOverScroll = ScrollUtils.attachOverScroll(binding.rvCitys, 0)
    }

    /**
     * Adds 4 dp above the first row and room for the navigation bar plus 66 dp under the last row;
     * with a single row only the bottom gap applies because the last-row check runs first.
     */
    class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val viewAdapterPosition = parent.getChildAdapterPosition(view)
            val adapter = parent.adapter

            if (adapter != null && adapter.itemCount == viewAdapterPosition + 1) {
                val bottom = RtlUtils.getNavigationBarHeight(view.context) + AppInfo.dpToPx(66).toInt()
                outRect.set(0, 0, 0, bottom)
            } else if (viewAdapterPosition == 0) {
                outRect.set(0, DimenUtils.dpToPx(view.context, 4), 0, 0)
            }
        }

    }

    override fun onTemperatureUnitChanged(tempUnitIsCelsius: Boolean) {
        mAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Whether saved state exists is passed to the transition setup, which runs before
        // super.onCreate; the enter transition then waits for the first city list.
        SharedElementTransitions.setup(savedInstanceState != null, this)
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
    }

    override fun onResume() {
        super.onResume()
        //确保刷新
        mAdapter.notifyDataSetChanged()
    }

    override fun onStop() {
        // Saves the instance state by hand while the activity is only stopped
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isFinishing) {
            // The Bundle is created inline and not kept afterwards; this runs only on Android 10
            // (API 29) and later and only when the activity is not finishing.
            Instrumentation().callActivityOnSaveInstanceState(
                this,
                Bundle()
            )
        }
        super.onStop()
    }

    private fun checkItemWhenChoosing(position: Int) {
        val item = mAdapter.getItem(position)

        // Toggles one row: a checked code is unchecked, and an unchecked one is added unless the
        // row is the location row.
        if (mAdapter.checkedIds.contains(item.code)) {
            mAdapter.checkedIds.remove(item.code)
        } else {
            if (!mAdapter.isLocationItemAt(position)) {
                mAdapter.checkedIds.add(item.code)
            }
        }

        showDeleteAlpha()

        // The payload lets the adapter redraw just the check state of that row.
        mAdapter.notifyItemChanged(position, "PayLoadCheckState")

        showTopBar()
    }

    private fun exitEditState(): Boolean {
        // Returns false when not in edit mode so callers go on with their normal back handling.
        if (!mAdapter.editMode) return false

        // Logged first, while the rows still reflect the edit, against the snapshot taken on
        // entry.
        logAthenaEditResult()

        mAdapter.editMode = false
        mViewModel.isLoading.postValue(false)
        mAdapter.checkedIds.clear()
        binding.ivRight.setImageResource(R.drawable.ic_city_add)

        binding.footBar.visibility = View.GONE
        mAdapter.notifyDataSetChanged()

        showTopBar()

        // Only rows whose cityType is 0 are written back, in the order now shown.
        val finalIds = mAdapter.data.filter {
            it.cityType == 0
        }
            .map { it.code.toString() }

        // For codes 101 and 202 this gives "[101, 202]", compared with the stored ids' text so
        // NotificationSettings is written only when the order or content changed; no codes give an
        // empty string.
        val strNewCityIds = finalIds.toSet().toList().run {
            if (isEmpty()) {
                ""
            } else {
                toString()
            }
        }


        if (NotificationSettings.getAddedCityIds().toString() != strNewCityIds) {
            Log.i("CityManagerViewModel", "strNewCityIds=$strNewCityIds")
            NotificationSettings.setAddedCityIds(finalIds)
        }


        var retainLocation = finalIds.toMutableList()

        // When LocationStore is not empty an empty entry is put first, unless one is already
        // there, e.g. ["", "101", "202"].
        if (!LocationStore.isLocationEmpty()) {
            if (!retainLocation.contains("")) {
                retainLocation.add(0, "")
            }
        }

        AppSettings.cityCodes.postValue(retainLocation)

        sendBusCityOrderChange()


        return true
    }

    private fun logAthenaEditResult() {
        // Rows removed: code 2 if the survivors keep their entry order, else 3; e.g. entry [1,2,3]
        // ending [1,3] logs 2 and ending [3,1] logs 3.
        if (enterEditList.size > mAdapter.data.size) {
            val list = mAdapter.data.map { it.code.toString() }.toList()
            val diff = enterEditList.toMutableList().filter {
                list.contains(it)
            }
            val leftSame = diff.toString()
            val rightSort = list.toString()
            if (leftSame == rightSort) {
                WeatherAthenaUtils.logCityEditClick(2)
            } else {
                WeatherAthenaUtils.logCityEditClick(3)
            }
        } else if (enterEditList.size == mAdapter.data.size) {
            if (
                enterEditList
                    .toString() == mAdapter.data.map { it.code.toString() }.toList().toString()
            ) {
                WeatherAthenaUtils.logCityEditClick(0)
            } else {
                WeatherAthenaUtils.logCityEditClick(1)
            }

        }
    }

    private fun onBackScrollToCity() {
        // A blank or non-numeric current area code maps to 0.
        val cityId = mAdapter.currentAreaCode.let { if (it.isNullOrBlank()) 0 else it.toIntOrNull() ?: 0 }
        sendBusScrollToCity(cityId)
        val sharedAnimator = ReenterAnimations.reenterAnimator
        val recyclerView = binding.rvCitys
        val cityModel =
            mAdapter.data.find { it.areaCode == mAdapter.currentAreaCode } ?: return
        var fading = recyclerView.getChildAt(0)
        val oldTransitionName = fading.transitionName
        // The first visible child is used unless it has no transition name, in which case the
        // second child is used instead.
        if (oldTransitionName.isNullOrBlank()) {
            fading = recyclerView.getChildAt(1)
        }

        fading?.apply {
            sharedAnimator.run {
                clearTransitionNames(recyclerView)
                setNewShareElementConfig(
                    this@apply,
                    cityModel
                )
            }
        }
    }

    private fun recordEnterEditCityIds() {
        // Keeps codes as strings so the later comparisons use list toString output.
        val list = mAdapter.data.map { it.code.toString() }.toList()
        enterEditList = list
    }

    private fun showAdapterAllSelect() {
        // Acts as a toggle: all checked clears the selection, otherwise every non-location row is
        // checked.
        if (mAdapter.isAllSelected()) {
            mAdapter.checkedIds.clear()
        } else {
            mAdapter.checkedIds.addAll(mAdapter.getNonLocationItems().map { it.code })
        }

        mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount, "PayLoadCheckState")
    }

    // Enables the first foot bar action only while at least one city is checked
    private fun showDeleteAlpha() {
        // Computed once so every branch below passes the same flag.
        val hasSelectedItem = mAdapter.checkedIds.isNotEmpty()

        binding.footBar.run {
            if (this.g == null) {
                this.h(this.d.getChildAt(0), hasSelectedItem)
                return@run
            }

            if (this.t > 0) {
                this.h(this.d.getChildAt(0), hasSelectedItem)
                return@run
            }

            this.l[0 - t] = hasSelectedItem

            G?.notifyDataSetChanged()
        }
    }

    private fun showTopBar() {
        // Outside edit mode the title and back arrow return to their normal state.
        if (!mAdapter.editMode) {
            binding.tvTitle.text = getString(R.string.city_manager)
            binding.ivBack.setImageResource(R.drawable.ic_back)
        } else {
            val selectedCount = mAdapter.checkedIds.size

            // The count picks the string: 0 uses the none-selected text, 1 the single form, and
            // any other count such as 3 the plural form with the number.
            when (selectedCount) {
                0 -> {
                    binding.tvTitle.text = getString(R.string.str_items_none_selected)
                }

                1 -> {
                    binding.tvTitle.text = getString(R.string.str_items_one_selected, selectedCount)
                }
                else -> {
                    binding.tvTitle.text =
                        getString(R.string.str_items_other_selected, selectedCount)
                }
            }

            binding.ivBack.setImageResource(R.drawable.ic_close)
        }

        // The select box is refreshed after each title change so both always show the same
        // selection.
        showTopSelectState()
    }

    private fun showTopSelectState() {
        // The select-all box needs a row it can check: any row when LocationStore is empty,
        // otherwise at least two rows.
        val enableSelectBox = if (LocationStore.isLocationEmpty()) {
            mAdapter.data.isNotEmpty()
        } else {
            mAdapter.data.size > 1
        }

        binding.checkBox.isEnabled = enableSelectBox

        if (mAdapter.editMode) {
            binding.layoutCheckBox.visibility = View.VISIBLE

            // In edit mode the add button is hidden and its image cleared; leaving edit mode
            // restores both.
            binding.ivRight.visibility = View.GONE
            binding.ivRight.setImageDrawable(null)

            // The box shows checked only when every selectable row is checked; a partial or empty
            // selection shows unchecked.
            if (mAdapter.isAllSelected()) {
                binding.checkBox.isChecked = true
            } else {
                if (mAdapter.checkedIds.isEmpty()) {
                    binding.checkBox.isChecked = false
                } else {
                    binding.checkBox.isChecked = false
                }
            }

        } else {
            binding.checkBox.isChecked = false
            binding.layoutCheckBox.visibility = View.GONE

            binding.ivRight.visibility = View.VISIBLE
            binding.ivRight.setImageResource(R.drawable.ic_city_add)
        }
    }


}
