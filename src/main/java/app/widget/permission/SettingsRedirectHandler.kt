/*
 * Handles the result map of a multi-permission request. When nothing was granted and no rationale
 * applies, it opens this app's details page in system settings. The rationale flag passed at
 * construction is checked together with a fresh shouldShowRequestPermissionRationale check made
 * after the result.
 */
package app.widget.permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.velsatec.weathers.ui.main.MainActivity

class SettingsRedirectHandler(
    private val activity: MainActivity,
    private val backgroundLocationPermission: String,
    private val shouldShowBackgroundRationale: Boolean,
) : (Map<String, @JvmSuppressWildcards Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        // An empty result map does nothing.
        if (result.isNotEmpty()) {
            val grantedAnyLocation: Boolean = result.any { it.value }
            val shouldShowAnyLocationRationale: Boolean =
                activity.shouldShowRequestPermissionRationale(backgroundLocationPermission)

            // All three values must be false. Example: no earlier rationale, nothing granted and
            // no rationale now opens settings, while any true value skips it.
            if (!shouldShowBackgroundRationale && !grantedAnyLocation && !shouldShowAnyLocationRationale) {
                // Open this app's details page in the system settings
                val context: Context = activity
                // Failures to start the settings activity, such as no activity handling the
                // intent, are logged and swallowed.
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("WeatherPro", "gotoAppSettings: failed")
                }
            }
        }
    }
}
