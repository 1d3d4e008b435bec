/*
 * Reads the debuggable flag from the running app's ApplicationInfo on every access and doesn't
 * cache it.
 */
package build

import android.content.pm.ApplicationInfo
import com.transsion.weather.common.base.BaseApp

/** Whether the installed app is a debug (debuggable) build. */
object BuildTypeChecker {
    val isDebug: Boolean
        get() = BaseApp.app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
