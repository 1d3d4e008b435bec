/*
 * Shows one city's weather detail inside the second home screen. It reads an area code from the
 * fragment arguments and stores it in the view model. Whenever AppSettings delivers a non-empty
 * city model, it fills the temperature, hourly and daily views; otherwise it shows an empty state
 * whose status depends on the network. Pull-to-refresh runs startRefresh, which checks the network
 * and data-saver limits, then either asks for location permission (empty area code) or requests
 * weather, and finishes the refresh with the outcome. Scroll and city changes are forwarded to the
 * parent SecondHomeFragment, and launchReady calls setIsReady on the hosting SecondMainActivity
 * once content or a refresh result exists.
 */
package com.transsion.weather.app.ui.secondhome

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import com.velsatec.weathers.R
import com.velsatec.weathers.config.NetworkObserver
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.extension.fragmentLazyObserver
import com.transsion.weather.app.ui.home.fragment.detail.WeatherDetailRefreshAction
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import com.transsion.weather.data.bean.CityInfoModel
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.RealTimeWeather
import com.transsion.weather.data.bean.isNullOrEmpty
import com.transsion.weather.databinding.FragmentSecondWeatherDetailBinding

import detail.DetailListener

import dialog.LoadingDialog

import app.weather.units.TemperatureUnitListener as UnitChangeListener

import notify.NotifyHelper

import app.settings.isNetworkAvailable
import app.settings.showToast
import app.settings.showToastRes

import weather.prefs.TrafficSettings

import analytics.AthenaUtils
import track.RefreshTracker

class WeatherDetailSecondFragment : Hilt_WeatherDetailSecondFragment<RealTimeViewModel, RealTimeWeather>(), UnitChangeListener, View.OnScrollChangeListener {
    /**
     * Last vertical offset reported by onScrollChange. onResume compares it with temperatureY to
     * decide whether the parent shows the top temperature.
     */
    var mScrollY = 0

    /**
     * Created lazily by showLoading and then reused for later loading states.
     */
    var dialog: LoadingDialog? = null

    private val namedViewModel by viewModels<RealTimeViewModel>()

    lateinit var mBinding: FragmentSecondWeatherDetailBinding
    /**
     * Read from the binding on every access, so it must not be used before getLayoutView has
     * inflated mBinding.
     */
    private val temperatureY get() = mBinding.secondTemperatureView.getTemperatureY()

    private val mRefresh by fragmentLazyObserver { WeatherDetailRefreshAction() }

    private val networkObserver by fragmentLazyObserver { NetworkObserver() }

    /**
     * Null when the parent is not a SecondHomeFragment. Every home dispatch below then silently
     * does nothing.
     */
    private val homeFragment: SecondHomeFragment?
        get() {
            val home = parentFragment
            return if (home is SecondHomeFragment) {
                home
            } else {
                null
            }
        }

    private val mainActivity: SecondMainActivity?
        get() = activity as? SecondMainActivity

    /**
     * Mirrors the view model's urlCache, which onViewCreated sets from the arguments. An empty
     * value sends refresh down the location-permission path.
     */
    val areaCode: String
        get() = namedViewModel.urlCache

    private fun launchReady() {
        mainActivity?.setIsReady()
    }

    fun getViewModel(): RealTimeViewModel {
        return namedViewModel
    }

    override fun getLayoutView(): View {
        mBinding = FragmentSecondWeatherDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        // Empty messages are ignored. On Android 11 and later, when NotifyHelper allows it, the
        // message is shown both as a toast and as a dialog; otherwise only as a toast.
        namedViewModel.toast.observe(this) {
            if (it.isNotEmpty()) {
                mainActivity?.run {
                    if (NotifyHelper.canShowDialog() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        showToast(it)
                        NotifyHelper.showDialog(this, it)
                    } else {
                        showToast(it)
                    }
                }
            }
        }
    }

