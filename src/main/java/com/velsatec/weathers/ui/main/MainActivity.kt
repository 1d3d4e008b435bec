/*
 * Hosts the home screen. It sets up edge-to-edge system bars and a shared-element exit transition,
 * puts a HomeFragment tagged "HOME" into the content container, and forwards bus events, widget
 * clicks and launch-intent extras to that fragment. Start-up is gated on a consent flag held on
 * HomeActivityGdprAction and reloaded from shared preferences under "guide_agreement". Until
 * consent is given, the location permission request waits for the agreement callback. One
 * ActivityResult launcher carries every permission request, and the field holding its callback is
 * replaced by each new request. When there is neither a stored location nor any added city, the
 * user is sent to CityAddActivity.
 */
package com.velsatec.weathers.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat

import com.velsatec.weathers.R
import com.transsion.athena.data.TrackData
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.basis.TWActivity
import com.transsion.weather.app.extension.activityLazyObserver
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.HomeActivityLocationAction
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.app.ui.home.fragment.HomeFragment
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.databinding.ActivityHomeBinding

import app.lifecycle.ActivityLifecycleTracker
import app.system.SoundManager
import app.weather.NotificationSettings
import app.weather.PeriodicRefresher
import com.velsatec.weathers.utils.WeatherScheduler
import app.weather.SharedElementExitCallback
import app.settings.applyStatusBar
import app.settings.showToastRes
import app.settings.LocationStore
import channel.BusMethod as Subscribe

import kotlin.math.abs

class MainActivity : TWActivity() {
    private lateinit var mBinding: ActivityHomeBinding
    val mLocation by activityLazyObserver { HomeActivityLocationAction() }
    private val mGdpr by activityLazyObserver { HomeActivityGdprAction() }
    private val widget by activityLazyObserver { MainWidgetAction() }
    val vm: HomeActivityViewModel by viewModels()

    /**
     * Reads vm.pageIndex, which onWindowInsetsApplied fills with the navigation bar inset the
     * first time that value is still 0.
     */
    val navigationBarHeight: Int
        get() = vm.pageIndex

