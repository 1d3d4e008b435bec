/*
 * Shows saved cities as horizontal pages and keeps the tab strip, the background image and the
 * real-time header matched to the page that settles on screen. The city code list in AppSettings
 * fills the pager adapter's areaCodes. Each tab, page and lookup indexes into that list. When a
 * page settles, the cached city model for the current item picks the background and the header
 * text. Scroll updates from the home screen come in through onHomeScroll and are passed to the
 * header and to each added child fragment that listens. The binding exists only between
 * getLayoutView and onDestroyView, so the UI methods check it before use.
 */
package com.transsion.weather.app.ui.secondhome

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.home.task.HomeScrollListener
import app.settings.LocationStore
import app.weather.NotificationSettings
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velsatec.weathers.R
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.extension.fragmentLazyObserver
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.app.ui.home.adapter.HomeSecondPagerAdapter
import com.transsion.weather.app.ui.home.assist.PermissionObserver
import com.transsion.weather.app.ui.home.fragment.HomeFragmentViewModel
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WeatherObject
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.databinding.FragmentSecondHomeBinding
import config.OverScrollConfig
import dagger.hilt.android.AndroidEntryPoint
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator as HorizontalOverScrollDecor
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter as ViewPagerOverScrollAdapter
import selection.CitySelection
import support.WeatherType

