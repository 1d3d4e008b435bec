/*
 * Binds the current SecondMainActivity to this location provider between onCreate and onDestroy,
 * and dismisses the loading dialog on destroy. The lazy locatingDialog reads the activity with !!,
 * so it must first be touched after onCreate.
 */
package com.transsion.weather.app.ui.secondhome

import app.weather.location.WeatherLocationProvider
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import dialog.LoadingDialog
import dialog.OsAlertDialog

class HomeSecondaryActivityLocationAction : WeatherLocationProvider(), DefaultLifecycleObserver {
    var activity: SecondMainActivity? = null
    var loadingDialog: OsAlertDialog? = null
    val locatingDialog: LoadingDialog by lazy {
        LoadingDialog(activity!!).apply {
            message = activity!!.getString(R.string.locating)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Throws ClassCastException if it observes any other lifecycle owner.
        this.activity = owner as SecondMainActivity
    }

    override fun onDestroy(owner: LifecycleOwner) {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy(owner)
        activity = null
    }
}
