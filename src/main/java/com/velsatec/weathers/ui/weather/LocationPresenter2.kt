/*
 * Runs a one-shot location request for an activity: it checks the location switch, the permission
 * and the enabled providers, then asks the location client for a current fix and publishes it to
 * the application's location data and location text. prepare must be called first so the
 * permission helper exists and the timeout handler holds this presenter. A 60-second Handler
 * message guards each request; success removes it, while expiry stops location and publishes a
 * sentinel point and failed status. Failures reach the optional LocationListener as codes -1 to
 * -4, and lifecycle destroy clears that listener.
 */
package com.velsatec.weathers.ui.weather

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Message
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cache.CityCacheManager
import com.velsatec.weathers.R
import com.velsatec.weathers.app.AppApplication
import com.transsion.core.base.BaseLifecyclePresenter
import com.transsion.liblocation.LibLocationLifecycleClient
import java.lang.ref.WeakReference
import java.util.Date
import location.LocationCallback
import location.LocationResult
import permission.PermissionHelper
import resource.ResourceText
import utils.DateFormatter
import utils.PreferenceHelper
import utils.ToastUtils
import view.WeatherView

class LocationPresenter2(private val activity: FragmentActivity, t: WeatherView) : BaseLifecyclePresenter<WeatherView>(activity.lifecycle, t, false) {

	/**
	 * The no-argument Handler binds to the Looper of the thread constructing the presenter, so
	 * timeout messages are handled there; only message code 1 is used.
	 */
	private val timeoutHandler = TimeoutHandler()
	private var locationManager: LocationManager? = null
	private var permissionHelper: PermissionHelper? = null
	private var callback: LocationListener? = null
	/**
	 * The client is created on the first startLocation call, not at construction.
	 */
	private val locationClient = lazy { LibLocationLifecycleClient() }

	/**
	 * 处理 权限处理的类
	 */
	fun prepare() {
		// If prepare was never called, permissionHelper stays null, so a missing permission makes
		// startLocation return without requesting it or notifying the listener.
		permissionHelper = PermissionHelper(activity).also {
			it.attach(activity)
		}
		// Without this the handler still publishes the timeout sentinel but cannot stop this
		// presenter's request.
		timeoutHandler.setPresenter(this)
	}

