/*
 * Drives a one-shot location fix for a fragment. startLocation checks permission, requesting it
 * and retrying on grant, then checks that a GPS or network provider is enabled, showing a settings
 * dialog if not. It then arms a 60-second timeout and asks the lifecycle client for a location on
 * the main executor. A fix stops the timer, stores the time, publishes a (lat, lon) pair to the
 * app-wide location LiveData and saves rounded coordinates. If the timer fires first,
 * TimeoutHandler publishes a (-1000, -1000) pair and records a failure. attach must run before
 * startLocation so the permission helper exists and the handler knows the fragment.
 */
package com.velsatec.weathers.ui.weather

import analytics.CityCacheManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.LocationManager
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.transsion.core.base.BaseLifecyclePresenter
import com.transsion.liblocation.LibLocationLifecycleClient
import common.ResourceText
import dialog.LocationDialog
import guidepage.GuideFragment
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.Executor
import locator.LocationCallback
import locator.LocationResult
import permission.PermissionHelper
import utils.DialogUtils
import utils.FragmentUtils
import utils.PreferenceHelper
import utils.ToastUtils
import views.LocationView
import weatherpage.LocationFragment

class LocationPresenter(
    private val fragment: Fragment,
    view: LocationView?
) : BaseLifecyclePresenter<LocationView>(fragment, view, false) {

    /**
     * Fetched on the first startLocation call and reused after that.
     */
    private var locationManager: LocationManager? = null
    /**
     * Set by attach. While it is null, a missing permission cannot be requested and startLocation
     * just reports false.
     */
    private var permissionHelper: PermissionHelper? = null
    /**
     * Kept so repeated calls don't stack dialogs, and so the dialog can be dismissed on destroy.
     */
    private var locationDialog: LocationDialog? = null

    /**
     * Message code 1 is the timeout, and stopTimeoutTimer removes only that code.
     */
    private val timeoutHandler = TimeoutHandler()

    private val lifecycleClient by lazy {
        LibLocationLifecycleClient()
    }

    // Locating gives up after one minute
    private fun startTimeoutTimer() {
        Log.d(TAG, "startTimeoutTimer: -----")
        timeoutHandler.sendEmptyMessageDelayed(1, 60_000L)
    }

    private fun stopTimeoutTimer() {
        timeoutHandler.removeMessages(1)
        Log.d(TAG, "stopTimeoutTimer: -----")
    }

    /**
     * Returns true only when permission is already held. Otherwise it starts an asynchronous
     * request and returns false; on grant it re-enters startLocation with the check skipped, so
     * the request is not repeated.
     */
    private fun requestLocationPermission(owner: LifecycleOwner?): Boolean {
        if (PermissionHelper.hasPermission(fragment.requireContext())) {
            return true
        }

        permissionHelper?.requestPermission(object : PermissionHelper.Callback {
            override fun onGranted() {
                startLocation(owner, skipPermissionCheck = true)
                CityCacheManager.recordPermission("0", "0", Date().toString())
            }

            override fun onDenied() {
                ToastUtils.showToast(
                    getFragment().requireContext(),
                    R.string.guide_direct_select_city_reason_permis
                )
                CityCacheManager.recordPermission("0", "1", Date().toString())
            }
        })

        return false
    }

    /**
     * Rounds each value to two decimals and joins them as "lat,lon". For lat 31.2345:
     * round(3123.45) = 3123, and 3123 / 100f = 31.23. For lon 121.4789 the result is 121.48,
     * giving "31.23,121.48".
     */
    private fun formatCoordinates(lat: Double, lon: Double): String {
        val l = (Math.round(lon * 100) / 100f).toString()
        val la = (Math.round(lat * 100) / 100f).toString()
        return "$la,$l"
    }

    private fun saveLocation(lat: Double, lon: Double) {
        val coordinates = formatCoordinates(lat, lon)
        AppApplication.getAppVM().setCoordinates(coordinates)
    }

    private fun onGetLocation(lat: Double, lon: Double) {
        // Records when this successful fix happened, under last_locate_time.
        PreferenceHelper.getInstance().put("last_locate_time", System.currentTimeMillis())
        Log.i(TAG, "onGetLocation: latitude = $lat   longitude = $lon")
        val locationPoint = Pair(lat, lon)
        // Observers of this LiveData receive either this raw pair or the timeout's failure pair.
        AppApplication.getAppVM().getLocationData().value = locationPoint
        CityCacheManager.recordResult("1")

        saveLocation(lat, lon)
    }

    private fun showLocationDialog() {
        if (locationDialog?.isShowing == true) {
            return
        }

        locationDialog = DialogUtils.createDialog(
            fragment.requireContext(),
            R.string.location_service_title,
            R.string.location_service_message,
            R.string.os_preference_dialog_positive_string,
            R.string.os_preference_dialog_negative_string,
            { dialog, _ ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(intent)
                dialog.dismiss()
            },
            { dialog, _ -> dialog.dismiss() }
        )?.apply {
            show()
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocation(
        owner: LifecycleOwner?,
        skipPermissionCheck: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The caller gets false at once. A later grant restarts locating without a callback, so
        // this callback is never told about that result.
        if (!skipPermissionCheck && !requestLocationPermission(owner)) {
            callback?.invoke(false)
            return
        }

        val locationManager = locationManager
            ?: (ResourceText.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)
                .also { this.locationManager = it }

        // getProviders(true) lists only enabled providers, so this check sees the current
        // settings.
        val providers = locationManager.getProviders(true)
        if (!providers.contains(LocationManager.GPS_PROVIDER) &&
            !providers.contains(LocationManager.NETWORK_PROVIDER)
        ) {
            println("=====NO_PROVIDER=====")
            Log.i(
                "LocationPresenter - startLocation",
                "to ACTION_LOCATION_SOURCE_SETTINGS"
            )
            showLocationDialog()
            callback?.invoke(false)
            return
        }

        // Clearing first means a repeated call restarts the full 60-second window instead of
        // leaving an earlier timeout queued.
        stopTimeoutTimer()
        startTimeoutTimer()

        // The main executor runs the callback on the main thread, where assigning LiveData.value
        // is allowed.
        lifecycleClient.requestLocation(owner, getExecutor(), object : LocationCallback {
            override fun onLocation(from: String, location: LocationResult?) {
                if (location != null) {
                    val lon = location.getLongitude()
                    val lat = location.getLatitude()
                    Log.e(TAG, "onGetCurrentLocation: from:$from -- lon:$lon -- lat:$lat")
                    onGetLocation(lat, lon)
                    // The timer stops only on success. A null result leaves it running, so the
                    // timeout still publishes the failure pair later.
                    stopTimeoutTimer()
                } else {
                    Log.e(TAG, "onGetCurrentLocation: from:$from -- failed")
                }
                callback?.invoke(location != null)
            }
        })
    }

    /**
     * Cancels only the pending timeout message; this body makes no call on the location client.
     */
    fun stopLocation() {
        stopTimeoutTimer()
        Log.d(TAG, "stopLocation: -----")
    }

    fun attach() {
        // Registers the fragment with the permission helper and gives the timeout handler a weak
        // reference to it.
        permissionHelper = PermissionHelper(fragment.requireActivity()).apply {
            attachFragment(fragment)
            timeoutHandler.bindFragment(fragment)
        }
    }

    fun hideLocationDialog() {
        locationDialog?.dismiss()
        locationDialog = null
    }

    fun updateDialogConfiguration(newConfig: Configuration) {
        locationDialog?.updateConfiguration(newConfig)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)
        // On destroy, dismisses the dialog and cancels the timer so neither outlives the fragment.
        if (event == Lifecycle.Event.ON_DESTROY) {
            hideLocationDialog()
            stopLocation()
        }
    }

    fun getFragment(): Fragment = fragment

    // Stops locating on timeout and reports a failed location
    class TimeoutHandler : Handler() {

        /**
         * Weak, so a queued timeout does not keep a destroyed fragment alive.
         */
        private var fragmentRef: WeakReference<Fragment>? = null

        fun bindFragment(fragment: Fragment) {
            fragmentRef = WeakReference(fragment)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef?.get()
            if (fragment != null && msg.what == 1) {
                if (FragmentUtils.isAvailable(fragment)) {
                    // Calls stopLocation on the presenter of whichever fragment type this is.
                    // Other fragment types only get the log line.
                    when (fragment) {
                        is LocationFragment -> {
                            fragment.getPresenter().stopLocation()
                        }
                        is GuideFragment -> {
                            fragment.getPresenter().stopLocation()
                        }
                    }
                    Log.i(fragment.tag, "handleMessage run: location timeout")
                } else {
                    Log.e(fragment.tag, "handleMessage run: fragment is unavailable")
                }
            }

            // This pair is outside valid latitude and longitude ranges. It is published even when
            // the fragment is gone, because it sits outside the fragment check.
            val locationPoint = Pair(-1000.0, -1000.0)
            AppApplication.getAppVM().getLocationData().value = locationPoint
            CityCacheManager.recordStatus("fail")
            CityCacheManager.recordResult("0")
        }
    }

    companion object {
        // Main-thread executor for location callbacks
        private val mainExecutor by lazy {
            ContextCompat.getMainExecutor(AppApplication.getAppContext())
        }

        /**
         * Every presenter shares this executor, which is built from the application context on
         * first use.
         */
        fun getExecutor(): Executor {
            return mainExecutor
        }
    }
}
