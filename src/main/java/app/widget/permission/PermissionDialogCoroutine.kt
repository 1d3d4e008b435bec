/*
 * Shows a dialog explaining background location access, with a settings button wired to
 * OpenSettingsListener and a cancel button. The dialog is stored on bean.
 */
package app.widget.permission

import com.velsatec.weathers.R
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.ui.main.MainWidgetAction
import dialog.OsAlertDialog

internal fun permissionDialogCoroutine(
    shouldShowBackgroundRationale: Boolean,
    bean: MainWidgetAction,
    activity: MainActivity,
    backgroundLocationPermission: String
) {
    // The shared clickHandled flag is set before anything is shown, so later calls do nothing
    // until other code clears it. When no rationale is wanted, nothing is shown.
    if (!MainWidgetAction.clickHandled && shouldShowBackgroundRationale) {
        MainWidgetAction.clickHandled = true
        // Any dialog already stored on bean is dismissed and cleared first, so only one stays
        // open.
        bean.dialog?.let {
            it.dismiss()
            bean.dialog = null
        }
        val alertDialog = OsAlertDialog.Builder(activity).apply {
            setTitleResId(R.string.permission_title)
            setMessage(activity.getText(R.string.permission_message))
            setPositiveButtonResId(
                R.string.setting,
                OpenSettingsListener(activity, backgroundLocationPermission)
            )
            setNegativeButton(DismissListeners.cancel)
        }.create()
        alertDialog.show()
        // Storing the dialog lets the next call dismiss it.
        bean.dialog = alertDialog
    }
}
