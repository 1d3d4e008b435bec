/*
 * Shows or hides an update marker by comparing one process-wide latest-known version code with the
 * installed app's version code. The shared value is seeded from preferences, observed from the
 * owner's onCreate until its onDestroy, and each change calls setUpdateDotVisible, which
 * subclasses override to draw the marker.
 */
package com.transsion.weather.app.ui.home

import android.content.Context
import android.content.pm.PackageInfo
import androidx.annotation.CallSuper
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.transsion.weather.app.extension.livedata.SetValueLiveData
import com.transsion.weather.common.SPInitializer

open class CheckVersionAction<T : LifecycleOwner>(protected val context: Context) :
    ILifecycleAction<T>(), Observer<Long> {

    companion object {
        const val KEY_VERSION_CODE = "version_code"
        /**
         * Lives in the companion and is created lazily, so every action instance observes the same
         * value, starting from the stored "version_code" or 0 when nothing was saved.
         */
        private val versionLiveData: SetValueLiveData<Long> by lazy {
            SetValueLiveData(SPInitializer.sp.getLong(KEY_VERSION_CODE, 0), VersionCodeSaver)
        }

        internal fun getVersionLiveData(): SetValueLiveData<Long> {
            return versionLiveData
        }
    }

    protected open fun setUpdateDotVisible(isVisible: Boolean) {
    }

    protected val packageInfo: PackageInfo by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    final override fun onChanged(value: Long) {
        val i = value ?: 0L
        // For example, installed code 120 with a stored code of 125 shows the marker, while a
        // stored 120 or the default 0 hides it.
        setUpdateDotVisible(i > PackageInfoCompat.getLongVersionCode(packageInfo))
    }

    @CallSuper
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // mOwner must already be set through attachOwner, or the lateinit read throws; observing
        // with the owner ties delivery to its lifecycle.
        versionLiveData.observe(mOwner, this)
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        versionLiveData.removeObserver(this)
    }
}
