package com.transsion.weather.app.ui.secondhome

import action.BaseAction
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velsatec.weathers.R
import dialog.CommonDialog
import dialog.LoadingDialog

class HomeSecondaryActivityLocationAction : BaseAction(), DefaultLifecycleObserver {
    private var activity: SecondMainActivity? = null
    private var loadingDialog: CommonDialog? = null
    /**
     * Built on first access from the attached activity, so it must not be read before onCreate or
     * after onDestroy clears the activity.
     */
    val locatingDialog: LoadingDialog by lazy {
        LoadingDialog(activity!!).apply {
            this.setMessage(R.string.locating)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The cast throws unless this observer is registered on a SecondMainActivity.
        this.activity = owner as SecondMainActivity
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismissed before the activity reference is dropped, so the dialog is not left attached
        // to a destroyed window.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy(owner)
        activity = null
    }
}
