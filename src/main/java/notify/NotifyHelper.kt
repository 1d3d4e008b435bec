/*
 * Reads the keyguard state from the application's KeyguardManager and shows a plain message dialog
 * with a single OK button over a given activity.
 */
package notify

import android.app.Activity
import android.app.AlertDialog
import android.app.KeyguardManager
import androidx.annotation.StringRes
import com.transsion.weather.common.base.BaseApp

/** Messages of a screen shown over the lock screen (the second home), where they also go in a dialog. */
object NotifyHelper {
    /**
     * True whenever the keyguard is locked, whichever screen is showing; callers decide from it
     * whether to show the dialog.
     */
    fun canShowDialog() = BaseApp.app.getSystemService(KeyguardManager::class.java).isKeyguardLocked

    fun showDialog(activity: Activity, message: String) {
        // The OK button has no listener of its own; the platform closes the dialog when it is
        // pressed.
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showDialog(activity: Activity, @StringRes resId: Int) = showDialog(activity, activity.getString(resId))
}
