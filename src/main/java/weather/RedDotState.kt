/*
 * On every read, compares the version code in the version live data with the installed package's
 * long version code.
 */
package weather

import androidx.core.content.pm.PackageInfoCompat
import com.transsion.weather.app.ui.home.CheckVersionAction
import com.transsion.weather.common.base.BaseApp

/** The update dot: shown while the latest known version code is above the installed one. */
object RedDotState {
    /**
     * Before any version is known the value reads as 0, so the dot stays hidden.
     */
    val showRedDot: Boolean
        get() = (CheckVersionAction.getVersionLiveData().value ?: 0L) > PackageInfoCompat.getLongVersionCode(
            BaseApp.app.packageManager.getPackageInfo(BaseApp.app.packageName, 0)
        )
}
