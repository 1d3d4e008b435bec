/*
 * Suspends until the activity's lifecycle reaches RESUMED, then shows the background-permission
 * dialog with the same arguments.
 */
package app.widget.permission

import androidx.lifecycle.whenResumed
import com.velsatec.weathers.ui.main.MainActivity
import com.velsatec.weathers.ui.main.MainWidgetAction

suspend fun backgroundPermissionCoroutine(
    activity: MainActivity, shouldShowBackgroundRationale: Boolean,
    bean: MainWidgetAction, backgroundLocationPermission: String
) {
    // Runs on the main dispatcher. If the lifecycle is destroyed before resuming, the block is
    // cancelled.
    activity.lifecycle.whenResumed {
        permissionDialogCoroutine(
            shouldShowBackgroundRationale,
            bean,
            activity,
            backgroundLocationPermission
        )
    }
}