    override fun initListener() {
        namedViewModel.apply {
            // Null or blank URLs are skipped, so only real links open a browser.
            moreUrlLiveData.observe(this@WeatherDetailSecondFragment) { url ->
                if (!url.isNullOrBlank()) {
                    jumpMoreUrl(url)
                }
            }
            loadingLiveData.observe(this@WeatherDetailSecondFragment) {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
        AppSettings.observeUnitChanged().observe(this) {
            mBinding.run {
            }
        }
    }

    override fun initView() {
        Log.v(TAG, "initView weatherDetailFragment")
        mBinding.apply {
            // While the overscroll offset is nonzero, the parent is told not to intercept touches
            // so the pull gesture is not stolen. At exactly 0f, interception is allowed again.
            layoutRefresh.setUpOverScroll(true)?.setOverScrollUpdateListener { scrollY ->
                layoutRefresh.onOverScrollUpdated(scrollY)
                layoutRefresh.parent?.requestDisallowInterceptTouchEvent(scrollY != 0f)
            }
            layoutRefresh.setOnRefreshListener {
                startRefresh()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailListener.forEach { it.onCreated() }
        // A missing argument becomes an empty string, which later selects the location-based
        // refresh path.
        val areaCode = arguments?.getString("areaCode") ?: ""
        namedViewModel.urlCache = areaCode

        mBinding.run {
            layoutRefresh.setOnScrollChangeListener(this@WeatherDetailSecondFragment)
            layoutRefresh.enableTranBounceEffect()
        }
        // Empty updates return early, so a transient empty model never hides content that is
        // already shown.
        AppSettings.getCityModelLiveData(areaCode).observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            namedViewModel.cityModel = it
            mBinding.run {
                layoutEmpty.isVisible = false
                layoutContent.isVisible = true
                onCityModelUpdate()
            }
            launchReady()
        }
        // One-shot load of the city. launchReady is called before the result is checked, so the
        // activity is released even when nothing is available.
        AppSettings.getCityModel(areaCode) {
            launchReady()
            if (it.isNullOrEmpty()) {
                mBinding.run {
                    layoutContent.isVisible = false
                    layoutEmpty.isVisible = true
                    // -4: no weather data, -1: no network
                    val status = if (isNetworkAvailable()) {
                        -4
                    } else -1
                    layoutEmpty.showEmptyStatus(status)
                }
            } else {
                mBinding.run {
                    layoutEmpty.isVisible = false
                    layoutContent.isVisible = true
                    onCityModelUpdate()
                }
            }
        }
        // The connected flag is ignored. The cache is re-checked on every change, and only the
        // empty-state status is refreshed; content that is already cached is left visible.
        networkObserver.listener = { connected ->
            run {
                if (AppSettings.getCachedCityModel(areaCode).isNullOrEmpty()) {
                    mBinding.run {
                        layoutContent.isVisible = false
                        layoutEmpty.isVisible = true
                        val status = if (isNetworkAvailable()) -4 else -1
                        layoutEmpty.showEmptyStatus(status)
                    }
                }
            }

        }
    }

    private fun reloadWeatherOnResume() {
        // A refresh is forced only when there is no area code and location services are off.
        // Otherwise the city is re-fetched with an empty callback, and the result arrives through
        // the live data observer set up in onViewCreated.
        if (namedViewModel.urlCache.isEmpty() && LocationManagerCompat.isLocationEnabled(requireContext().getSystemService(LocationManager::class.java)) == false) {
            Log.i("WeatherDetailFragment", "location invalid, request new location")
            startRefresh()
        } else {
            areaCode?.let {
                AppSettings.getCityModel(it) {}
            }
        }


    }

    override fun onTemperatureUnitChanged(useSystem: Boolean) {
        // The unit listener can fire before the view is inflated, so it returns early until
        // mBinding exists.
        if (::mBinding.isInitialized.not()) {
            return
        }
        mBinding.run {
        }
    }

    override fun onResume() {
        super.onResume()
        namedViewModel.urlCache.let {
            AthenaUtils.logAthenaEvent(4985, "wth_fold_card_ex", Pair("wth_city", it))
        }
        reloadWeatherOnResume()
        // The top temperature shows only when the page is scrolled to or past the temperature
        // view. For example, mScrollY 300 with temperatureY 250 shows it, mScrollY 200 hides it,
        // and a negative temperatureY always hides it.
        if (mScrollY - temperatureY >= 0 && temperatureY >= 0) {
            homeFragment?.showTopTemperature()
        } else {
            homeFragment?.hideTopTemperature()
        }
    }

    internal fun requestWeather(callback: ((CityModel?) -> Unit)? = null) {
        // When the view model finishes, the activity is marked ready and the city is passed on. A
        // null city is read as failure by startRefresh.
        namedViewModel.requestWeatherAll { city, request ->
            mBinding.run {
            }
            launchReady()
            callback?.invoke(city)
        }
    }

    private fun onCityModelUpdate() {
        mBinding.run {
            namedViewModel.cityModel?.let { model ->
                if (model.cityInfoModel?.realTime == null) {
                    return@let
                }
                secondTemperatureView.setCityModel(model)
                secondHourView.setCityModel(model)
                secondDayView.setCityModel(model)
            }
            dispatchHomeChanged()
            // The pending task is posted 500 ms later and cleared at once, so each queued task
            // runs a single time.
            namedViewModel.run { pendingTask?.let { layoutRefresh.postDelayed({ it.run() }, 500) }; pendingTask = null }
        }
    }

    internal fun endRefresh(success: Boolean) {
        mBinding.layoutRefresh.run {
            this.abortRefreshing(success)
        }
    }

    internal fun jumpMoreUrl(url: String) {
        // FLAG_ACTIVITY_NEW_TASK is added, and failures such as no app handling the URL are caught
        // and printed rather than crashing.
        activity?.run {
            Log.i("weather", "go url=$url")
            val url = android.net.Uri.parse(url)
            val web = Intent(Intent.ACTION_VIEW, url)
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(web)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun startRefresh() {
        // Without a network, a message is shown, the refresh ends as failed and the activity is
        // marked ready before returning. Otherwise the spinner and the launch gate would never be
        // released.
        if (!isNetworkAvailable()) {
            mainActivity?.run {
                if (NotifyHelper.canShowDialog() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    NotifyHelper.showDialog(this, R.string.no_network)
                } else {
                    showToastRes(R.string.no_network)
                }
            }
            endRefresh(false)
            launchReady()
            return
        }
        val connectivityManager = WeatherApp.getApp().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activityNetwork = connectivityManager.activeNetworkInfo
        // Counts as data saver only when the active network is available, is mobile, and the
        // traffic limit in TrafficSettings is enabled.
        val isDataSaver = activityNetwork != null && activityNetwork.isAvailable && TrafficSettings.trafficEnabled && activityNetwork.type == ConnectivityManager.TYPE_MOBILE
        if (isDataSaver) {
            mainActivity?.run {
                if (NotifyHelper.canShowDialog() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    NotifyHelper.showDialog(this, R.string.limit_data_use)
                } else {
                    showToastRes(R.string.limit_data_use)
                }
            }
            endRefresh(false)
            launchReady()
            return
        }
        RefreshTracker.track(areaCode, 3)
        if (namedViewModel.urlCache.isEmpty()) {
            // An empty permission result ends the refresh as failed. If any permission was
            // granted, the current location is requested through mRefresh. If none was granted,
            // the refresh fails and the activity's noPermission runs.
            homeFragment?.requestPermission { data ->
                if (data.isEmpty()) {
                    endRefresh(false)
                } else {
                    val authorization = data.values.any { it }
                    if (!authorization) {
                        endRefresh(false)
                        mainActivity?.noPermission()
                    } else {
                        mRefresh.getCurrentLocation(this, RefreshCallback(this))
                    }
                }
            }
        } else {

            // The refresh counts as successful exactly when a city model came back.
            requestWeather {
                endRefresh(it != null)
            }
        }

    }

    private fun showLoading() {
        if (dialog == null) {
            dialog = LoadingDialog(requireContext()).apply {
                message = getString(R.string.loading)
            }
        }
        dialog?.let {
            it.show()
        }
    }

    private fun hideLoading() {
        // Dismisses the underlying dialog only if it is showing, so repeated false loading states
        // are harmless.
        dialog?.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Scrolls are ignored until a city model is set. oldScrollY is passed as the scrollDy
        // argument, and percentage is always 0f.
        if (namedViewModel.cityModel == null) {
            return
        }
        mBinding.run {
        }
        dispatchHomeScroll(scrollY, oldScrollY, temperatureY, 0f)
        mScrollY = scrollY
    }

    private fun dispatchHomeScroll(scrollY: Int, scrollDy: Int, temperatureY: Int, percentage: Float) {
        homeFragment?.onHomeScroll(
            this@WeatherDetailSecondFragment,
            scrollY,
            scrollDy,
            temperatureY,
            percentage
        )
    }

    private fun dispatchHomeChanged() {
        // Only the resumed page notifies the parent, and it sends the cached model for its own
        // area code.
        if (isResumed.not()) {
            return
        }
        val key = areaCode
        val city = AppSettings.getCachedCityModel(key)
        homeFragment?.dispatchHomeChanged(key, city)
    }

    fun isLocationCity(): Boolean = false

    fun updateRealTime(realTime: CityInfoModel) {

    }

    fun onFragmentSelect(position: Int, key: String, city: String) {}
    companion object {
        private const val TAG = "WeatherDetailFragment"

        /**
         * Shared by every instance through the companion object. Each onViewCreated notifies all
         * registered listeners.
         */
        internal val detailListener = ArrayList<DetailListener>()
    }
}
