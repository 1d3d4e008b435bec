/*
 * Hosts the home screen: a ViewPager2 of per-city weather pages with a tab strip, a video texture
 * driven by VapAction, a blurred background image, weather sounds and a one-time sound tip popup.
 * City codes flow from AppSettings.cityCodes into HomePagerAdapter.areaCodes, and the pager
 * position is mirrored into the host MainActivity's view model so it can be restored later. Page
 * changes, widget entries and scroll progress are passed down to child WeatherDetailFragment
 * instances through childFragmentManager, guarded by isAdded. The binding lives from getLayoutView
 * until onDestroyView, and most view access goes through mBinding?.let, so those calls do nothing
 * after teardown.
 */
package com.transsion.weather.app.ui.home.fragment

import android.app.Activity
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import anim.EffectAnimatorListener
import analytics.AthenaUtils
import app.action.ActionHandler as FragmentAction
import app.config.AppInfo
import app.lifecycle.CityMgrClickHandler
import app.lifecycle.CityMgrParameter
import app.lifecycle.SettingClickHandler
import app.settings.LocationStore
import app.system.SoundManager
import app.video.VideoCallback
import app.weather.NotificationSettings
import build.BuildTypeChecker
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.transsion.athena.data.TrackData
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.basis.BaseFragment
import com.transsion.weather.app.extension.fragmentLazyObserver
import com.transsion.weather.app.ui.home.HomeActivityCheckVersionAction
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.app.ui.home.adapter.HomePagerAdapter
import com.transsion.weather.app.ui.home.assist.PermissionObserver
import com.transsion.weather.app.ui.home.assist.VapAction
import com.transsion.weather.app.ui.home.model.RealTimeViewModel
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.common.base.ActivityBus
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WeatherObject
import com.transsion.weather.data.bean.WthType
import com.transsion.weather.databinding.FragmentHomeBinding
import config.OverScrollConfig
import app.settings.ImageLoadListener
import kotlinx.coroutines.launch
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator as HorizontalOverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollDecor as OverScrollDecor
import me.everything.android.ui.overscroll.IOverScrollUpdateListener as OverScrollUpdateListener
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter as ViewPagerOverScrollAdapter
import app.home.task.HomeScrollListener
import settings.PopupState
import support.WeatherType
import app.widget.permission.WidgetEntryListener

import java.util.Locale

