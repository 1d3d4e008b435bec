/*
 * Starts a background location permission request from the main activity when the user confirms.
 */
package app.widget.permission

import android.content.DialogInterface
import com.velsatec.weathers.ui.main.MainActivity

/**
 * The rationale dialog's confirm button: asks for background location; when the system will no
 * longer ask, SettingsRedirectHandler opens the app's settings page instead.
 */
class OpenSettingsListener(
    private val activity: MainActivity,
    private val backgroundLocationPermission: String
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Read before the request, so the handler gets the system's answer from before this prompt
        // and can compare it with the one after.
        val shouldShowRationale = activity.shouldShowRequestPermissionRationale(backgroundLocationPermission)
        activity.requestPermission(
            arrayOf(backgroundLocationPermission),
            SettingsRedirectHandler(activity, backgroundLocationPermission, shouldShowRationale)
        )
    }
}
