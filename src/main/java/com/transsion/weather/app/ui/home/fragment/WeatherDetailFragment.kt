/*
 * Shows one city's weather page inside a parent HomeFragment and keeps it in step with the city
 * data and with sibling pages. The city key comes from the "areaCode" argument and is stored in
 * the fragment-scoped view model. A LiveData observer and a one-shot load both write the CityModel
 * and call onCityModelUpdate, which fills the warning banner and every card, then tells the parent
 * which page is current. Pull-to-refresh, widget entry and resume all end in requestWeather or the
 * permission path. Scrolling fades the header, is passed on to sibling pages, and logs each card's
 * exposure once.
 */
package com.transsion.weather.app.ui.home.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.weather.analytics.WeatherAthenaUtils
import app.weather.analytics.logAthenaEvent
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.basis.BaseFragment
import com.transsion.weather.app.extension.fragmentLazyObserver
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailRefreshAction
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.RealTimeWeather
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.data.bean.isNullOrEmpty
import com.transsion.weather.databinding.FragmentWeatherDetailBinding
import app.home.task.DetailPageListener
import app.home.task.HomeScrollListener
import java.util.Locale
import kotlin.math.abs
import app.weather.units.TemperatureUnitListener
import app.settings.isNetworkAvailable
import app.settings.showToastRes
import app.settings.LocationStore
import app.widget.permission.WidgetEntryListener