class HomeFragment : BaseFragment<RealTimeViewModel, WeatherObject>(), WidgetEntryListener,
    VideoCallback, HomeScrollListener {
    /**
     * Set in getLayoutView and cleared in onDestroyView; callers use ?. so their work is skipped
     * while no view exists.
     */
    var mBinding: FragmentHomeBinding? = null
    /**
     * Created in initView with this fragment as its callback, so playVideo results come back
     * through onVideoStart, onVideoStop and onVideoError.
     */
    var mVap: VapAction? = null
    /**
     * Holds areaCodes, the ordered city codes behind both the pages and the tabs; an empty code
     * marks the location page.
     */
    var mPagerAdapter: HomePagerAdapter? = null

    //当前显示的城市的 code
    var currentCode: String? = null
    /**
     * Supplies fetchPopToast and cityStore, whose value carries playedPosition for the sound
     * logic.
     */
    val vm by viewModels<HomeFragmentViewModel>()

    /**
     * False while the pager is dragging or settling; clicks on the city manager and settings icons
     * are ignored until it is idle again.
     */
    private var isIdle = true
    /**
     * Set when addCityChange inserts a page, so the next scrollToCityId is delayed once.
     */
    private var hasItemAdded = false
    /**
     * Tabs show only with two or more pages: 0 or 1 pages give INVISIBLE, 2 give VISIBLE;
     * INVISIBLE keeps the strip's space in the layout.
     */
    private fun checkTabLayoutVisible() {
        mBinding?.let {
            it.tabLayout.visibility = if (mPagerAdapter?.itemCount ?: 0 > 1) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Returns to the page remembered in the host view model; 0 is the pager's default and is
     * skipped, and the jump is posted to run after the pager's pending work.
     */
    private fun doAfterResume() {
        mBinding?.let {
            getHostActivityVM()?.currentPosition?.let { oldPos ->
                if (oldPos > 0) {
                    it.viewPage.post {
                        it.viewPage.setCurrentItem(oldPos, false)
                    }
                }
            }
        }
    }

    /**
     * Returns null for any other host activity, so callers using ?. skip the position and
     * transition bookkeeping.
     */
    private fun getHostActivityVM(): HomeActivityViewModel? {
        if (activity is MainActivity) {
            return (activity as MainActivity).vm
        }
        return null
    }

    private val permissionObserver by fragmentLazyObserver { PermissionObserver() }

    /**
     * Delegates to the lazily created PermissionObserver; the callback gets one Boolean per
     * permission name.
     */
    fun requestPermission(callback: (permission: Map<String, Boolean>) -> Unit) {
        permissionObserver.requestPermissions(callback)
    }

    override fun getLayoutView(): View = FragmentHomeBinding.inflate(layoutInflater).apply {
        mBinding = this
    }.root

    override fun isSupportMenu(): Boolean {
        return true
    }

    /**
     * Attaches the version check, restores the saved page, wires tab tracking, attaches the video
     * action and starts the popup toast fetch.
     */
    override fun initData() {
        HomeActivityCheckVersionAction(requireContext())
            .attachOwner(this)

        doAfterResume()
        mBinding?.let { it ->
            it.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    hideWarningTipMask()
                    if (tab != null) {
                        // Stores the tab so doAfterResume can return to it after the view is
                        // rebuilt.
                        getHostActivityVM()?.currentPosition = tab.position
                        val cityCode = mPagerAdapter?.areaCodes?.getOrNull(tab.position)
                        // The location page has an empty code, so it is reported as "0"; e.g.
                        // codes ["", "101"] give wth_city "0" for tab 0 and "101" for tab 1.
                        val eventCityCode = if (cityCode.isNullOrBlank()) "0" else cityCode
                        val map = mapOf(Pair("wth_city", eventCityCode))
                        val data = TrackData()
                        map.forEach { (key, value) ->
                            data.add(key, value)
                        }
                        Log.d(
                            "AiG/AthenaUtils",
                            "<logAthenaEvent> tid: 4985\uff0c event: wth_home_loc_switch, data:  $data"
                        )
                        // The event is sent only when the tracker has an executor; otherwise only
                        // the debug log above is written.
                        AthenaUtils.executor?.let { executor ->
                            AthenaUtils.track("wth_home_loc_switch", data, executor)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        mVap?.attachOwner(this)
        vm.fetchPopToast()
    }

    /**
     * childFragmentManager cannot be used before the fragment is attached, hence the isAdded
     * guard; each child detail page hides its warning mask.
     */
    private fun hideWarningTipMask() {
        if (!isAdded) {
            return
        }
        childFragmentManager.fragments.forEach { it ->
            if (it is WeatherDetailFragment) {
                it.hideWarningTipMask()
            }
        }
    }

    override fun initView() {
        // Built before the texture callbacks below, since onSurfaceAvailable reads
        // mVap.pendingUrl.
        mVap = VapAction().also { it.setCallback(this) }
        mPagerAdapter = HomePagerAdapter(this)
        // A video requested before the texture surface existed is kept as pendingUrl and started
        // once the surface becomes available.
        mBinding?.let { binding ->
            binding.textureView.onSurfaceAvailable = {
                mVap?.pendingUrl?.let { url ->
                    mVap?.playVideo(url)
                }
            }
            // The texture view asks for the code of the city last passed to setCity.
            binding.textureView.getCityCodeCallback = {
                currentCode
            }
            // Selection is reported only when the pager rests exactly on a page: onPageScrolled
            // reports it at offset 0, and onPageSelected only if the last recorded offset was 0,
            // so a swipe still in motion selects nothing; one position can reach onFragmentSelect
            // more than once.
            binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                var slideOffsetStore: Float = 0f
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    slideOffsetStore = positionOffset
                    if (positionOffset == 0.0f) {
                        onFragmentSelect(position)
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (slideOffsetStore == 0f) {
                        onFragmentSelect(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Feeds isIdle for the click guards.
                    isIdle = state == ViewPager2.SCROLL_STATE_IDLE
                }
            })
            val animView = translationView
            // Restores the shared-element name saved in onSaveInstanceState; unlike
            // getHostActivityVM this cast fails if the host is not MainActivity.
            animView.transitionName = (activity as MainActivity).vm.transitionName

            checkTabLayoutVisible()

            val viewPager2 = binding.viewPage

            // With the bounce effect on, the pager's own edge glow is switched off and the
            // decorator wraps the pager's first child, cast to RecyclerView because ViewPager2
            // keeps its pages in an inner RecyclerView.
            val overScrollDecor: OverScrollDecor? = if (!OverScrollConfig.enabled) {
                null
            } else {
                viewPager2.overScrollMode = View.OVER_SCROLL_NEVER
                HorizontalOverScrollDecor(ViewPagerOverScrollAdapter(viewPager2.getChildAt(0) as RecyclerView))
            }
            overScrollDecor?.setOverScrollUpdateListener(OverScrollUpdateListener { _, _, offset ->
                // 回弹结束时取消 ViewPager2 内部未完成的触摸
                if (offset == 0f) {
                    // Down time and event time both use the current uptime, and the event goes
                    // straight to the inner RecyclerView rather than through touch dispatch.
                    val now = SystemClock.uptimeMillis()
                    val event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0)
                    binding.viewPage.getChildAt(0)?.onTouchEvent(event)
                }
            })
        }

    }

    override fun initListener() {
        mBinding?.let { binding ->
            binding.ivCityMgr.setOnClickListener {
                invokeCityManagerClick(binding)
            }
            binding.ivSetting.setOnClickListener {
                invokeSettingsClick()
            }
        }
    }

    /**
     * Ignored mid-scroll or without an activity. The current page's code looks up the cached city
     * model for its weather code and night flag, falling back to WthType.NotAvailable.id without
     * realtime data; the location page passes an empty code.
     */
    private fun invokeCityManagerClick(binding: FragmentHomeBinding) {
        if (!isIdle) return
        activity ?: return
        val cityCode = mPagerAdapter?.areaCodes?.getOrNull(binding.viewPage.currentItem).orEmpty()
        val cityWeatherCode = AppSettings.getCachedCityModel(cityCode).cityInfoModel.realTime?.wcode
            ?: WthType.NotAvailable.id
        val isNight = AppSettings.getCachedCityModel(cityCode).cityInfoModel.isNight
        performCallAction(
            R.id.action_city_mgr,
            CityMgrParameter(translationView, cityCode, cityWeatherCode, isNight)
        )
        hideWarningTipMask()
    }

    /**
     * Uses the same idle guard; opening settings also hides the dot on the settings icon.
     */
    private fun invokeSettingsClick() {
        if (!isIdle) return
        performCallAction(R.id.action_settings, null)
        hideWarningTipMask()
        mBinding?.dot?.visibility = View.GONE
    }

    /**
     * The binding root, used as the shared-element view; reading it with no binding, as after
     * onDestroyView, throws.
     */
    val translationView: View
        get() {
            return mBinding!!.root
        }

    /**
     * Handlers are registered only when the host activity implements ActivityBus, which they
     * receive as their bus; the ids match those passed to performCallAction by the two click
     * methods.
     */
    override fun onRegisterAction(actionMap: ArrayMap<Int, FragmentAction<WeatherObject>>) {
        super.onRegisterAction(actionMap)
        (activity as? ActivityBus)?.let { bus ->
            actionMap[R.id.action_city_mgr] = CityMgrClickHandler().apply {
                this.bus = bus
            }
            actionMap[R.id.action_settings] = SettingClickHandler().apply {
                this.bus = bus
            }
        }
    }

    override fun getLoadId(): Int {
        return 2
    }

    /**
     * Gives the video player the texture's surface, or null when the view is gone.
     */
    override fun requireSurface(): Surface? {
        return mBinding?.textureView?.surface
    }

    /**
     * Saves the transition name in the host view model so initView can restore it on the rebuilt
     * view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val parentVM = getHostActivityVM()
        parentVM?.transitionName = translationView.transitionName.orEmpty()
    }

    /**
     * A null model clears the header and passes null to playVideo; otherwise the header gets name
     * and temperature and, if realtime data exists, the video key comes from the weather code and
     * the night flag.
     */
    fun dispatchHomeChanged(cityCode: String, cityModel: CityModel?) {
        if (cityModel == null) {
            setCity(null, null, cityCode)
            mVap?.playVideo(null)
            return
        }
        val cityInfoModel = cityModel.cityInfoModel
        setCity(
            cityInfoModel.city, cityInfoModel.temp, cityCode
        )
        val realTime = cityInfoModel.realTime ?: return

        mVap?.playVideo(WeatherType.mapper.toWeatherType(realTime.wcode, cityModel.isNight()).key)
    }

    /**
     * Cancels the running texture animation and records currentCode first; the header update is
     * posted so it runs after pending layout.
     */
    fun setCity(city: String?, temp: Int?, currentCode: String?) {
        mBinding?.let {
            it.textureView.cancelAnimator()
            this.currentCode = currentCode
            it.layoutRealtime.post {
                it.layoutRealtime.attachOwner(city, temp)
            }
        }
    }

    /**
     * An errored texture routes the key through onVideoError, which records it and loads the blur;
     * otherwise the key is queued as the next one. isResume true skips reloading the blurred
     * background.
     */
    override fun onVideoStart(key: String, isResume: Boolean) {
        mBinding?.let {
            if (it.textureView.isError) {
                onVideoError(key)
            } else {
                it.textureView.setNextKey(key)
            }
            if (!isResume) {
                loadGaussian(key)
            }
        }
    }

    /**
     * Clears the blurred image, its cached drawable tag and the queued key.
     */
    override fun onVideoStop() {
        mBinding?.let {
            it.ivGaussian.setImageDrawable(null)
            it.textureView.setNextKey(null)
            it.ivGaussian.tag = null
        }
    }

    override fun onVideoError(key: String?) {
        mBinding?.textureView?.setErrorKey(key)

        key?.let { loadGaussian(it) }
    }

    /**
     * Plays a weather sound for the page of cityCode, then offers the one-time sound tip. Returns
     * at once for a code with no page index and requires vm.cityStore to hold a value.
     * playedPosition remembers the last page handled so the same page does not play twice in a
     * row; a null model stops the active stream and resets it to -1.
     */
    fun dispatchSoundPlay(cityCode: String, cityModel: CityModel?) {
        val id = this.getPosition(cityCode) ?: return
        run {
            val audioModel = vm.cityStore.value!!
            if (cityModel == null) {
                SoundManager.soundPool.stop(SoundManager.activeStreams)
                audioModel.playedPosition = -1
            } else {
                val cityInfoModel = cityModel.cityInfoModel
                val realTime = cityInfoModel.realTime ?: return@run
                val isNight = cityModel.isNight()
                // 先算出code
                val weatherCode = realTime.wcode
                // The first set that contains the code wins, so branch order settles overlaps;
                // fair weather splits into NIGHT or SUNNY by isNight, and a code in no set gives
                // null and no sound.
                val weatherType = when {
                    WthType.FairSet.contains(weatherCode) -> if (isNight) {
                        WeatherType.NIGHT
                    } else {
                        WeatherType.SUNNY
                    }

                    WthType.CloudySet.contains(weatherCode) -> WeatherType.CLOUDY

                    WthType.FoggySet.contains(weatherCode) -> WeatherType.FOGGY

                    WthType.DustSet.contains(weatherCode) -> WeatherType.DUSTY

                    WthType.CloudSet.contains(weatherCode) -> WeatherType.CLOUD

                    WthType.RainBigSet.contains(weatherCode) -> WeatherType.RAIN_BIG

                    WthType.RainSmallSet.contains(weatherCode) -> WeatherType.RAIN_SMALL

                    WthType.ThunderSet.contains(weatherCode) -> WeatherType.THUNDER

                    WthType.HailstoneSet.contains(weatherCode) -> WeatherType.HAILSTONE

                    WthType.SnowSet.contains(weatherCode) -> WeatherType.SNOW

                    else -> {
                        null
                    }
                }
                if (id != audioModel.playedPosition) {
                    weatherType?.let {
                        // 未开启声音、静音模式、直接跳出
                        val allowPlay =
                            !SoundManager.isMuted &&
                                SoundManager.audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT &&
                                NotificationSettings.audioEnabled
                        if (!allowPlay) {
                            return@let
                        }
                        val app = WeatherApp.getApp()
                        // A first request for a type only loads the clip into the pool and caches
                        // its sound id under the type key; play is issued only when soundMap
                        // already holds the id. SNOW and other unmapped types mark the page
                        // handled without loading.
                        if (SoundManager.soundMap[it.key] == null) {
                            val soundId = when (it) {
                                WeatherType.SUNNY -> R.raw.sunny_audio
                                WeatherType.NIGHT -> R.raw.night_audio
                                WeatherType.CLOUDY -> R.raw.cloudy_audio
                                WeatherType.FOGGY -> R.raw.foggy_audio
                                WeatherType.DUSTY -> R.raw.dusty_audio
                                WeatherType.CLOUD -> R.raw.cloud_audio
                                WeatherType.RAIN_BIG -> R.raw.rain_big

                                WeatherType.RAIN_SMALL -> R.raw.rain_small

                                WeatherType.THUNDER -> R.raw.thunder_audio

                                WeatherType.HAILSTONE -> R.raw.hailstone_audio

                                else -> null
                            }
                            if (soundId == null) {
                                audioModel.playedPosition = id
                                return@let
                            } else {
                                val sound = SoundManager.soundPool.load(app, soundId, 1)
                                SoundManager.soundMap[it.key] = sound
                            }
                        } else {
                            // Plays at full left and right volume, priority 1, no loop and normal
                            // rate; the returned stream id is kept so a later null model can stop
                            // it.
                            SoundManager.activeStreams =
                                SoundManager.soundPool
                                    .play(
                                        SoundManager.soundMap[it.key] as Int, 1f, 1f, 1, 0, 1f
                                    )
                        }
                    }
                    // Also reached when playback was refused, so a muted or silent device still
                    // marks the page as handled.
                    audioModel.playedPosition = id
                }
            }
        }
        // The tip is tried only once: the flag and its stored copy are set after this block even
        // when no popup was shown, and the return above leaves dispatchSoundPlay entirely.
        mBinding?.let { it ->
            if (NotificationSettings.soundTipsShown) {
                return
            }
            val act = it.ivSetting.context as? Activity
            if (act != null && SoundManager.canPlaySound()) {
                // Debug builds and any guide or dialog already on screen suppress the popup.
                val otherPopShowing =
                    BuildTypeChecker.isDebug || PopupState.isGuideShowing || PopupState.isDialogShowing
                if (!otherPopShowing) {
                    val view: View =
                        LayoutInflater.from(it.ivSetting.context)
                            .inflate(R.layout.pop_window_new_function, null)
                    // Measuring unconstrained yields measuredWidth, needed for the x offset before
                    // the popup is laid out.
                    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val background = ResourcesCompat.getDrawable(it.ivSetting.resources, R.mipmap.ic_tip, null)
                    // Auto-mirroring flips the tip background in right-to-left layouts.
                    background?.isAutoMirrored = true
                    view.findViewById<TextView>(R.id.tv_tip)?.background = background
                    // The guideline position differs between right-to-left and left-to-right
                    // locales.
                    view.findViewById<Guideline>(R.id.guideline)?.let { guideline ->
                        val direction = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                        if (direction == View.LAYOUT_DIRECTION_RTL) {
                            guideline.setGuidelinePercent(0.8632F)
                        } else {
                            guideline.setGuidelinePercent(0.8932F)
                        }
                    }
                    // The popup wraps its content, closes on an outside touch or a tap on itself,
                    // and has no transitions or animation; the window is dimmed to 0.4 while shown
                    // and set back to 1.0 on dismiss.
                    PopupWindow().also { pp ->
                        pp.contentView = view
                        pp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        pp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        // 点击外部可以关闭
                        pp.isOutsideTouchable = true
                        pp.enterTransition = null
                        pp.exitTransition = null
                        // 设置背景透明度
                        it.ivSetting.setWindowAlpha(act, 0.4f)

                        view.apply {
                            setOnClickListener {
                                pp.dismiss()
                            }
                        }
                        pp.setOnDismissListener {
                            it.ivSetting.setWindowAlpha(act, 1.0f)
                        }
                        pp.animationStyle = 0
                        // Anchored below the settings icon with x = dp(39) minus the popup width
                        // and y = -dp(24); e.g. a 300 px popup at density 2 gives x = 78 - 300 =
                        // -222 and y = -48.
                        pp.showAsDropDown(
                            it.ivSetting,
                            -view.measuredWidth + AppInfo.dpToPx(39F).toInt(),
                            -AppInfo.dpToPx(24F).toInt()
                        )
                    }
                }
            }
            NotificationSettings.soundTipsShown = true
            // commit writes synchronously, so the stored flag is saved by the time this returns.
            SPInitializer.sp.edit().putBoolean("had_show_sound_tips", true).commit()

        }
    }

    /**
     * The city code comes from the pager's current item, not from position, and is sent with the
     * current video url to each child detail page; nothing happens before the adapter exists or
     * while detached.
     */
    fun onFragmentSelect(position: Int) {
        mBinding?.let { it ->
            val adapter = mPagerAdapter ?: return
            val cityCode = adapter.areaCodes.getOrNull(it.viewPage.currentItem).orEmpty()
            if (!isAdded) {
                return
            }
            childFragmentManager.fragments.forEach { it ->
                if (it is WeatherDetailFragment) {
                    it.onFragmentSelect(position, cityCode, mVap?.currentUrl)
                }
            }
        }
    }

    /**
     * Resets the shared maxAlpha and drops the binding so later callbacks through mBinding do
     * nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        maxAlpha = MAX_ALPHA
        mBinding = null
    }

    /**
     * Jumps without animation to the widget's city page when its index is 0 or more, then hands
     * the entry to the matching child page. If no child exists yet but cities are saved, a
     * one-shot attach listener forwards the call to the first WeatherDetailFragment that attaches,
     * whatever its areaCode, once it is resumed.
     */
    override fun onEntryFromWidget(type: Int, cityCode: String?) {
        cityCode?.let {
            mBinding?.let { binding ->
                val position = mPagerAdapter?.indexOfCode(it)
                if (position == null) return@let
                if (position >= 0) {
                    binding.viewPage.setCurrentItem(position, false)
                }
            }
        }
        if (!isAdded) {
            return
        }
        val childFragments = childFragmentManager.fragments
        if (childFragments.isNotEmpty()) {
            val firstOrNull = childFragments.firstOrNull {
                it is WeatherDetailFragment && it.areaCode == cityCode
            }
            (firstOrNull as WidgetEntryListener?)?.apply {
                onEntryFromWidget(type, cityCode)
            }
            return
        }
        if (AppSettings.getCityIds().isEmpty()) {
            return
        }
        childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
            override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
                if (fragment is WeatherDetailFragment) {
                    fragmentManager.removeFragmentOnAttachListener(this)
                    // Runs in the activity's scope; whenResumed suspends until the child reaches
                    // RESUMED.
                    activity?.lifecycleScope?.launch {
                        fragment.whenResumed {
                            fragment.onEntryFromWidget(type, cityCode)
                        }
                    }
                }
            }
        })
    }

    /**
     * percent drives both the blur alpha and the texture effect alpha, and 0 also resets maxAlpha;
     * child fragments that implement HomeScrollListener and are added get the same values.
     */
    override fun onHomeScroll(
        fragment: Fragment?, scrollY: Int, oldScrollY: Int, maxY: Int, percent: Float
    ) {
        if (percent == 0f) {
            maxAlpha = MAX_ALPHA
        }
        mBinding?.let { binding ->
            binding.ivGaussian.alpha = percent
            binding.layoutRealtime.animateForScroll(scrollY, oldScrollY, maxY)
            binding.textureView.effectAlpha = percent
        }
        if (isAdded) {
            val childFragments = childFragmentManager.fragments
            if (childFragments.isNotEmpty()) {
                childFragments.forEach {
                    if (it is HomeScrollListener && it.isAdded) {
                        it.onHomeScroll(fragment, scrollY, oldScrollY, maxY, percent)
                    }
                }
            }
        } else {
            Log.d("WeatherPro", "onScroll: but childFragmentManager is not added")
        }
    }

    /**
     * Bottom of the line view in its parent's coordinates, or 0 without a binding.
     */
    fun getContentHeight(): Int {
        return mBinding?.let {
            it.line?.bottom
        } ?: 0
    }

    /**
     * After addCityChange inserted a page, the jump is posted 200 ms later and the flag cleared,
     * so only the first scroll after an insert waits.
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

    fun scrollFirstPageToCard(cardType: Int) {
        var itemPosition = 0
        mBinding?.viewPage?.setCurrentItem(itemPosition, false)
    }

    /**
     * cityId 0 goes to the first page; other ids are looked up as decimal strings in areaCodes and
     * skipped when the index is missing or negative.
     */
    fun realScrollToCityId(cityId: Int) {
        Log.i(TAG, "scrollToCityId cityId = $cityId")
        mBinding?.let {
            if (cityId == 0) {
                it.viewPage.setCurrentItem(0, false)
            } else {
                val position = getPosition(cityId.toString())
                if (position != null) {
                    if (position >= 0) {
                        it.viewPage.setCurrentItem(position, false)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the id list with "" in front when a location exists; it is only logged and checked
     * for emptiness. With no saved city and no location, the header is cleared and null is passed
     * to playVideo.
     */
    fun cityChange() {
        val cityIds = NotificationSettings.getAddedCityIds().toMutableList()
        if (!LocationStore.isLocationEmpty()) {
            cityIds.add(0, "")
        }
        Log.i(TAG, "cityChange homeFragment cityIds=$cityIds")
        mBinding?.let {
            // ViewPager2 rejects limits below 1 other than its default constant, so an empty
            // adapter uses 1; e.g. 3 pages give 3, 0 pages give 1.
            it.viewPage.offscreenPageLimit = if (mPagerAdapter?.itemCount ?: 1 >= 1) {
                mPagerAdapter?.itemCount ?: 1
            } else {
                1
            }
        }
        checkTabLayoutVisible()
        run {
            if (cityIds.isEmpty() && LocationStore.isLocationEmpty()) {
                setCity(null, null, null)
                setVapData()
            }
        }
    }

    /**
     * A location page already first with cityId 0 means nothing changed. Example: with a location
     * and saved ids ["101", "202"], cityId 202 builds ["", "101", "202"] and inserts at index 2;
     * cityId 0 refreshes all pages.
     */
    fun addCityChange(cityId: Int) {
        if (mPagerAdapter?.areaCodes?.firstOrNull() == ""
            && cityId == 0
        ) {
            return
        }
        val cityIds = NotificationSettings.getAddedCityIds().toMutableList()
        if (!LocationStore.isLocationEmpty()) {
            cityIds.add(0, "")
        }
        if (cityId != 0) {
            val index = cityIds.indexOfFirst { it == cityId.toString() }
            Log.i(TAG, "addCityChange homeFragment cityIds=$cityIds, insert $index")
            if (index >= 0) {
                mPagerAdapter?.notifyItemInserted(index)
                hasItemAdded = true
            }
        } else {
            mPagerAdapter?.notifyDataSetChanged()
        }
        checkTabLayoutVisible()
        // Scroll state is reset as if at the top: percent 0 clears blur and effect alpha and
        // restores maxAlpha.
        onHomeScroll(null, 0, 0, Int.MAX_VALUE, 0f)


    }

    /**
     * The default null is passed straight to playVideo, as cityChange does when no city is left.
     */
    fun setVapData(data: String? = null) {
        mVap?.playVideo(data)
    }

    /**
     * Binds the adapter, page limit and tabs, then follows AppSettings.cityCodes for the view's
     * lifetime.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.let { binding ->
            binding.viewPage.apply {
                adapter = mPagerAdapter
                offscreenPageLimit =
                    if (mPagerAdapter?.itemCount ?: 1 >= 1) {
                        mPagerAdapter?.itemCount ?: 1

                    } else {
                        1
                    }
                post {
                    // Turns off the edge glow of the pager's inner RecyclerView.
                    getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
            binding.tabLayout.apply {
                // Marks a tab as the location tab when its code is empty; the size check returns
                // false for an index past the list.
                locationCity = locationCity@{
                    val areaCodes = mPagerAdapter?.areaCodes
                    if (areaCodes != null) {
                        return@locationCity areaCodes.size > it && areaCodes[it].isEmpty()
                    }
                    false
                }

                // Creates one tab per page and keeps tabs in sync with the pager, with
                // configureTab filling each tab.
                TabLayoutMediator(this, binding.viewPage, this::configureTab).attach()

            }
        }
        AppSettings.cityCodes.observe(
            viewLifecycleOwner,
        ) {

            // The list is replaced in place because the adapter owns it; notifyDataSetChanged then
            // rebuilds every page.
            mPagerAdapter?.apply {
                areaCodes.clear()
                areaCodes.addAll(it)
            }
            mBinding?.let { binding ->
                binding.viewPage.offscreenPageLimit = if (mPagerAdapter?.itemCount ?: 1 >= 1) {
                    mPagerAdapter?.itemCount ?: 1
                } else {
                    1
                }
            }
            mPagerAdapter?.notifyDataSetChanged()
            checkTabLayoutVisible()
        }
    }

    /**
     * Null only when there is no adapter.
     */
    private fun getPosition(cityCode: String): Int? {
        return mPagerAdapter?.indexOfCode(cityCode)
    }

    fun addAnimatorListener(listener: EffectAnimatorListener) {
        mBinding?.textureView?.listeners?.add(listener)
    }

    fun removeAnimatorListener(listener: EffectAnimatorListener) {
        mBinding?.textureView?.listeners?.remove(listener)
    }

    // The key of the latest blurred background asked for; an older load that finishes later is dropped.
    private var gaussianUrl: String? = null

    private fun loadGaussian(url: String) {
        gaussianUrl = url
        mBinding?.let { it ->
            val gaussianPath = "file:///android_asset/vap/$url.jpg"
            val image = it.ivGaussian
            Glide.with(this)
                .load(gaussianPath)
                .listener(ImageLoadListener(image) { drawable ->
                    if (gaussianUrl == url) it.ivGaussian.tag = drawable
                })
                .submit()
        }
    }

    companion object {
        private const val TAG = "HomeFragment"
        const val MIN_ALPHA = 0f
        const val MAX_ALPHA = 0.95f

        /**
         * Shared by all instances and seen by Java as a plain static field; reset to MAX_ALPHA on
         * view teardown and when scroll percent reaches 0.
         */
        @JvmField
        var maxAlpha: Float = MAX_ALPHA
        /**
         * Named after this class's scrollToCityId and cityChange methods.
         */
        const val BUS_METHOD_SCROLL_TO_CITY_ID = "scrollToCityId"
        const val BUS_METHOD_CITY_CHANGE = "cityChange"

        /** Hands an observed value to its callback (app.listeners.ChangeDispatchObserver kind 2). */
        @JvmStatic
        fun invokeViewCreatedCallback(callback: (Any?) -> Unit, value: Any?) {
            callback(value)
        }
    }
}
