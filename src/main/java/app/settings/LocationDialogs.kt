/*
 * Shows a dialog with a button that opens the settings screen able to restore location access.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.velsatec.weathers.R

/**
 * Tells why no location can be had and offers the settings screen that mends it: type 1, the
 * location permission was denied (the app's details); type 2, the location service is off.
 */
fun showLocationDialog(activity: Activity, type: Int) {
    // A finishing activity gets no dialog, since its window is going away.
    if (activity.isFinishing) return
    // Any type other than 1, such as 0 or 3, is treated as the service-off case.
    val permission = type == 1
    val intent = if (permission) {
        // The package URI opens the details screen of this app.
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    } else {
        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
    }
    AlertDialog.Builder(activity)
        .setTitle(if (permission) R.string.permission_title else R.string.location_service_title)
        .setMessage(if (permission) R.string.permission_message else R.string.location_service_message)
        .setNegativeButton(R.string.cancel, null)
        .setPositiveButton(R.string.go_to_setting) { _, _ -> activity.startActivity(intent) }
        .show()
}