    /**
     * The Activity Result API requires registration before the activity starts, so this is created
     * with the instance. The result map is passed to whatever callback requestPermission stored
     * last; if none is stored, the result is dropped.
     */
    private val mLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        mPermissionCallback?.invoke(it)
    }

    private var mPermissionCallback: ((Map<String, Boolean>) -> Unit)? = null

    override fun getLayoutView(): View {
        mBinding = ActivityHomeBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fg_content, HomeFragment(), "HOME")
            .commit()
    }

    override fun initListener() {}

    /**
     * requestFeature fails once content has been added, so all window setup stays ahead of
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 安装启动页
        installSplashScreen()
        // 设置状态栏为全透明
        window.statusBarColor = Color.TRANSPARENT
        // 设置导航栏为半透明黑色
        window.navigationBarColor = Color.parseColor("#40000000")
        // 内容延伸到系统栏底层（render under system bars）
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // 使用 WindowInsetsController 设置状态栏和导航栏图标颜色
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false
        // 启用共享元素过渡
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(SharedElementExitCallback())
        window.sharedElementsUseOverlay = false
        super.onCreate(savedInstanceState)
        // 处理系统窗口插入（insets）的监听器
        mBinding.rootLayout.setOnApplyWindowInsetsListener { v, insets -> onWindowInsetsApplied(v, insets) }
       scrollToCard(intent)
        addAthenaFormNotificationIfNeed(intent)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The in-memory flag may lag behind the stored value. It is reread with its current value
        // as the default, so it can only turn true here.
        if(!HomeActivityGdprAction.agreed){
            val shared:SharedPreferences = SPInitializer.sp
            HomeActivityGdprAction.agreed = shared.getBoolean("guide_agreement",HomeActivityGdprAction.agreed)
        }
        if(!HomeActivityGdprAction.agreed){
           return
        }
        // With no cities at all, the city add screen opens with its transition suppressed, and the
        // widget and intent handling below is skipped.
        if (isContentEmpty()){
            launchCityAddActivity(false)
            return
        }
        widget.handleWidgetClick(intent)
        scrollToCard(intent)
        addAthenaFormNotificationIfNeed(intent)
    }

    @SuppressLint("MissingPermission")
    override fun initData() {
        if (!HomeActivityGdprAction.agreed) {
            val shared:SharedPreferences = SPInitializer.sp
            HomeActivityGdprAction.agreed = shared.getBoolean("guide_agreement",HomeActivityGdprAction.agreed)
        }
        // While consent is missing or a request is still pending, the agreement callback marks
        // loading and asks for permissions. Otherwise an empty home goes straight to adding a
        // city.
        if (!HomeActivityGdprAction.agreed || vm.loading) {
            mGdpr.agreementCallback = {
                if (it) {
                    vm.loading = true
                    requestLocationPermission()
                }
            }
        } else if (isContentEmpty()) {
            launchCityAddActivity()
        }


        // The same reload runs again, so the block below sees the stored consent value even when
        // the branch above only registered a callback.
        if (!HomeActivityGdprAction.agreed){
            val shared:SharedPreferences = SPInitializer.sp
            HomeActivityGdprAction.agreed = shared.getBoolean("guide_agreement",HomeActivityGdprAction.agreed)
        }
        if (HomeActivityGdprAction.agreed) {
            // This runs only with consent and a non-empty location store.
            if(!LocationStore.isLocationEmpty()) com.tencent.matrix.lifecycle.j_2.d.u(true)
        }

        // Both refresh jobs start on every initData, whether or not consent has been given.
        PeriodicRefresher.run()
        WeatherScheduler.schedule(this)
    }

    override fun onResume() {
        super.onResume()
        // loading stays true until a non-empty permission result clears it, so each resume retries
        // the request.
        if (vm.loading) {
            requestLocationPermission()
        }

    }

    fun setIsReady(){
        // Clearing the reference after dismissal means later code finds no dialog to reuse.
        mLocation.dialog?.dismiss()
        mLocation.dialog=null
    }

    override fun onPause() {
        super.onPause()
        // Stops the stream stored in SoundManager.activeStreams whenever the screen leaves the
        // foreground.
        SoundManager.soundPool.stop(SoundManager.activeStreams)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: wth_quit, data:  null")
        // The vendor's analytics service cannot be had, so the event is only written to the debug log.
    }

    override fun onPrepare() {
        super.onPrepare()
        // A launcher tap that lands in a task where this activity is not the root finishes this
        // extra copy, so the task's existing stack shows instead.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                finish()
            }
        }
    }

    private fun requestLocationPermission() = requestPermission { result ->
        if (result.isEmpty().not()) {

            vm.loading = false
            if (result.entries.any { it.value && it.key != Manifest.permission.POST_NOTIFICATIONS }) {
                mLocation.requestDeviceLocation(LocationPermissionCallback(this))
            }else
                when {
                    isContentEmpty() -> {
                        launchCityAddActivity()
                        showToastRes(R.string.no_permission_to_add_city)
                    }
                }
        }
    }

    fun requestPermission(callback: (Map<String, Boolean>) -> Unit) {
        val permission = mutableListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        // On Android 13 and later, the notification permission is added to the same request only
        // when daily notifications are enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (LocationStore.isDailyNotifyEnabled(this)) {
                permission.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        requestPermission(permission.toTypedArray(), callback)
    }

    fun requestPermission(permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
        // The callback is stored before launch so the result reaches it. A second request made
        // before the first returns takes over the callback.
        mPermissionCallback = callback
        mLauncher.launch(permissions)
    }

    fun noPermission() {
        // This acts once: the error flag makes later calls skip applying status bar style 1.
        if (vm.error.not()) {
            vm.error = true
            applyStatusBar(1)
        }
    }

    /**
     * Bus handler: nothing happens unless a HomeFragment is attached under the "HOME" tag.
     */
    @Subscribe
    fun addCityChange( cityId: Int) {
        Log.i(TAG, "addCityChange homeActivity cityId=$cityId")
        supportFragmentManager.findFragmentByTag("HOME")?.let {
            if (it is HomeFragment) {
                it.addCityChange(cityId)
            }
        }
    }

    fun isContentEmpty():Boolean{
        // The home counts as empty only when both the location store and the added-city list are
        // empty.
        return LocationStore.isLocationEmpty() && NotificationSettings.getAddedCityIds().isEmpty()
    }

    @Subscribe
    fun cityChange() {
        Log.i(TAG, "cityChange homeActivity")
        supportFragmentManager.findFragmentByTag("HOME")?.let {
            if (it is HomeFragment) {
                it.cityChange()
            }
        }
    }

    @Subscribe
    fun scrollToCityId(cityId: Int) {
        Log.i(TAG, "scrollToCityId cityId = $cityId")
        // An id of 0 maps to an empty city code. Example: 0 gives "" and 1234 gives "1234". The
        // fragment receives the code together with its cached model, then the original integer for
        // scrolling.
        val cityCode = if (cityId == 0) "" else cityId.toString()
        supportFragmentManager.findFragmentByTag("HOME")?.let { fragment ->
            if (fragment is HomeFragment) {
                val cityData = AppSettings.getCachedCityModel(cityCode)
                fragment.dispatchHomeChanged(cityCode,cityData)
                fragment.scrollToCityId(cityId)
            }
        }
    }

    /**
     * Passing false turns off the open animation, as onNewIntent does.
     */
    private fun launchCityAddActivity(z:Boolean = true) {
        CityAddActivity.startFromSource(this, "main_activity")
        if(!z){
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 99 with a non-null Intent is handled. A missing "city_mgr_code" reads
        // as 0, which scrolls to the empty city code.
        if (requestCode == 99 && data != null) {
            data.extras?.let { bundle ->
                scrollToCityId(bundle.getInt("city_mgr_code"))
            }
        }
    }

    private fun scrollToCard(intent: Intent){
        val AD11ClickType = intent.getIntExtra("click_type",-1)
        val AD11ClickLocation = intent.getBooleanExtra("click_location",false)
        // A missing "click_type" yields -1, meaning the launch did not come from a card click.
        if(AD11ClickType==-1) return
        Log.i(TAG, "remoteAD11ClickType=$AD11ClickType, remoteAD11ClickLocation=$AD11ClickLocation")
        supportFragmentManager.findFragmentByTag("HOME")?.let {
            if (it is HomeFragment) {
                it.scrollFirstPageToCard(AD11ClickType)
            }
        }
    }

    private fun addAthenaFormNotificationIfNeed(intent: Intent) {
        val formNotification = intent.getBooleanExtra("form_notification", false)
        val formNotificationType = intent.getIntExtra("form_notification_type", -1)
        val openCityId = intent.getStringExtra("open_city_id") ?: ""
        Log.i("AlarmReceiver", "intent.extras = ${intent.extras}")
        // The event is built only when both notification extras are present. Example: type 3 with
        // no "open_city_id" gives wth_city "0", wth_id "3" and wth_type "3". Each pair is then
        // handed to data.f.
        if (formNotification && formNotificationType != -1) {
            val pairs = arrayOf(
                "wth_city" to if (openCityId.isBlank()) "0" else openCityId,
                "wth_id" to formNotificationType.toString(),
                "wth_type" to formNotificationType.toString()
            )
            val data = TrackData()
            for (pair in pairs) {
                data.f(pair.first, pair.second)
            }
            Log.d("AiG/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: wth_notice_cl, data:  $data")
            // The vendor's analytics service cannot be had, so the event is only written to the debug log.
        }
    }

    companion object{
        const val TAG = "HomeActivity"
        /**
         * True while any activity tracked by ActivityLifecycleTracker is a MainActivity.
         */
        fun isMainActivityRunning(): Boolean =  ActivityLifecycleTracker.activities.any { it is MainActivity }
        var hadRequestLocation = false

        @Suppress("UNUSED_PARAMETER")
        private fun MainActivity.onWindowInsetsApplied(view: View, insets: WindowInsets): WindowInsets {
            val navigationInset: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11 及以上使用 WindowInsets.Type 来获取系统栏
                val insetsCompat = insets.getInsets(WindowInsets.Type.navigationBars())
                abs(insetsCompat.bottom - insetsCompat.top)
            } else {
                // Android 10 及以下使用已废弃的系统方法
                @Suppress("DEPRECATION")
                insets.systemWindowInsetBottom
            }
            if(vm.pageIndex==0) vm.pageIndex = navigationInset
            return insets
        }
    }
}