	fun getActivity() = activity

	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		super.onStateChanged(source, event)
		// After destroy, late location or permission results find a null listener; a later denial
		// then falls back to a toast.
		if (event == Lifecycle.Event.ON_DESTROY) {
			callback = null
			stopLocation()
		}
	}

	fun getCallback() = callback
	private fun getLocationClient() = locationClient.value

	@SuppressLint("MissingPermission")
	fun startLocation(source: LifecycleOwner?, ignorePermission: Boolean) {
		// The location switch is checked before the permission, so a disabled switch reports -4
		// even without permission.
		if (!DateFormatter.isLocationEnabled()) {
			callback?.onFailure(-4)
			return
		}

		//更新权限
		if (!ignorePermission) {
			// The request is asynchronous; onGranted re-enters with ignorePermission true so the
			// check is not repeated.
			val hasPermission = requestLocationPermission(source)
			if (!hasPermission) {
				return
			}
		}

		//检查GPS-Network-Provider
		var locationManager = locationManager
				?: ResourceText.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
		// The manager is cached, so the system service is looked up only on the first call.
		this.locationManager = locationManager
		if (locationManager != null) {
			//获取所有可用的位置提供器
			val providers = locationManager.getProviders(true)
			// At least one of GPS or network must be enabled; a device with neither reports -2 and
			// no timer is started.
			if (!providers.contains(LocationManager.GPS_PROVIDER) &&
					!providers.contains(LocationManager.NETWORK_PROVIDER)
			) {
				System.out.println("=====NO_PROVIDER=====")
				Log.i("LocationPresenter - startLocation", "to ACTION_LOCATION_SOURCE_SETTINGS")
				callback?.onFailure(-2)
				return
			}
		}

		callback?.onStart()
		// Stopping first means repeated calls leave one pending timeout, reset to the full 60
		// seconds.
		stopTimeoutTimer()
		startTimeoutTimer()
		// The callback is delivered on LocationPresenter.sMainExecutor; the timeout timer is
		// stopped when a location result arrives, so it cannot fire after a success.
		getLocationClient().getCurrentLocation(source, LocationPresenter.sMainExecutor, object : LocationCallback {
			override fun onGetCurrentLocation(from: String, location: LocationResult?) {
				if (location == null) {
					Log.e(TAG, "onGetCurrentLocation: from:$from -- failed")
					// The timeout timer is not stopped here, so the timeout handler still runs
					// later.
					callback?.onFailure(-1)
				} else {
					val lon = location.longitude
					val lat = location.latitude
					Log.e(TAG, "onGetCurrentLocation: from:$from -- lon:$lon -- lat:$lat")
					stopTimeoutTimer()
					// The location is stored before onSuccess so the listener can read the new
					// values.
					deliverLocation(lat, lon)
					callback?.onSuccess()
				}
			}
		})
	}

	fun stopLocation() {
		stopTimeoutTimer()
		Log.d(TAG, "stopLocation: -----")
	}

	fun setCallback(callback: LocationListener?) {
		this.callback = callback
	}

	/**
	 * Returns true if the location permission is already granted,
	 * otherwise requests it and returns false.
	 */
	private fun requestLocationPermission(source: LifecycleOwner?): Boolean {
		val hasPermission = PermissionHelper.hasPermission(activity)
		if (hasPermission) {
			return true
		}
		permissionHelper?.requestPermission(object : PermissionHelper.Callback {
			override fun onGranted() {
				startLocation(source, true)
				// Both outcomes are recorded; the second argument distinguishes a grant from a
				// denial.
				CityCacheManager.record("0", "0", Date().toString())
			}

			override fun onDenied() {
				if (getCallback() != null) {
					getCallback()?.onFailure(-3)
				} else {
					ToastUtils.show(getActivity(), R.string.guide_direct_select_city_reason_permis)
				}
				CityCacheManager.record("0", "1", Date().toString())
			}
		})
		return false
	}

	private fun deliverLocation(latitude: Double, longitude: Double) {
		PreferenceHelper.instance.putLong("last_locate_time", System.currentTimeMillis())
		Log.i(TAG, "onGetLocation: latitude = $latitude   longitude = $longitude")
		val app = AppApplication.getInstance()
		// The pair is ordered latitude first, then longitude.
		app.locationData.setValue(Pair(latitude, longitude))
		CityCacheManager.setStatus("1")
		saveLocation(latitude, longitude)
	}

	private fun saveLocation(latitude: Double, longitude: Double) {
		val loc = formatCoordinates(latitude, longitude)
		val app = AppApplication.getInstance()
		app.setLocationText(loc)
	}

	private fun formatCoordinates(latitude: Double, longitude: Double): String {
		// Each coordinate is rounded to two decimals, e.g. 12.3456 and -45.6789 give 1235 and
		// -4568 hundredths, producing "12.35,-45.68".
		return "" + (Math.round(latitude * 100).toFloat() / 100f) + "," + (Math.round(longitude * 100).toFloat() / 100f)
	}

	private fun startTimeoutTimer() {
		Log.d(TAG, "startTimeoutTimer: -----")
		// message 1: location timeout
		timeoutHandler.sendEmptyMessageDelayed(1, 60000)
	}

	private fun stopTimeoutTimer() {
		timeoutHandler.removeMessages(1)
		Log.d(TAG, "stopTimeoutTimer: -----")
	}

	class TimeoutHandler : Handler() {

		/**
		 * Weak reference to the presenter
		 */
		private var presenterRef: WeakReference<LocationPresenter2>? = null

		fun setPresenter(presenter: LocationPresenter2) {
			presenterRef = WeakReference(presenter)
		}

		/**
		 * Only code 1 stops location, but the sentinel and failed status below are published for
		 * any message, even when the presenter has been garbage-collected.
		 */
		override fun handleMessage(msg: Message) {
			super.handleMessage(msg)
			val presenter = presenterRef?.get()
			if (presenter != null) {
				when (msg.what) {
					1 -> presenter.stopLocation()
				}
			}

			// -1000 lies outside valid latitude and longitude ranges, so observers can tell it
			// from a real fix.
			val point = Pair(-1000.0, -1000.0)
			AppApplication.getInstance().locationData.setValue(point)
			CityCacheManager.markFailed("fail")
			CityCacheManager.setStatus("0")
		}
	}

	interface LocationListener {
		fun onStart()
		fun onSuccess()
		/**
		 * 定位失败
		 * @param failCode: -1- 定位失败
		 *                 -2- 没有可用的位置提供器
		 *                 -3- 用户拒绝权限操作，定位失败
		 *                 -4- 未打开定位开关
		 */
		fun onFailure(failCode:Int)
	}

	companion object {
		private val mainExecutor = lazy { ContextCompat.getMainExecutor(AppApplication.getNetworkState()) }
	}
}