@AndroidEntryPoint
class SecondHomeFragment : Hilt_SecondHomeFragment<RealTimeViewModel, WeatherObject>(),
    HomeScrollListener {
    /**
     * Assigned in getLayoutView and set back to null in onDestroyView, so it is null outside the
     * view's lifetime.
     */
    var mBinding: FragmentSecondHomeBinding? = null

    /**
     * Created in initView and attached to the pager in onViewCreated. Its areaCodes list is the
     * shared index source for pages, tabs and selection lookups.
     */
    var mPagerAdapter: HomeSecondPagerAdapter? = null

    val vm by viewModels<HomeFragmentViewModel>()

    private val permissionObserver by fragmentLazyObserver {
        PermissionObserver()
    }

    /**
     * Set when addCityChange notifies an insert, so the next scrollToCityId waits before moving
     * the pager. That call clears it again.
     */
    private var hasItemAdded = false

    /**
     * Written only by setCity.
     */
    var currentCode: String? = null

    companion object {
        private const val TAG: String = "HomeFragment"

        /**
         * Lives in the companion object, so every instance shares it. It is reset to MAX_ALPHA
         * when onHomeScroll gets an alpha of 0 and when a view is destroyed.
         */
        private var maxAlpha: Float = MAX_ALPHA

        const val MAX_ALPHA = 0.95f
    }

    override fun isSupportMenu(): Boolean = true

    override fun getLoadId(): Int = 2

    override fun getLayoutView(): View = FragmentSecondHomeBinding.inflate(layoutInflater).run {
        mBinding = this
        root
    }

    fun showTopTemperature() {
        if (this.mBinding == null) {
            return
        }
        mBinding!!.layoutRealtime.fadeIn()
    }

    fun hideTopTemperature() {
        if (this.mBinding == null) {
            return
        }
        mBinding!!.layoutRealtime.binding.tvTemperature.alpha = 0f
    }

    /**
     * Shows the background of the first saved city at once. The code falls back to an empty code
     * when the list is missing or empty.
     */
    override fun initData() {
        val cityId = AppSettings.cityCodes.run { value?.firstOrNull() ?: "" }
        val cityModel = AppSettings.getCachedCityModel(cityId)
        val secondHomeBgId = WthType.getCityManagerItemBg(cityModel.wcode, cityModel.isNight())
        mBinding?.secondBackgroundIv?.switchImage(secondHomeBgId)
        mBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // Only a SecondMainActivity host gets the position; any other host yields null and
                // the assignment is skipped.
                getHostActivityVM()?.run {
                    currentPosition = tab.position
                }
                // getOrNull passes null to CitySelection when the tab position lies past the end
                // of areaCodes.
                CitySelection.select(mPagerAdapter?.areaCodes?.getOrNull(tab.position), 2)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        vm.fetchPopToast()
    }

    private fun getHostActivityVM(): HomeActivityViewModel? {
        if (activity is SecondMainActivity) {
            return (activity as SecondMainActivity).vm
        }
        return null
    }

    override fun initView() {
        mPagerAdapter = HomeSecondPagerAdapter(this)

        val cityIds = AppSettings.cityCodes.value
        if (cityIds.isNullOrEmpty()) {
            // Only the empty state is shown here. The cityCodes observer in onViewCreated makes
            // the pager visible again once a non-empty list arrives.
            showEmptyStatus(-2)
        }

        mBinding?.apply {
            viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps the last offset from onPageScrolled. onPageSelected then acts only when
                // that scroll had settled at offset 0. During a drag, selection waits until a
                // scroll event reports 0.
                private var positionOffset = 0f

                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int,
                ) {
                    this.positionOffset = positionOffset
                    if (positionOffset == 0f) {
                        onFragmentSelect(position)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (positionOffset == 0f) {
                        onFragmentSelect(position)
                    }
                }
            })

            checkTabLayoutVisible()

            // Overscroll is used only when OverScrollConfig is enabled. It wraps the pager's first
            // child, which must be its inner RecyclerView, or the cast fails.
            val controller = if (!OverScrollConfig.enabled) null else HorizontalOverScrollDecor(ViewPagerOverScrollAdapter(viewPage.getChildAt(0) as RecyclerView))
            if (controller != null) {
                // Cancel the pending touch of the pager's inner view once the offset is back to 0
                controller.setOverScrollUpdateListener { _, _, positionOffset ->
                    if (positionOffset == 0f) {
                        val time = SystemClock.uptimeMillis()
                        val cancel =
                            MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                        viewPage.getChildAt(0)?.onTouchEvent(cancel)
                    }
                }
            }
        }
    }

    private fun getPosition(code: String): Int? {
        // Returns -1 when the code is not in areaCodes, and null when there is no adapter yet.
        return mPagerAdapter?.areaCodes?.let { it.indexOf(code) }
    }

    /**
     * Can run several times for one page, from both callbacks. It reads viewPage.currentItem, not
     * the position argument, so repeated calls give the same city.
     */
    fun onFragmentSelect(position: Int) {
        if (mBinding == null || mPagerAdapter == null) {
            return
        }
        // A current item past the end of areaCodes falls back to an empty code.
        var cityId: String? = mPagerAdapter!!.areaCodes.getOrNull(
            mBinding!!.viewPage.currentItem
        ) ?: ""
        if (!this.isAdded) {
            return
        }

        // Stops without touching the UI when no cached model is returned.
        val cityModel =
            AppSettings.getCachedCityModel(cityId!!) ?: return
        val secondHomeBgId = WthType.getCityManagerItemBg(cityModel.wcode, cityModel.isNight())
        mBinding!!.secondBackgroundIv.switchImage(secondHomeBgId)
        val cityName = cityModel.cityInfoModel.city.let {
            if (it.isEmpty()) {
                getString(R.string.text_double_def)
            } else {
                cityModel.cityInfoModel.city
            }
        }

        // The temperature is dropped whenever the city name is empty, so a nameless city shows the
        // default text and no temperature.
        val cityTemp = cityModel.cityInfoModel.city.let {
            if (it.isEmpty()) {
                null
            } else {
                cityModel.cityInfoModel.temp
            }
        }

        mBinding!!.layoutRealtime.apply {
            this.cityId = cityId
            // Posted to layoutRealtime's message queue, so the text is set after the current
            // frame's work rather than inside the pager callback.
            post {
                setCity(cityName, cityTemp)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.apply {
            viewPage.adapter = mPagerAdapter
            // Pages within 11 positions of the current one stay created.
            viewPage.offscreenPageLimit = 11
            // Posted so the pager's inner child exists. It turns off the overscroll glow and uses
            // paging touch slop on the inner RecyclerView.
            viewPage.post {
                (viewPage.getChildAt(0) as? RecyclerView)?.apply {
                    overScrollMode = View.OVER_SCROLL_NEVER
                    setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
                }
                viewPage.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
            }
            tabLayout.run {
                this.mInSecondHome = true
                // Returns true only when the index is inside areaCodes and the code at that index
                // is empty.
                this.locationCity = { index ->
                    val adapter = mPagerAdapter
                    adapter != null && adapter.areaCodes.size > index &&
                        adapter.areaCodes[index].isEmpty()
                }
                // The mediator builds one tab per adapter item through configureTab. It runs after
                // the adapter is set on the pager.
                TabLayoutMediator(this, viewPage, this::configureTab).attach()
            }
        }
        // A null or empty list is ignored, so an empty state shown earlier stays. Otherwise
        // areaCodes is replaced as a whole and the adapter is fully refreshed.
        AppSettings.cityCodes.observe(this.viewLifecycleOwner, Observer { cityIdList ->
            if (cityIdList.isNullOrEmpty()) return@Observer
            showWeatherDataUI()
            mPagerAdapter?.let {
                it.areaCodes.clear()
                it.areaCodes.addAll(cityIdList)
            }
            mPagerAdapter?.notifyDataSetChanged()
            checkTabLayoutVisible()
        })
    }

    private fun checkTabLayoutVisible() {
        mBinding?.apply {
            // Tabs show only with two or more pages. INVISIBLE keeps their layout space.
            if ((mPagerAdapter?.itemCount ?: 0) > 1) {
                tabLayout.visibility = View.VISIBLE
            } else {
                tabLayout.visibility = View.INVISIBLE
            }
        }
    }

    private fun showWeatherDataUI() {
        mBinding?.viewPage?.visibility = View.VISIBLE
        mBinding?.emptyView?.visibility = View.GONE
    }

    /**
     * Set the city info shown in the real-time view.
     * @param name need set city name
     * @param temperature need set city temperature
     */
    fun setCity(name: String?, temperature: Int?, cityId: String?) {
        mBinding?.run {
            currentCode = cityId
            val cityName = name?.run {
                name.ifEmpty {
                    getString(R.string.text_double_def)
                }
            } ?: getString(R.string.text_double_def)
            val cityTemp = if (name.isNullOrEmpty()) null else temperature

            layoutRealtime.apply {
                this.cityId = cityId
                this.post {
                    setCity(cityName, cityTemp)
                }
            }
        }
    }

    override fun initListener() {
    }

    fun addCityChange(cityId: Int) {
        // Nothing happens when the first page code is already empty and cityId is 0.
        if (mPagerAdapter?.areaCodes?.firstOrNull() == "" && cityId == 0
        ) {
            return
        }
        // Rebuilds the expected order to find the insert index. For example, added ids ["5","7"]
        // with an empty location store give ["","5","7"], so cityId 7 notifies an insert at index
        // 2.
        val cityIds = NotificationSettings.getAddedCityIds().toMutableList()
        if (LocationStore.isLocationEmpty()) {
            cityIds.add(0, "")
        }
        if (cityId != 0) {
            val index = cityIds.indexOfFirst { it == cityId.toString() }
            Log.i("HomeFragment", "addCityChange homeFragment cityIds=$cityIds, insert $index")
            if (index >= 0) {
                mPagerAdapter?.notifyItemInserted(index)
                hasItemAdded = true
            }
        } else {
            mPagerAdapter?.notifyDataSetChanged()
        }
        checkTabLayoutVisible()
        // Feeds the header and children a synthetic scroll with maxDelta Int.MAX_VALUE and alpha
        // 0, which also resets maxAlpha.
        onHomeScroll(null, 0, 0, Int.MAX_VALUE, 0f)
    }

    /**
     * cityId 0 jumps to page 0. Any other id jumps to its index in areaCodes, or does nothing when
     * it is absent. Both jumps are unanimated, and the cached-model lookups only feed the log
     * lines.
     */
    fun realScrollToCityId(cityId: Int) {
        Log.i("HomeFragment", "scrollToCityId cityId = $cityId")
        mBinding?.apply {
            if (cityId == 0) {
                AppSettings.getCachedCityModel("").apply {
                    Log.d("HomeFragment", "scrollToCityId key = ${WeatherType.mapper.toWeatherType(wcode, isNight()).key}")
                }
                viewPage.setCurrentItem(0, false)
            } else {
                AppSettings.getCachedCityModel(cityId.toString()).apply {
                    Log.d("HomeFragment", "scrollToCityId key = ${WeatherType.mapper.toWeatherType(wcode, isNight()).key}")
                }
                val position = mPagerAdapter?.areaCodes?.indexOfFirst {
                    it == cityId.toString()
                } ?: -1

                if (position >= 0) {
                    viewPage.setCurrentItem(position, false)
                }
            }
        }
    }

    /**
     * After a notified insert, the move runs 200 ms later on the pager's queue; otherwise it runs
     * at once.
     */
    fun scrollToCityId(cityId: Int) {
        if (hasItemAdded) {
            mBinding?.viewPage?.postDelayed({
                realScrollToCityId(cityId)
            }, 200)
            hasItemAdded = false
        } else {
            realScrollToCityId(cityId)
        }
    }

    /**
     * A null model shows the default name with no temperature. The background changes only when
     * realTime is present, using realTime's wcode together with the model's isNight.
     */
    fun dispatchHomeChanged(code: String, weatherModel: CityModel?) {
        if (weatherModel == null) {
            setCity(null, null, code)
        } else {
            val cityInfoModel = weatherModel.cityInfoModel
            setCity(cityInfoModel.city, cityInfoModel.temp, code)
            cityInfoModel.realTime?.apply {
                // 天气code & 背景
                val wcode = this.wcode
                val night = weatherModel.isNight()
                mBinding?.secondBackgroundIv?.switchImage(
                    WthType.getCityManagerItemBg(wcode, night)
                )
            }
        }
    }

    /**
     * 展示空状态视图
     */
    fun showEmptyStatus(status: Int) {
        mBinding?.apply {
            if (!HomeActivityGdprAction.agreed) {
                HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
            }
            if (!HomeActivityGdprAction.agreed) {
                emptyView.visibility = View.GONE
            } else {
                viewPage.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
                emptyView.showEmptyStatus(status)
            }
        }
    }

    /**
     * The header always gets the scroll values, even when the fragment is not added. Only added
     * children that implement HomeScrollListener get the call passed on.
     */
    override fun onHomeScroll(
        fragment: Fragment?,
        scrollY: Int,
        offset: Int,
        maxDelta: Int,
        alpha: Float,
    ) {
        if (alpha == 0f) {
            maxAlpha = MAX_ALPHA
        }
        mBinding?.apply {
            layoutRealtime.onScrollChanged(scrollY, offset, maxDelta)
        }
        if (!isAdded) {
            Log.d("WeatherPro", "onScroll: but childFragmentManager is not added")
            return
        }
        val children = childFragmentManager.fragments
        if (children.isEmpty()) {
            return
        }
        children.forEach {
            if (it is HomeScrollListener && it.isAdded) {
                it.onHomeScroll(fragment, scrollY, offset, maxDelta, alpha)
            }
        }
    }

    /**
     * Also resets the shared maxAlpha. Callbacks that arrive after this hit the null binding
     * checks and do nothing to the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        maxAlpha = MAX_ALPHA
        mBinding = null
    }

    /**
     * Passes the request to the lazily created PermissionObserver, which calls back with the
     * result map.
     */
    fun requestPermission(callback: (Map<String, Boolean>) -> Unit) {
        permissionObserver.requestPermissions(callback)
    }
}