class WeatherDetailFragment : BaseFragment<RealTimeViewModel, RealTimeWeather>(), HomeScrollListener,
    TemperatureUnitListener, WidgetEntryListener, View.OnScrollChangeListener {

    companion object {
        private const val TAG = "WeatherDetailFragment"

        /**
         * Shared by every instance, because it sits in the companion object; each page that
         * creates its view calls onDetailPageReset on all of them.
         */
        @JvmField
        val detailListener = ArrayList<DetailPageListener>()

        /** Hands an observed value to its callback (app.listeners.ChangeDispatchObserver, other kinds). */
        @JvmStatic
        fun forwardViewCreated(callback: (Any?) -> Unit, value: Any?) {
            // Calls the callback at once, on the caller's thread, and passes the value through
            // unchanged.
            callback(value)
        }

    }

    lateinit var mBinding: FragmentWeatherDetailBinding
    val viewModel: RealTimeViewModel?
        get() = mViewModel
    /**
     * True while the warning text is shown expanded and the mask behind it is visible; only the
     * warning and mask click handlers and hideWarningTipMask change it.
     */
    private var mWarningExpend = false
    private val mRefresh by fragmentLazyObserver { WeatherDetailRefreshAction() }
    private val mVap by fragmentLazyObserver { WeatherDetailVapAction() }
    private val mAthenaDayAction by lazy {
        HomeHourDayAthenaAction(mBinding)
    }
    /**
     * Same key as the "areaCode" argument once onViewCreated has run; it is an empty string before
     * that or when the argument is missing.
     */
    val areaCode: String
        get() = namedViewModel.urlCache
    /**
     * Stays -1 until initViewMode reads the "position" argument.
     */
    var mPosition = -1
    val isLocationCity: Boolean
        get() = false

    private val homeFragment: HomeFragment?
        get() = parentFragment as? HomeFragment
    private val mainActivity: MainActivity?
        get() = activity as? MainActivity

    /**
     * Scoped to this fragment, so each page keeps its own cityModel, urlCache and pendingTask,
     * while activityViewModel is shared by all pages of the activity.
     */
    private val namedViewModel by viewModels<RealTimeViewModel>()
    private val activityViewModel: HomeActivityViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            HomeActivityViewModel::class.java
        )
    }

    override fun getLayoutView(): View? {
        // Assigns the lateinit binding; members that may run before this (onEndRefresh,
        // onTemperatureUnitChanged) check isInitialized first.
        mBinding = FragmentWeatherDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any city data arrives, so listeners are reset even when the page later shows
        // the empty state.
        detailListener.forEach {
            it.onDetailPageReset(this)
        }
        // A missing argument becomes an empty string, which startRefresh and reloadWeatherOnResume
        // then handle as the location page.
        val areaCode = arguments?.getString("areaCode") ?: ""
        namedViewModel.urlCache = areaCode
        with(mBinding) {
            (parentFragment as HomeFragment).addAnimatorListener(layoutContent.ivHourCardBg)
            layoutRefresh.run {
                setOnScrollChangeListener(this@WeatherDetailFragment)
                enableTranBounceEffect()
            }
            if (activityViewModel.pageIndex > 1) {
                // Uses the shared pageIndex value itself as the bottom padding in pixels, but only
                // when it is above 1.
                layoutContent.setPadding(0, 0, 0, activityViewModel.pageIndex)
            }
        }

        AppSettings.getCityModelLiveData(areaCode).observe(
            viewLifecycleOwner,
            Observer { nullableCityModel ->
                if (nullableCityModel.isNullOrEmpty()) {
                    return@Observer
                }
                // Resets day-card scroll tracking to the top before the new model is drawn.
                mAthenaDayAction.onDetailScroll(0, 0F)
                namedViewModel.cityModel = nullableCityModel
                onCityModelUpdate()
                launchReady()
                mBinding.layoutAll.showState(false, isNetworkError = false)
            }
        )
        // One-shot load that runs next to the observer; both call launchReady, so the activity
        // gets its ready signal from whichever finishes first.
        AppSettings.getCityModel(areaCode) { nullableCityModel ->
            launchReady()

            val isEmpty = nullableCityModel.isNullOrEmpty()
            // The second flag asks for the network-error look only when the result is empty and
            // the device is offline.
            mBinding.layoutAll.showState(isEmpty, !isNetworkAvailable())
            if (isEmpty) {
                namedViewModel.cityModel = null
                // Redraws with a null model so the warning banner is cleared and the parent is
                // told the page has no data.
                onCityModelUpdate()
            }
        }
    }

    /**
     * Does nothing when the host activity is not a MainActivity.
     */
    private fun launchReady() {
        (activity as? MainActivity)?.setIsReady()
    }

    /**
     * Redraws the page from namedViewModel.cityModel, and a null model is allowed: the warning
     * data is emptied and the cards are left as they are.
     */
    private fun onCityModelUpdate() {
        val cnt = mBinding
        val cityModel = namedViewModel.cityModel
        val cityInfoModel = cityModel?.cityInfoModel
        val cityInfo = cityInfoModel?.realTime
        if (cityInfoModel != null && cityInfo != null) {
            val warningStr = cityInfo.warning ?: ArrayList()
            if (warningStr.isNotEmpty()) {
                // Data is set before showWarning and cleared after hideWarning, so the banner
                // never animates with an empty list.
                cnt.waringView.data = warningStr
                cnt.waringView.showWarning()
            } else {
                cnt.waringView.hideWarning()
                cnt.waringView.data = warningStr
            }
            // The real-time header is set only when both the info model and its realTime part
            // exist.
            cnt.layoutContent.setRealTime(cityInfo, cityInfoModel.temp)
        } else {
            cnt.waringView.data = emptyList()
        }
        if (cityModel != null) {
            cardBgChanged(cityModel)
            cnt.layoutContent.run {
                val realTimeWeather = cityModel.cityInfoModel.realTime
                val hourWeather = cityModel.cityInfoModel.hours
                val dayWeather = cityModel.cityInfoModel.days
                val dayInfoList = cityModel.cityInfoModel.info
                val lifeIndexResult = cityModel.cityInfoModel.living
                val currentUrlCache = cityModel.cityId
                binding.run {
                    var sunRise: String? = null
                    var sunSet: String? = null
                    val infoValue = dayInfoList
                    if (infoValue != null) {
                        sunRise = infoValue.sunRise
                        sunSet = infoValue.sunSet
                    }
                    hourCard.setInfo(sunRise, sunSet)
                    hourCard.updateWeather(
                        currentUrlCache,
                        hourWeather,
                        cityModel.cityInfoModel.hourWarning,
                        cityModel.cityInfoModel.hourNumber,
                        dayWeather
                    )
                    dayCard.run {
                        // With no day list the whole day card is hidden, but setDayCount below
                        // still runs.
                        if (dayWeather != null) {
                            visibility = View.VISIBLE
                            setCityId(currentUrlCache)
                            setChartList(dayWeather)
                        } else {
                            visibility = View.GONE
                        }
                    }
                    dayCard.setDayCount(cityModel.cityInfoModel.dayNumber)
                    weatherInfo.run {
                        setTemperature(realTimeWeather?.temp)
                        // updateWeather is skipped when there is no info list, and a missing time
                        // zone is passed as an empty string.
                        dayInfoList?.let { updateWeather(it, realTimeWeather?.timeZ.orEmpty()) }
                    }
                    cardLife.setData(lifeIndexResult)
                }
            }
        }
        // Both dispatches do nothing unless this page is resumed, so background pages never drive
        // the parent's header or sound.
        dispatchHomeChanged()
        dispatchHomeSoundPlay()
        namedViewModel.pendingTask?.let {
            // Runs a deferred task 500 ms later; the field is cleared right after posting, so each
            // task runs at most once.
            mBinding.layoutRefresh.postDelayed({ it.run() }, 500)
        }
        namedViewModel.pendingTask = null
    }

    override fun initData() {
        with(mBinding) {
            waringView.apply {
                // The warning view gets this fragment as its owner and is registered as a
                // lifecycle observer, so it follows this fragment's lifecycle.
                mOwner = this@WeatherDetailFragment
                this@WeatherDetailFragment.lifecycle.addObserver(this)
            }
        }
        mAthenaDayAction.attachOwner(this)
    }

    @SuppressLint("MissingPermission")
    override fun initViewMode() {
        super.initViewMode()
        // Bundle.getInt returns 0 for a missing key, so -1 is kept only when there are no
        // arguments at all.
        mPosition = arguments?.getInt("position") ?: -1
        // Paired with the remove in onDestroyView, so the list holds only pages that have a live
        // view.
        mViewModel?.itemList?.add(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel?.itemList?.remove(this)
        with(mBinding) {
            (parentFragment as HomeFragment).removeAnimatorListener(layoutContent.ivHourCardBg)
        }
    }

    override fun initListener() {
        mViewModel?.let { vm ->
            vm.moreUrlLiveData.observe(this, Observer<String?> {
                if (!it.isNullOrBlank()) {
                    jumpMoreUrl(it)
                }
            })
            vm.loadingLiveData.observe(this, Observer<Boolean> {
                if (it) {
                    mBinding.layoutContent.dayCard.binding.loadingView.visibility = View.VISIBLE
                } else {
                    mBinding.layoutContent.dayCard.binding.loadingView.visibility = View.GONE
                }
            })
        }
        mBinding.waringView.setOnClickListener { v ->
            if (mBinding.waringView.alpha < 0.8) {
                return@setOnClickListener
            }
            if (mBinding.waringView.textDisplayType == 0) {
                return@setOnClickListener
            }
            // The flag flips only when expandIfTruncated reports a change, so text that fits on
            // one line never shows the mask.
            val useExpend = mBinding.waringView.expandIfTruncated(!mWarningExpend)
            if (useExpend) {
                mWarningExpend = !mWarningExpend
            }
            if (mWarningExpend) {
                mBinding.ivWaringMask.visibility = View.VISIBLE
            } else {
                mBinding.ivWaringMask.visibility = View.GONE
            }
        }
        // Tapping the mask always collapses the text and resets the flag, the same as
        // hideWarningTipMask.
        mBinding.ivWaringMask.setOnClickListener {
            mBinding.waringView.expandIfTruncated(false)
            mBinding.ivWaringMask.visibility = View.GONE
            mWarningExpend = false
        }
        AppSettings.is24HourLiveData()
            .observe(this, Observer<Boolean> {
                with(mBinding) {
                    // Both the content layout and the info card must be told, since
                    // refreshHourFormat redraws the info card on its own.
                    layoutContent.set24HourFormat(it)

                    layoutContent.binding.weatherInfo
                        .refreshHourFormat()
                }
            })
    }

    override fun initView() {
        Log.v(TAG, "initView weatherDetailFragment")
        with(mBinding) {
            layoutRefresh.setUpOverScroll(true)?.setOverScrollUpdateListener {
                layoutRefresh.onOverScrollUpdated(it)
            }
            contentContainer.run {
                // Posted so that it runs after layout, when the parent can report its content
                // height; the page is pushed down by that height, or by 0 if there is no
                // HomeFragment parent.
                post {
                    val f = parentFragment as? HomeFragment
                    val contentHeight = f?.getContentHeight() ?: 0

                    val lp = layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(0, contentHeight, 0, 0)
                    layoutParams = lp

                    // The same height is kept in the empty view's tag so that the empty layout can
                    // use it.
                    layoutEmpty.tag = contentHeight
                }
            }

            layoutRefresh.setOnRefreshListener {
                this@WeatherDetailFragment.startRefresh()
            }
            layoutContent.setMoreClickListener {
                var lang = Locale.getDefault().language
                // Maps the Filipino language code "fil" to "tl" before building the more-info URL;
                // every other language code is passed as it is.
                if (lang == "fil") {
                    lang = "tl"
                }
                namedViewModel.jumpMoreUrl(lang)
                val cityCode = mViewModel?.urlCache
                arrayOf(
                    ("wth_city" to (if (cityCode != null && cityCode.isNotBlank()) {
                        cityCode
                    } else {
                        "0"
                    }))
                ).run {
                    logAthenaEvent("wth_home_more_cl", *this)
                }
            }
            layoutContent.ivHourCardBg.getCityCode = {
                mViewModel?.urlCache.orEmpty()
            }
        }
    }

    fun onEndRefresh(loadStatus: Int, code: String, vm: RealTimeViewModel) {
        // May be called from outside before the view exists; it returns early then instead of
        // touching the lateinit binding.
        if (!this::mBinding.isInitialized) {
            return
        }
        mVap.onEndRefresh(loadStatus, code, vm)
    }

    private fun cardBgChanged(bean: CityModel) {
        // A missing real-time code falls back to the NotAvailable type, and the day or night
        // variant is chosen from the model.
        val currentWCode = bean.cityInfoModel.realTime?.wcode ?: WthType.NotAvailable.id
        val drawableId = WthType.getCardBgId(currentWCode, bean.isNight())
        mBinding.layoutContent.ivHourCardBg.setBackgroundResource(drawableId)
    }

    private fun dispatchHomeChanged() {
        if (!isResumed) {
            return
        }
        val cityModel = namedViewModel.cityModel
        val areaCode = namedViewModel.urlCache
        homeFragment?.dispatchHomeChanged(areaCode, cityModel)
    }

    /**
     * justForce skips the resumed check; onFragmentSelect uses it to play the sound for the page
     * that has just been selected.
     */
    private fun dispatchHomeSoundPlay(justForce: Boolean = false) {
        if (!isResumed && !justForce) {
            return
        }
        val cityModel = namedViewModel.cityModel
        val areaCode = namedViewModel.urlCache
        homeFragment?.dispatchSoundPlay(areaCode, cityModel)
    }

    private fun dispatchHomeScroll(scrollY: Int, oldScrollY: Int, startHour: Int, progress: Float) {
        (parentFragment as? HomeFragment)?.onHomeScroll(
            this,
            scrollY,
            oldScrollY,
            startHour,
            progress
        )
    }

    /**
     * Same steps as the mask click handler, so other code can collapse the warning.
     */
    fun hideWarningTipMask() {
        mBinding.waringView.expandIfTruncated(false)
        mBinding.ivWaringMask.visibility = View.GONE
        mWarningExpend = false
    }

    @SuppressLint("MissingPermission")
    private fun startRefresh() {
        val hasNet = isNetworkAvailable()
        if (!hasNet) {
            // Offline: shows a toast, stops the spinner with failure and still signals ready, so
            // the activity is not left waiting.
            activity?.showToastRes(R.string.no_network)
            endRefresh(false)
            launchReady()
            return
        }

        // An empty key means the location page, which must get location permission before it can
        // load.
        if (namedViewModel.urlCache.isEmpty()) {
            (parentFragment as? HomeFragment)?.requestPermission {
                if (it.isEmpty()) {
                    endRefresh(false)
                } else {
                    // Grants are combined with AND NOT, so one granted entry is enough to load:
                    // {a=false, b=true} gives noPermission=false and starts the request, and only
                    // all-denied takes the noPermission branch.
                    var noPermission = true
                    for ((_, value) in it) {
                        noPermission = noPermission && !value
                    }
                    if (noPermission) {
                        endRefresh(false)
                        mainActivity?.noPermission()
                    } else {
                        mRefresh.beginRequest(this@WeatherDetailFragment)
                    }
                }
            }
        } else {
            requestWeather {
                // Success is a non-null model, even one that is empty.
                endRefresh(it != null)
            }
        }
    }

    fun requestWeather(onResult: ((CityModel?) -> Unit)? = null) {
        val hasNet = isNetworkAvailable()
        // Shared by the online and offline paths; a result replaces the stored model only when it
        // is non-null and not empty, so a failed request keeps the old data on screen.
        val callback: (CityModel?, Int) -> Unit = { m, errorCode ->
            with(mBinding) {
                if (m?.isEmpty == false) {
                    namedViewModel.cityModel = m
                    //切换城市 清空已经展示中的内容
                    layoutContent.binding.run {
                        cardLife.clearExposurePosition()
                        weatherInfo.clearExposurePosition()
                        mAthenaDayAction.onCurrentCityChanged()
                    }
                }
                // The empty state is shown only when no model is stored at all; errorCode 2, which
                // the offline path passes, turns on the network-error look.
                layoutAll.showState(namedViewModel.cityModel == null, errorCode == 2)
            }
            launchReady()
            onResult?.invoke(m)
        }

        if (hasNet) {
            namedViewModel.requestWeatherAll(callback)
        } else {
            // Calls the callback at once without a request, so offline callers still get
            // onResult(null).
            callback(null, 2)
        }

    }

    fun endRefresh(success: Boolean) {
        mBinding.layoutRefresh.abortRefreshing(success)
    }

    private fun jumpMoreUrl(url: String) {
        // Returns silently when the fragment is detached.
        val context = activity ?: return
        Log.i("weather", "go url=$url")
        val u = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, u).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            // startActivity throws when no app can handle the URI; the exception is caught and
            // logged so the page does not crash.
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scroll effects and exposure logging wait until a model has been loaded.
        if (namedViewModel.cityModel == null) {
            return
        }
        with(mBinding) {
            // Progress reaches 1 at one third of the hourly card's top, e.g. top 600: scrollY 100
            // gives 100/600*3 = 0.5 and so header alpha 0.475, and scrollY 200 or more gives
            // progress 1 and alpha 0.
            val f = (scrollY / layoutContent.layoutHour.top.toFloat()).coerceIn(0F, 1F) * 3
            val progress = f.coerceIn(0F, 1F)

            val startHour = layoutContent.getTemperatureY()

            val imageView = layoutContent.ivHourCardBg
            // Stored in HomeFragment's static maxAlpha as well as set on this page's view.
            HomeFragment.maxAlpha = 0.95f * (1F - progress)
            imageView.alpha = HomeFragment.maxAlpha

            // 给daycard传滑动距离
            mAthenaDayAction.onDetailScroll(scrollY, progress)

            dispatchHomeScroll(scrollY, oldScrollY, startHour, progress)

            waringView.apply {
                val height: Int = layoutContent.layoutRealtime.top

                val isWarningEmpty = data.isEmpty()
                if (isWarningEmpty) {
                    visibility = View.GONE
                } else {
                    // The banner fades out over the distance to the real-time block, e.g. height
                    // 400 and scrollY 390 give alpha 0.025, under 0.05, so the banner is hidden.
                    alpha = 1 - (scrollY / height.toFloat()).coerceIn(0F, 1F)
                    visibility = if (alpha < 0.05F) View.GONE else View.VISIBLE
                }
            }
            val urlCache = namedViewModel.urlCache

            layoutContent.run {
                val parentH = layoutRefresh.height
                binding.run {
                    var infoStart = 0

                    weatherInfo.run {
                        // The scroll offset at which the info card's top enters the viewport;
                        // bottomByPosition adds each item's bottom, e.g. top 1800, parentH 1200,
                        // inset 0 and item 0 at 150 give a threshold of 750.
                        infoStart = top - parentH + bottomInset
                        val infoYFirst = bottomByPosition[0] ?: 0
                        // Thresholds are nested: items 2 and 4 are checked only after item 0 has
                        // passed, and each itemSet key makes its events fire once until the set is
                        // cleared.
                        if (scrollY > infoStart + infoYFirst) {
                            if (!itemSet.contains("INFO_0")) {
                                itemSet.add("INFO_0")
                                WeatherAthenaUtils.logAthenaEvent(
                                    "wth_home_detail_ex",
                                    WeatherAthenaUtils.buildCityData(urlCache)
                                )
                                WeatherAthenaUtils.logHomeDetailTab(urlCache, 0)
                                WeatherAthenaUtils.logHomeDetailTab(urlCache, 1)
                            }
                            val infoYSecond = bottomByPosition[2] ?: 0
                            if (scrollY > infoStart + infoYSecond) {
                                if (!itemSet.contains("INFO_2")) {
                                    itemSet.add("INFO_2")
                                    WeatherAthenaUtils.logHomeDetailTab(urlCache, 2)
                                    WeatherAthenaUtils.logHomeDetailTab(urlCache, 3)

                                }
                                val infoYLast = bottomByPosition[4] ?: 0
                                if (scrollY > infoStart + infoYLast) {
                                    if (!itemSet.contains("INFO_4")) {
                                        itemSet.add("INFO_4")
                                        WeatherAthenaUtils.logHomeDetailTab(urlCache, 4)
                                        WeatherAthenaUtils.logHomeDetailTab(urlCache, 5)
                                    }
                                }
                            }
                        }
                    }
                    cardLife.run {
                        // The threshold is measured from the life-index list inside the card, not
                        // from the card's own top.
                        val listTop = top + binding.recyclerViewLife.top
                        val indexStat = listTop - parentH + bottomInset
                        val indexYFirst = bottomByPosition[0] ?: 0
                        if (scrollY > indexStat + indexYFirst) {
                            if (!itemSet.contains("INDEX_0")) {
                                itemSet.add("INDEX_0")
                                WeatherAthenaUtils.logAthenaEvent(
                                    "wth_home_life_index_ex",
                                    WeatherAthenaUtils.buildCityData(urlCache)
                                )
                                WeatherAthenaUtils.logHomeLifeIndexTab(urlCache, 0)
                                WeatherAthenaUtils.logHomeLifeIndexTab(urlCache, 1)
                            }
                            val indexYSecond = bottomByPosition[2] ?: 0
                            if (scrollY > indexStat + indexYSecond) {
                                if (!itemSet.contains("INDEX_2")) {
                                    itemSet.add("INDEX_2")
                                    WeatherAthenaUtils.logHomeDetailTab(urlCache, 2)
                                    WeatherAthenaUtils.logHomeDetailTab(urlCache, 3)
                                }
                                val indexYLast = bottomByPosition[4] ?: 0
                                if (scrollY > indexStat + indexYLast) {
                                    if (!itemSet.contains("INDEX_4")) {
                                        itemSet.add("INDEX_4")
                                        WeatherAthenaUtils.logHomeDetailTab(urlCache, 4)
                                        WeatherAthenaUtils.logHomeDetailTab(urlCache, 5)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? HomeFragment)?.currentCode = mViewModel?.urlCache
        dispatchHomeChanged()
        namedViewModel.cityModel?.let { cardBgChanged(it) }
        reloadWeatherOnResume()
    }

    private fun reloadWeatherOnResume() {
        // Only the location page checks location age; a last request 3,600,000 ms (one hour) or
        // more ago starts a full refresh and skips the cached load.
        if (namedViewModel.urlCache.isEmpty()) {//定位，而且city code 没有时，要校验定位情况
            LocationStore.run {
                val isLocationInvalid =
                    abs(System.currentTimeMillis() - getLocationRequestDate()) >= 3600000L
                if (isLocationInvalid) {
                    Log.i(TAG, "location invalid, request new location")
                    startRefresh()
                    return
                }
            }
        }
        namedViewModel.urlCache?.let {
            // Starts a load with an empty callback; only the LiveData observer in onViewCreated
            // updates the UI from it.
            AppSettings.getCityModel(it) {}
        }
    }

    fun onFragmentSelect(position: Int, currentCode: String?, targetCode: String?) {
        if (currentCode != mViewModel?.urlCache) {
            // A page that is not the selected one hides its hourly card background at once; only
            // the matching page plays its sound, with the resumed check skipped.
            mBinding.layoutContent.ivHourCardBg.alpha = 0f
        }
        if (currentCode == mViewModel?.urlCache) {
            dispatchHomeSoundPlay(justForce = true)
        }
    }

    override fun onTemperatureUnitChanged(isCelsius: Boolean) {
        if (!this::mBinding.isInitialized) {
            return
        }
        with(mBinding) {
            layoutContent.onTemperatureUnitChanged(isCelsius)
            // 0 means Celsius and 1 means any other unit; the chart adapter is refreshed so that
            // existing points are redrawn in the new unit.
            val unitType = if (isCelsius) 0 else 1

            layoutContent.binding.run {
                hourCard.setUnitType(unitType)
                dayCard.run {
                    binding.chartView.setUnitType(unitType)
                    binding.chartView.chartAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onEntryFromWidget(tab: Int, areaCode: String?) {
        // scrolls the page to the card that the widget entry points at
        val run = Runnable {
            mBinding.run {
                // Tab 1 goes to the day card, 2 to the hourly layout, 3 to the bottom of the page,
                // 7 to the info card, and any other value to the top.
                when (tab) {
                    1 -> {
                        layoutRefresh.scrollTo(
                            0, layoutContent.dayCard.top
                        )
                    }
                    2 -> {
                        layoutRefresh.scrollTo(
                            0, layoutContent.layoutHour.top
                        )
                    }
                    3 -> {
                        layoutRefresh.scrollTo(
                            0, layoutAll.height - layoutRefresh.height
                        )
                    }
                    7 -> {
                        layoutRefresh.scrollTo(
                            0, layoutContent.weatherInfo.top
                        )
                    }
                    else -> layoutRefresh.scrollTo(0, 0)
                }
            }
        }
        // With no model yet the scroll is stored as a pending task; onCityModelUpdate posts
        // namedViewModel's task 500 ms after data arrives.
        if (namedViewModel.cityModel != null) {
            run.run()
        } else {
            mViewModel?.pendingTask = run
        }
    }

    override fun onHomeScroll(
        f: Fragment?,
        scrollY: Int,
        oldScrollY: Int,
        temperatureY: Int,
        scrolling: Float,
    ) {
        // Skips the page that started the scroll, so it does not act on its own event.
        if (f == this) {
            return
        }
        mBinding.run {
            val overScroll =
                layoutAll.height - layoutRefresh.height
            // Clamped to the page's own scroll range, e.g. layoutAll 3000 and layoutRefresh 1200
            // give at most 1800, so a scrollY of 2000 becomes 1800.
            val runScrollY = if (scrollY > overScroll) {
                overScroll
            } else {
                scrollY
            }
            layoutRefresh.apply {
                // The listener is removed while scrollY is set, so the synced scroll is not sent
                // back to the parent, which would loop between pages.
                setOnScrollChangeListener(null)
                this.scrollY = runScrollY
                setOnScrollChangeListener(this@WeatherDetailFragment)
            }
        }
    }
}
