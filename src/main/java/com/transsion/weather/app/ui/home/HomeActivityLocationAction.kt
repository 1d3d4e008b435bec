/*
 * Requests the device location for the main activity. When GPS is on but there is neither a stored
 * location nor any added city, it shows a locating dialog while the request runs. The activity is
 * captured in onCreate and released in onDestroy, which also dismisses any dialog, so
 * requestDeviceLocation belongs between those two calls.
 */
package com.transsion.weather.app.ui.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import app.location.LocationResult
import app.settings.LocationStore
import app.settings.isGpsEnabled
import app.video.CityWeather
import app.weather.NotificationSettings
import app.weather.location.HomeLocationCallback
import app.weather.location.WeatherLocationProvider
import dialog.LoadingDialog
import dialog.OsAlertDialog

class HomeActivityLocationAction : WeatherLocationProvider(),
    DefaultLifecycleObserver {
    var mainActivity: MainActivity? = null
    /**
     * True only when no location is stored and no city has been added, meaning the home screen has
     * nothing to show yet.
     */
    fun isLocationUnavailable(): Boolean {
        return LocationStore.isLocationEmpty()
                && NotificationSettings.getAddedCityIds().isEmpty()
    }

    private val locatingDialog: LoadingDialog by lazy {
        // The first access must happen while mainActivity is set; after that the dialog is kept
        // for this instance's lifetime.
        val activity = mainActivity!!
        LoadingDialog(activity).apply {
            message = activity.resources.getString(R.string.locating)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The cast throws if this observer is attached to anything other than MainActivity.
        this.mainActivity = owner as MainActivity
    }

    var dialog: OsAlertDialog? = null

    /**
     * Locates the device for the home screen; HomeLocationCallback handles the failures before
     * the callback runs. While nothing can be shown yet, the locating dialog covers the wait
     * (MainActivity.setIsReady dismisses it).
     */
    fun requestDeviceLocation(cb: (Int, LocationResult?, String?, CityWeather?) -> Unit) {
        if (isGpsEnabled() && isLocationUnavailable()) {
            dialog = locatingDialog.show()
        }
        getCurrentLocation(mainActivity, HomeLocationCallback(this, cb))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The dialog is dismissed before the activity reference is dropped, so it does not outlive
        // its window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy(owner)
        this.mainActivity = null
    }

}
