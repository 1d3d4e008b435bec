/*
 * Hosts a secondary weather home screen in which one SecondHomeFragment, tagged "HOME", fills the
 * content container, and the activity runs the consent, location-permission and empty-state flow
 * around it. initData sets up the consent callback: agreeing starts a permission request and
 * refusing closes the screen. onResume repeats that request while vm.loading is set, or when
 * consent, location permissions and the stored "has_request_permissions" flag are all missing.
 * Each permission result goes through the single launcher to the callback kept in
 * mPermissionCallback, and it either starts a location lookup, with a locating dialog, or asks the
 * fragment to show an empty status. When opened over the keyguard, the activity schedules its own
 * finish after stopping while the device is still locked, and onResume cancels that pending
 * finish.
 */
package com.transsion.weather.app.ui.secondhome

import analytics.AthenaUtils
import android.Manifest
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import app.settings.LocationStore
import app.settings.applyStatusBar
import app.system.SoundManager
import com.tencent.matrix.lifecycle.j_2
import com.transsion.athena.data.TrackData
import com.velsatec.weathers.R
import com.velsatec.weathers.config.NetworkObserver
import com.transsion.weather.app.AppSettings
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.extension.activityLazyObserver
import com.transsion.weather.app.ui.home.HomeActivityGdprAction
import com.transsion.weather.app.ui.home.HomeActivityViewModel
import com.transsion.weather.common.SPInitializer
import com.transsion.weather.databinding.ActivityHomeBinding
import display.DensityUtils

class SecondMainActivity : Hilt_SecondMainActivity() {

