package com.transsion.weather.app.ui.secondhome

import analytics.AthenaHelper
import analytics.EventExecutor
import android.Manifest
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.graphics.drawable.a_2
import androidx.core.content.ContextCompat
import city.CityManager
import com.velsatec.weathers.R
import com.velsatec.weathers.config.NetworkObserver
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.extension.lazyInActivity
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.databinding.ActivityHomeBinding
import core.AppEnv
import core.PageRouter
import dialogs.LocatingDialogFactory
import java.lang.ref.SoftReference
import network.NetworkChangeListener
import prefs.SpHelper
import privacy.PrivacyConfig
import resource.ResourceManager
import util.ActivityUtils

class SecondMainActivity : Hilt_SecondMainActivity() {

    private lateinit var mBinding: ActivityHomeBinding
    var mStartFromLockScreen = false
    private var mPermissionCallback: ((Map<String, Boolean>) -> Unit)? = null
    val mLocation: HomeSecondaryActivityLocationAction by lazyInActivity(this) {
        HomeSecondaryActivityLocationAction()
    }
    private val mGdpr: HomeActivityGdprAction by lazyInActivity(this) {
        HomeActivityGdprAction()
    }
    private val networkObserver: NetworkObserver by lazyInActivity(this) {
        NetworkObserver()
    }
    val vm: HomeActivityViewModel by viewModels()
    private val mLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        mPermissionCallback?.invoke(it)
    }
    private var mFinishTask = Runnable { finish() }

    override fun getLayoutView(): View {
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    @SuppressLint("MissingPermission")
    override fun initData() {
        // The stored agreement is read only while the in-memory flag is false, so a true value is
        // never overwritten.
        if (!HomeActivityGdprAction.isGuideAgreed) {
            HomeActivityGdprAction.isGuideAgreed = SpHelper.getBoolean("guide_agreement", false)
        }
        // The GDPR callback is only set while agreement or a permission request is still pending.
        // If the user agrees, the location request follows, and if not, the activity finishes.
        if (!HomeActivityGdprAction.isGuideAgreed || vm.needRequestPermission) {
            mGdpr.setCallback {
                if (it) {
                    vm.needRequestPermission = true
                    requestLocationPermission()
                } else {
                    finish()
                }
            }
        }

        if (!HomeActivityGdprAction.isGuideAgreed) {
            HomeActivityGdprAction.isGuideAgreed = SpHelper.getBoolean("guide_agreement", false)
        }
        // Once the guide is agreed, privacy is marked agreed even when location services are off.
        if (HomeActivityGdprAction.isGuideAgreed && !AppEnv.instance.isLocationEnabled()) {
            PrivacyConfig.instance.setAgreed(true)
        }

        networkObserver.listenerRef = SoftReference(object : NetworkChangeListener {
            override fun onNetworkChanged(hadNetwork: Boolean) {
                if (AppEnv.instance.isLocationEnabled() && CityManager.instance.getCityList().isEmpty()) {
                    // -1 means there is no network, and -2 means there is a network but location
                    // still found no city. Either way the empty page is shown only while location
                    // is on and the city list is empty.
                    val statusCode = if (!hadNetwork) -1 else -2
                    showEmptyStatus(statusCode)
                }
            }

        })
    }

    override fun initView() {
        val fragment = SecondHomeFragment()
        // The fragment is tagged "HOME", and showEmptyStatus finds it again by that tag.
        supportFragmentManager.beginTransaction().replace(R.id.fg_content, fragment, "HOME").commit()
    }

    override fun initListener() {

    }
    fun noPermission() {
        // The no-permission page is opened at most once for each view model.
        if (!vm.noPermissionShown) {
            vm.noPermissionShown = true
            PageRouter.route(this, 1, -1)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d("WeatherPro/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: wth_quit, data:  null")
        // The quit event is only reported once the event executor exists
        val executor = EventExecutor.executor
        if (executor != null) {
            a_2.d("wth_quit", null, executor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        if (isKeyguardLocked) {
            setShowWhenLocked(true)
        }
        mStartFromLockScreen = isKeyguardLocked
        // The lock-screen flag has to be set before super.onCreate, so that the window can already
        // show over the keyguard when the content is created.
        super.onCreate(savedInstanceState)
        val intent = this.intent
        addAthenaFormNotificationIfNeed(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        if (isKeyguardLocked) {
            setShowWhenLocked(true)
        }
        mStartFromLockScreen = isKeyguardLocked
    }
    private fun addAthenaFormNotificationIfNeed(intent: Intent) {

        val fromNotification = intent.getBooleanExtra("form_notification", false)
        val notificationType = intent.getIntExtra("form_notification_type", -1)
        val openCityId = intent.getStringExtra("open_city_id") ?: ""
        Log.i("AlarmReceiver", "intent.extras = ${intent.extras}")
        // Only notifications that carry a type are logged, because -1 means the extra is absent. A
        // missing city id is logged as an empty string.
        if (fromNotification && notificationType != -1) {
            AthenaHelper.instance.logFormNotification(openCityId, notificationType)
        }
    }

    override fun onPause() {
        super.onPause()
        // Resources are released every time the activity pauses.
        ResourceManager.instance.release()
    }

    override fun onResume() {
        super.onResume()
        val isAllPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Asks again when a request is still owed, or when GDPR is not agreed, location is not
        // fully granted and no request has been stored yet.
        if (vm.needRequestPermission || (!mGdpr.isGdprAgreed() && !isAllPermitted &&
                !SpHelper.getBoolean("has_request_permissions", false))) {
            requestLocationPermission()
        }
        // Cancels a delayed finish that onStop queued if the user returns before it runs.
        WeatherApp.mainHandler.removeCallbacks(mFinishTask)
    }

    override fun onStop() {
        super.onStop()
        // Opened over the lock screen: close again shortly after leaving while still locked
        if (mStartFromLockScreen) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isLocked = keyguardManager.isKeyguardLocked
            if (isLocked) {
                val app = WeatherApp
                // Any earlier pending finish is removed first, so repeated stops leave at most one
                // finish queued.
                app.mainHandler.removeCallbacks(mFinishTask)
                app.mainHandler.postDelayed(mFinishTask, 1000)
            }
        }
    }

    fun requestPermission(
        permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
        // The callback is stored even when the launch is skipped, so a later result reaches the
        // latest caller.
        mPermissionCallback = callback
        // Launching the request from a finishing or destroyed activity is skipped and only logged.
        if (isDestroyed || isFinishing) {
            Log.e("WeatherPro", "requestPermission  isDestroy or finish")
        } else {
            try {
                mLauncher.launch(permissions)
            } catch (e: java.lang.Exception) {
                a_2.e("requestPermission  error: ", e.message, "WeatherPro")
            }
        }
    }

    fun requestPermission(callback: (Map<String, Boolean>) -> Unit) {
        val list = mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // POST_NOTIFICATIONS is only requested on API 33 and above, when the app needs it.
        if (Build.VERSION.SDK_INT >= 33 && AppEnv.instance.needNotificationPermission(this)) {
            list.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        requestPermission(list.toTypedArray(), callback)
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        requestPermission {
            SpHelper.putBoolean("has_request_permissions", true)
            // An empty result map leaves needRequestPermission set, so onResume asks again.
            if (it.isNotEmpty()) {
                vm.needRequestPermission = false
                var result = false
                for (entry in it.entries) {
                    // Only location grants count, and one granted location permission is enough.
                    // The notification result is ignored here.
                    if (entry.value && entry.key != Manifest.permission.POST_NOTIFICATIONS) {
                        result = true
                    }
                }
                if (result) {
                    val callback = LocationResultCallback(this)
                    // The locating dialog only appears when location is on and no city has been
                    // saved yet. Otherwise location is requested without showing a dialog.
                    if (AppEnv.instance.isLocationEnabled() && CityManager.instance.getCityList().isEmpty()) {
                        val factory: LocatingDialogFactory = mLocation.getLocatingDialog().value
                        val dialog = factory.create()
                        val activity = mLocation.activity
                        if (activity != null) {
                            // The dialog backdrop is darker in dark mode, 0.6 against 0.2.
                            dialog.getWindow()?.setDimAmount(if (ActivityUtils.isDarkMode(activity)) 0.6f else 0.2f)
                        }
                        mLocation.setLoadingDialog(dialog)
                    }
                    mLocation.requestLocation(mLocation.activity, callback)
                } else {
                    // -2 is the same empty status the network listener uses when a network is
                    // present.
                    showEmptyStatus(-2)
                }
            }
        }
    }

    fun setIsReady() {
        val l: HomeSecondaryActivityLocationAction? = mLocation
        val dialog = l?.getLoadingDialog()
        dialog?.dismiss()
        l?.setLoadingDialog(null)
    }

    fun showEmptyStatus(status: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("HOME")
        if (fragment is SecondHomeFragment) {
            fragment.showEmptyStatus(status)
        }
    }

    companion object {
        const val TAG = "MainSecondActivity"

        var hadRequestLocation: Boolean = false
    }
}