    /**
     * Assigned in getLayoutView; reading it before that throws, because it is lateinit.
     */
    private lateinit var mBinding: ActivityHomeBinding
    /**
     * Recomputed from the keyguard state in onCreate and onNewIntent, and read by onStop to decide
     * whether to schedule a finish.
     */
    var mStartFromLockScreen = false
    /**
     * Holds only the latest callback, so a second request made before the first result arrives
     * replaces it and the earlier caller's callback is never invoked.
     */
    private var mPermissionCallback: ((Map<String, Boolean>) -> Unit)? = null
    val mLocation: HomeSecondaryActivityLocationAction by activityLazyObserver {
        HomeSecondaryActivityLocationAction()
    }
    private val mGdpr: HomeActivityGdprAction by activityLazyObserver {
        HomeActivityGdprAction()
    }
    private val networkObserver: NetworkObserver by activityLazyObserver {
        NetworkObserver()
    }
    val vm: HomeActivityViewModel by viewModels()
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires, and
     * forwards the result map to whichever callback is stored at that moment.
     */
    private val mLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        mPermissionCallback?.invoke(it)
    }
    /**
     * The same Runnable instance is used for posting and for removal, so removeCallbacks in
     * onResume and onStop can cancel a pending finish.
     */
    private var mFinishTask = Runnable { finish() }

    override fun getLayoutView(): View {
        mBinding = ActivityHomeBinding.inflate(layoutInflater)
        return mBinding.root
    }

    @SuppressLint("MissingPermission")
    override fun initData() {
        // The static consent flag is loaded from "guide_agreement" only while it is false, so a
        // true value already in memory is never overwritten.
        if (!HomeActivityGdprAction.agreed) {
            HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
        }
        // Setting vm.loading on agreement also makes onResume retry the permission request until a
        // non-empty result clears it.
        if (!HomeActivityGdprAction.agreed || vm.loading) {
            mGdpr.agreementCallback = {
                if (it) {
                    vm.loading = true
                    requestLocationPermission()
                } else {
                    finish()
                }
            }
        }

        if (!HomeActivityGdprAction.agreed) {
            HomeActivityGdprAction.agreed = SPInitializer.sp.getBoolean("guide_agreement", false)
        }
        // Runs only when consent is given and location services are switched off.
        if (HomeActivityGdprAction.agreed && !LocationManagerCompat.isLocationEnabled(getSystemService(LocationManager::class.java))) {
            j_2.d.u(true)
        }

        networkObserver.listener = { hadNetwork ->
            run {
                // With location on and no saved city, the status is -1 when hadNetwork is false
                // and -2 otherwise.
                if (LocationManagerCompat.isLocationEnabled(getSystemService(LocationManager::class.java)) && AppSettings.getCityIds().isEmpty()) {
                    val statusCode = if (!hadNetwork) -1 else -2
                    showEmptyStatus(statusCode)
                }
            }

        }
    }

    override fun initView() {
        val fragment = SecondHomeFragment()
        // The "HOME" tag is how showEmptyStatus finds this fragment later.
        supportFragmentManager.beginTransaction().replace(R.id.fg_content, fragment, "HOME").commit()
    }

    override fun initListener() {

    }
    fun noPermission() {
        // vm.error guards this, so the status bar is applied once until the error flag is cleared
        // elsewhere.
        if (!vm.error) {
            vm.error = true
            applyStatusBar(1)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d("WeatherPro/AthenaUtils", "<logAthenaEvent> tid: 4985\uff0c event: wth_quit, data:  null")
        // The quit event is only reported once the event executor exists
        val executor = AthenaUtils.executor
        if (executor != null) {
            AthenaUtils.track("wth_quit", TrackData(), executor)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is only ever switched on here, never off, so once set it stays for the rest of
        // the activity's life.
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        if (isKeyguardLocked) {
            setShowWhenLocked(true)
        }
        mStartFromLockScreen = isKeyguardLocked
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

        // The event is logged only when both extras are present; a blank city id is reported as
        // "0", and the notification type is sent as both wth_id and wth_type.
        val fromNotification = intent.getBooleanExtra("form_notification", false)
        val notificationType = intent.getIntExtra("form_notification_type", -1)
        val openCityId = intent.getStringExtra("open_city_id") ?: ""
        Log.i("AlarmReceiver", "intent.extras = ${intent.extras}")
        if (fromNotification && notificationType != -1) {
            AthenaUtils.logAthenaEvent(4985, "wth_notice_cl", "wth_city" to openCityId.ifBlank { "0" }, "wth_id" to notificationType.toString(), "wth_type" to notificationType.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        SoundManager.soundPool.stop(SoundManager.activeStreams)
    }

    override fun onResume() {
        super.onResume()
        // Both fine and coarse location must be granted for this to be true.
        val isAllPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Example: no consent, permissions missing and the flag unset gives a request; once any
        // result has written the flag, only vm.loading can trigger it here.
        if (vm.loading || (!HomeActivityGdprAction.isAgreed() && !isAllPermitted &&
                !SPInitializer.sp.getBoolean("has_request_permissions", false))) {
            requestLocationPermission()
        }
        WeatherApp.getMainHandler().removeCallbacks(mFinishTask)
    }

    override fun onStop() {
        super.onStop()
        // Opened over the lock screen: close again shortly after leaving while still locked
        if (mStartFromLockScreen) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isLocked = keyguardManager.isKeyguardLocked
            if (isLocked) {
                val app = WeatherApp
                app.getMainHandler().removeCallbacks(mFinishTask)
                // Removing the callback first keeps at most one finish pending, and it runs 1000
                // ms later unless onResume cancels it.
                app.getMainHandler().postDelayed(mFinishTask, 1000)
            }
        }
    }

    fun requestPermission(
        permissions: Array<String>, callback: (Map<String, Boolean>) -> Unit) {
        // The callback is stored before the state check, so it stays in place even when the launch
        // is skipped or throws.
        mPermissionCallback = callback
        if (isDestroyed || isFinishing) {
            Log.e("WeatherPro", "requestPermission  isDestroy or finish")
        } else {
            try {
                mLauncher.launch(permissions)
            } catch (e: java.lang.Exception) {
                Log.e("WeatherPro", "requestPermission  error: " + e.message)
            }
        }
    }

    fun requestPermission(callback: (Map<String, Boolean>) -> Unit) {
        val list = mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // The notification permission is added only on API 33 and above, and only when daily
        // notification is enabled.
        if (Build.VERSION.SDK_INT >= 33 && LocationStore.isDailyNotifyEnabled(this)) {
            list.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        requestPermission(list.toTypedArray(), callback)
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationPermission() {
        requestPermission {
            // Written for every result, including an empty one.
            SPInitializer.sp.edit().putBoolean("has_request_permissions", true).apply()
            // An empty map, for example from a cancelled request, leaves vm.loading true, so
            // onResume asks again.
            if (it.isNotEmpty()) {
                vm.loading = false
                var result = false
                // True when any permission other than notifications is granted. Example: coarse
                // granted and fine denied gives true; only notifications granted gives false,
                // which shows empty status -2.
                for (entry in it.entries) {
                    if (entry.value && entry.key != Manifest.permission.POST_NOTIFICATIONS) {
                        result = true
                    }
                }
                if (result) {
                    val callback = LocationResultCallback(this)
                    // The locating dialog appears only with location on and no saved city, dimmed
                    // 0.6 in night mode and 0.2 otherwise.
                    if (LocationManagerCompat.isLocationEnabled(getSystemService(LocationManager::class.java)) && AppSettings.getCityIds().isEmpty()) {
                        val dialog = mLocation.locatingDialog.show()
                        val activity = mLocation.activity
                        if (activity != null) {
                            dialog.window?.setDimAmount(if (DensityUtils.isNightMode(activity)) 0.6f else 0.2f)
                        }
                        mLocation.loadingDialog = dialog
                    }
                    // The lookup starts whether or not the dialog was shown.
                    mLocation.getCurrentLocation(mLocation.activity, callback)
                } else {
                    showEmptyStatus(-2)
                }
            }
        }
    }

    fun setIsReady() {
        // Dismisses and clears the dialog stored by requestLocationPermission, so later calls find
        // nothing left to dismiss.
        val l: HomeSecondaryActivityLocationAction? = mLocation
        val dialog = l?.loadingDialog
        dialog?.dismiss()
        l?.loadingDialog = null
    }

    fun showEmptyStatus(status: Int) {
        val fragment = supportFragmentManager.findFragmentByTag("HOME")
        // Does nothing when no fragment has the "HOME" tag or it is of another type.
        if (fragment is SecondHomeFragment) {
            fragment.showEmptyStatus(status)
        }
    }

    companion object {
        const val TAG = "MainSecondActivity"

        var hadRequestLocation: Boolean = false
    }
}
